// Stand-in for Minecraft 1.12.2's InventoryPlayer: only what AquaGTS and the stand-in server use.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/**
 * A player's 36 main slots (0-8 are the hotbar) plus the stack held on the cursor.
 */
public class InventoryPlayer implements IInventory {
    public static final int SIZE = 36;

    public final EntityPlayer player;
    /**
     * Main inventory; empty slots hold ItemStack.field_190927_a itself.
     */
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(SIZE, ItemStack.field_190927_a);
    /**
     * Selected hotbar slot.
     */
    public int field_70461_c;
    private ItemStack cursorStack = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) {
        this.player = player;
    }

    /**
     * Merges the stack into stacks it can stack with, then into empty slots. The given stack
     * shrinks by what was taken; true when all of it fitted.
     */
    public boolean addItemStackToInventory(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        for (int i = 0; i < SIZE && stack.func_190916_E() > 0; i++) {
            ItemStack slot = field_70462_a.get(i);
            if (!slot.func_190926_b() && slot.canStackWith(stack)) {
                int move = Math.min(stackLimit(slot) - slot.func_190916_E(), stack.func_190916_E());
                if (move > 0) {
                    slot.setCount(slot.func_190916_E() + move);
                    stack.setCount(stack.func_190916_E() - move);
                }
            }
        }
        for (int i = 0; i < SIZE && stack.func_190916_E() > 0; i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                int move = Math.min(stackLimit(stack), stack.func_190916_E());
                ItemStack placed = stack.func_77946_l();
                placed.setCount(move);
                field_70462_a.set(i, placed);
                stack.setCount(stack.func_190916_E() - move);
            }
        }
        return stack.func_190916_E() <= 0;
    }

    private int stackLimit(ItemStack stack) {
        return Math.min(stack.getMaxStackSize(), this.func_70297_j_());
    }

    /**
     * Sets the stack held on the cursor.
     */
    public void func_70437_b(ItemStack stack) {
        this.cursorStack = stack;
    }

    public ItemStack getItemStack() {
        return cursorStack;
    }

    @Override
    public int func_70302_i_() {
        // Counts only the 36 main slots here; Minecraft's InventoryPlayer also counts armour and
        // offhand, giving 41.
        return SIZE;
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : field_70462_a) {
            if (!stack.func_190926_b()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < SIZE ? field_70462_a.get(index) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b() || count <= 0) {
            return ItemStack.field_190927_a;
        }
        int taken = Math.min(count, stack.func_190916_E());
        ItemStack result = stack.func_77946_l();
        result.setCount(taken);
        if (taken == stack.func_190916_E()) {
            field_70462_a.set(index, ItemStack.field_190927_a);
        } else {
            stack.setCount(stack.func_190916_E() - taken);
        }
        return result;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        if (index >= 0 && index < SIZE) {
            field_70462_a.set(index, ItemStack.field_190927_a);
        }
        return stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index >= 0 && index < SIZE) {
            field_70462_a.set(index, stack == null || stack.func_190926_b() ? ItemStack.field_190927_a : stack);
        }
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * Does nothing here; Minecraft's version increments a change counter.
     */
    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // Only checks identity here; Minecraft's version also refuses a dead player and one more
        // than 8 blocks away.
        return player == this.player;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public void func_174885_b(int id, int value) {
    }

    @Override
    public int func_174890_g() {
        return 0;
    }

    @Override
    public void func_174888_l() {
        for (int i = 0; i < SIZE; i++) {
            field_70462_a.set(i, ItemStack.field_190927_a);
        }
    }

    @Override
    public String func_70005_c_() {
        // Returns an English word here; Minecraft returns the translation key
        // "container.inventory".
        return "Inventory";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public ITextComponent func_145748_c_() {
        // Gives a plain string component here, where Minecraft gives a translation component of
        // the key.
        return new TextComponentString(func_70005_c_());
    }
}
