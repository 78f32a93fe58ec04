// Stand-in for Minecraft 1.12.2's ItemTool (pickaxes, axes, shovels): only what AquaGTS and the other stand-ins call.
package net.minecraft.item;

/**
 * A digging tool. Tools do not stack, and their metadata is their damage.
 */
public class ItemTool extends Item {
    public ItemTool(String id, String name) {
        super(id, name, 1);
    }
}
