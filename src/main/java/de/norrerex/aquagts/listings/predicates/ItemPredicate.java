/*
 * Filters item stacks by item, minimum quantity, damage, display name and one enchantment. An
 * instance starts from of or empty and is narrowed with chained setters, each of which returns
 * this. test checks the criteria in a fixed order and rejects the stack at the first one that
 * fails; a criterion left at its unset value is skipped.
 */
package de.norrerex.aquagts.listings.predicates;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.util.text.TextFormatting;

public class ItemPredicate implements Predicate<ItemStack> {
    /**
     * Unset values are a null item or enchantment, damage -1 and an empty name, and each one turns
     * its check off.
     */
    public Item item = null;
    /**
     * At -1 the quantity check passes for any stack whose size is zero or more.
     */
    public int quantity = -1;
    public int damage = -1;
    public String name = "";
    public Enchantment enchantment = null;

    private ItemPredicate() {
    }

    public static ItemPredicate of(Item item) {
        ItemPredicate predicate = new ItemPredicate();
        predicate.item = item;
        return predicate;
    }

    public static ItemPredicate empty() {
        return new ItemPredicate();
    }

    public ItemPredicate item(Item item) {
        this.item = item;
        return this;
    }

    public ItemPredicate quantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public ItemPredicate damage(int damage) {
        this.damage = damage;
        return this;
    }

    public ItemPredicate name(String name) {
        this.name = name;
        return this;
    }

    public ItemPredicate enchantment(Enchantment enchantment) {
        this.enchantment = enchantment;
        return this;
    }

    @Override
    public boolean test(ItemStack itemStack) {
        if (this.item != null) {
            if (itemStack.func_77973_b() != this.item) return false;
        }

        if (itemStack.func_190916_E() < this.quantity) return false;

        if (this.damage != -1) {
            // For tools, damage is an upper bound, so damage 10 accepts a tool at 0 to 10; any
            // other item must match exactly.
            if (itemStack.func_77973_b() instanceof ItemTool) {
                if (itemStack.func_77952_i() > this.damage) return false;
            } else {
                if (itemStack.func_77952_i() != this.damage) return false;
            }
        }

        if (!this.name.isEmpty()) {
            if (!TextFormatting.func_110646_a(itemStack.func_82833_r()).equalsIgnoreCase(this.name)) return false;
        }

        if (this.enchantment != null) {
            // The check only asks whether the enchantment is among the map's keys; the map's
            // values play no part.
            Set<Enchantment> enchantments = EnchantmentHelper.func_82781_a(itemStack).keySet();
            if (!enchantments.contains(this.enchantment)) return false;
        }

        return true;
    }

    /**
     * Only the item is reset; quantity, damage, name and enchantment keep their values, and
     * isEmpty also looks at item alone.
     */
    public void clear() {
        this.item = null;
    }

    public boolean isEmpty() {
        return this.item == null;
    }
}
