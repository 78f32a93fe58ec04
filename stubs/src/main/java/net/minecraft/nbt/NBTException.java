// Stand-in for Minecraft 1.12.2's NBTException: the checked error of JsonToNBT.
package net.minecraft.nbt;

public class NBTException extends Exception {
    private static final long serialVersionUID = 1L;

    public NBTException(String message) {
        super(message);
    }
}
