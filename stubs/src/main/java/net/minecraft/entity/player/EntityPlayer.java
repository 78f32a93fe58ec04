// Stand-in for Minecraft 1.12.2's EntityPlayer: only what AquaGTS and the stand-in server use.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.inventory.Container;

/**
 * A player: name, UUID, inventory and the containers it has open.
 */
public abstract class EntityPlayer implements ICommandSender {
    private final String name;
    private final UUID uuid;
    public final InventoryPlayer field_71071_by;
    /**
     * The player's own inventory container.
     */
    public final Container field_71069_bz;
    /**
     * The container the player has open; the own inventory container when no window is open.
     */
    public Container field_71070_bA;

    protected EntityPlayer(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
        this.field_71071_by = new InventoryPlayer(this);
        this.field_71069_bz = new Container() {
            @Override
            public boolean func_75145_c(EntityPlayer playerIn) {
                return true;
            }
        };
        this.field_71070_bA = this.field_71069_bz;
    }

    public UUID func_110124_au() {
        return uuid;
    }

    public UUID getPersistentID() {
        return uuid;
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + name + "]";
    }
}
