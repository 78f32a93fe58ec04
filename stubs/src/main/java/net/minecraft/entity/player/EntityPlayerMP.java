// Stand-in for Minecraft 1.12.2's EntityPlayerMP: only what AquaGTS and the stand-in server use.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.SPacketSetSlot;
import net.minecraft.network.play.server.SPacketWindowItems;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.server.permission.PermissionAPI;

/**
 * A player on the server, with its connection.
 */
public class EntityPlayerMP extends EntityPlayer {
    private final MinecraftServer server;
    public final NetHandlerPlayServer field_71135_a;
    /**
     * Id of the last window opened for this player.
     */
    public int field_71139_cq;

    public EntityPlayerMP(MinecraftServer server, String name, UUID uuid) {
        super(name, uuid);
        this.server = server;
        this.field_71135_a = new NetHandlerPlayServer(this);
    }

    public WorldServer func_71121_q() {
        return server.func_71218_a(0);
    }

    /**
     * Chat goes to the server's chat output.
     */
    @Override
    public void func_145747_a(ITextComponent component) {
        server.onChatMessage(this, component);
    }

    /**
     * Players count as operators only when the run granted them "op"; as on a vanilla server, a
     * command that keeps the default permission check is for operators whatever its level.
     */
    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return PermissionAPI.hasPermission(this, "op");
    }

    /**
     * Adds a stack to the inventory; true when all of it fitted.
     */
    public boolean func_191521_c(ItemStack stack) {
        return field_71071_by.addItemStackToInventory(stack);
    }

    /**
     * Closes the open container (without telling the client) and goes back to the own inventory.
     */
    public void func_71128_l() {
        this.field_71070_bA.func_75134_a(this);
        this.field_71070_bA = this.field_71069_bz;
    }

    /**
     * Would send the window properties of a container; the stand-in has nothing to send.
     */
    public void func_175173_a(Container container, IInventory inventory) {
    }

    /**
     * Would start listening to a container's changes; the stand-in has no listeners.
     */
    public void func_71120_a(Container container) {
    }

    /**
     * Sends every slot of a container, and the stack on the cursor, to the client.
     */
    public void func_71110_a(Container container, NonNullList<ItemStack> stacks) {
        field_71135_a.func_147359_a(new SPacketWindowItems(container.field_75152_c, stacks));
        field_71135_a.func_147359_a(new SPacketSetSlot(-1, -1, field_71071_by.getItemStack()));
    }
}
