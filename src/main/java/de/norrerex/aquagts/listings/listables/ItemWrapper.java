/*
 * Stores an item as its NBT written out as a string. The parsed tag and the rebuilt stack are
 * transient caches, so the kept form carries only value. getNBT parses lazily, getStaticItem
 * builds the stack from it, and the display passes that stack through func_77946_l. Equality and
 * hashing use only the serialized string.
 */
package de.norrerex.aquagts.listings.listables;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.TextHelper;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.pricing.CascadingPricing;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;

public class ItemWrapper implements IListable {
	private String value;

	private transient NBTTagCompound nbt = null;
	private transient ItemStack item = null;

	public ItemWrapper(ItemStack in) {
		this(in, false);
	}

	/**
	 * With direct the given stack itself becomes the cached item. Otherwise it is rebuilt from
	 * value on first use.
	 */
	public ItemWrapper(ItemStack in, boolean direct) {
		if (direct) { this.item = in; }
		this.value = in.func_77955_b(new NBTTagCompound()).toString();
	}

	public NBTTagCompound getNBT() {
		// On a parse failure the error is logged and null returned. nbt stays null, so the next
		// call tries again.
		if (this.nbt == null) { try { this.nbt = JsonToNBT.func_180713_a(this.value); } catch (NBTException e) { AquaGTS.log.error("Failed to read NBT of ItemWrapper! value = " + this.value); }}
		return this.nbt;
	}

	public ItemStack getDisplay() { return this.getItem(); }
	public ItemStack getItem() { return this.getStaticItem().func_77946_l(); }
	public ItemStack getStaticItem() {
		if (this.item == null) { this.item = new ItemStack(this.getNBT()); }
		return this.item;
	}

	@Override
	public void applyToButton(State state, Listing listing, boolean untradeable, Button.Builder builder) {
		CascadingPricing pricing = CascadingPricing.getPricing(this.getStaticItem());
		builder.setItem(this.getDisplay());
		// The first line becomes the button name and every later line a lore line. An empty array
		// leaves the name unset.
		String[] lines = untradeable ? Config.longMessages().getUntradeableItemDisplay() : state.getLines(true);
		boolean first = true;
		for (String line : lines) {
			if (first) {
				first = false;
				builder.setName(TextHelper.formatLine(line, listing, pricing));
			} else {
				builder.addLoreLine(TextHelper.formatLine(line, listing, pricing));
			}
		}
	}

	/**
	 * Two wrappers are equal only when their serialized strings match character for character.
	 */
	@Override
	public int hashCode() {
		return this.value.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ItemWrapper) {
			ItemWrapper item = (ItemWrapper) obj;
			return item.getValue().equals(this.value);
		}
		return false;
	}

	public String getValue() { return this.value; }

	public void setValue(String value) { this.value = value; }
	public void setNbt(NBTTagCompound nbt) { this.nbt = nbt; }
	public void setItem(ItemStack item) { this.item = item; }

	/**
	 * No-argument form leaves value null until setValue is called.
	 */
	public ItemWrapper() {}
}
