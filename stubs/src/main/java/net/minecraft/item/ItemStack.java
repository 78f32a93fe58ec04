// Stand-in for Minecraft 1.12.2's ItemStack: only what AquaGTS and the other stand-ins call.
package net.minecraft.item;

import java.util.Objects;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;

/**
 * An item, a count, a metadata/damage value and an optional NBT tag. A stack of air or with a
 * count of 0 or less is empty; field_190927_a is the shared empty stack and never changes.
 * As NBT: {id:"minecraft:apple",Count:1b,Damage:0s,tag:{...}}.
 */
public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    /** A null item gives an (empty) stack of air. */
    public ItemStack(Item item, int count, int meta) {
        this.item = item == null ? Item.func_111206_d("air") : item;
        this.count = count;
        this.damage = Math.max(0, meta);
    }

    public ItemStack(Block block) {
        this(block, 1, 0);
    }

    public ItemStack(Block block, int count, int meta) {
        this(Item.func_150898_a(block), count, meta);
    }

    /** Reads id, Count, Damage and tag; an unknown id gives an empty stack of air. */
    public ItemStack(NBTTagCompound nbt) {
        this(Item.func_111206_d(nbt.getString("id")), nbt.getByte("Count"), nbt.getShort("Damage"));
        if (nbt.hasKey("tag", NBTBase.COMPOUND)) this.tag = nbt.getCompoundTag("tag").copy();
    }

    private boolean isShared() {
        return this == field_190927_a;
    }

    /** Writes id, Count, Damage and (if present) tag into nbt and returns nbt. */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        nbt.setString("id", item.getRegistryName().toString());
        nbt.setByte("Count", (byte) count);
        nbt.setShort("Damage", (short) damage);
        if (tag != null) nbt.setTag("tag", tag.copy());
        return nbt;
    }

    /** A deep copy; the copy of an empty stack is field_190927_a. */
    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count, damage);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }

    /** True for air or a count of 0 or less. */
    public boolean func_190926_b() {
        return isShared() || item == Item.func_111206_d("air") || count <= 0;
    }

    /** The item; air for an empty stack. */
    public Item func_77973_b() {
        return func_190926_b() ? Item.func_111206_d("air") : item;
    }

    /** The count; 0 for an empty stack. */
    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void setCount(int count) {
        if (!isShared()) this.count = count;
    }

    public int getMaxStackSize() {
        return item.getItemStackLimit();
    }

    /** Damage (for tools) ... */
    public int func_77952_i() {
        return damage;
    }

    /** ... and metadata (for everything else) are the same number. */
    public int func_77960_j() {
        return damage;
    }

    /** The tag, or null. */
    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void func_77982_d(NBTTagCompound tag) {
        if (!isShared()) this.tag = tag;
    }

    public boolean func_77942_o() {
        return !func_190926_b() && tag != null;
    }

    /** The compound under key in the tag, created (with the tag) when missing. */
    public NBTTagCompound func_190925_c(String key) {
        if (isShared()) return new NBTTagCompound();
        if (tag == null) tag = new NBTTagCompound();
        if (!tag.hasKey(key, NBTBase.COMPOUND)) tag.setTag(key, new NBTTagCompound());
        return tag.getCompoundTag(key);
    }

    /** Sets display.Name and returns this stack. */
    public ItemStack func_151001_c(String name) {
        func_190925_c("display").setString("Name", name);
        return this;
    }

    /** display.Name when set, else the item's English name. */
    public String func_82833_r() {
        if (tag != null) {
            NBTTagCompound display = tag.getCompoundTag("display");
            if (display.hasKey("Name", NBTBase.STRING)) return display.getString("Name");
        }
        return item.getItemStackDisplayName(this);
    }

    /** The item's translation key, e.g. "item.apple". */
    public String func_77977_a() {
        return item.func_77658_a();
    }

    /** Same item and metadata (count and tag ignored); false when other is empty. */
    public boolean func_77969_a(ItemStack other) {
        return other != null && !other.func_190926_b() && item == other.item && damage == other.damage;
    }

    /** Both empty, or the same item, count, metadata and tag. */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || b.func_190926_b()) return a.func_190926_b() && b.func_190926_b();
        return a.canStackWith(b) && a.count == b.count;
    }

    /** Same item, same metadata and equal tags, so the two could share one stack. */
    public boolean canStackWith(ItemStack other) {
        return func_77969_a(other) && Objects.equals(tag, other.tag);
    }

    @Override
    public String toString() {
        return count + "x" + item + "@" + damage + (tag == null ? "" : tag.toString());
    }
}
