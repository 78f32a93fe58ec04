// Stand-in for Minecraft 1.12.2's Container: only what AquaGTS and the stand-in server use.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * The server side of an open window: a list of slots plus the stacks last seen in them.
 */
public abstract class Container {
    /**
     * Stacks as last synchronised, one per slot.
     */
    public NonNullList<ItemStack> field_75153_a = NonNullList.func_191196_a();
    public List<Slot> field_75151_b = new ArrayList<>();
    /**
     * Window id.
     */
    public int field_75152_c;

    public abstract boolean func_75145_c(EntityPlayer playerIn);

    protected Slot func_75146_a(Slot slotIn) {
        slotIn.field_75222_d = this.field_75151_b.size();
        this.field_75151_b.add(slotIn);
        this.field_75153_a.add(ItemStack.field_190927_a);
        return slotIn;
    }

    /**
     * Records the current content of every slot. The stand-in has no listeners to notify.
     */
    public void func_75142_b() {
        for (int i = 0; i < this.field_75151_b.size(); i++) {
            ItemStack stack = this.field_75151_b.get(i).getStack();
            this.field_75153_a.set(i, stack.func_190926_b() ? ItemStack.field_190927_a : stack.func_77946_l());
        }
    }

    public Slot func_75139_a(int slotId) {
        return this.field_75151_b.get(slotId);
    }

    /**
     * Shift-click: the stand-in moves nothing.
     */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return ItemStack.field_190927_a;
    }

    /**
     * A click on a slot. The stand-in moves no items; a click outside the window (slot -999)
     * drops the cursor stack.
     */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, EntityPlayer player) {
        if (slotId == -999) {
            player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        }
        return ItemStack.field_190927_a;
    }

    public boolean func_94530_a(ItemStack stack, Slot slotIn) {
        return true;
    }

    /**
     * Called when the window closes: whatever was on the cursor is dropped.
     */
    public void func_75134_a(EntityPlayer playerIn) {
        playerIn.field_71071_by.func_70437_b(ItemStack.field_190927_a);
    }

    public void func_75141_a(int slotID, ItemStack stack) {
        this.func_75139_a(slotID).putStack(stack);
    }

    public boolean func_75129_b(EntityPlayer playerIn) {
        return true;
    }

    /**
     * Merges a stack into the slots start (inclusive) to end (exclusive). The stand-in never
     * merges.
     */
    protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        return false;
    }

    public boolean func_94531_b(Slot slotIn) {
        return true;
    }
}
