// Stand-in for Minecraft 1.12.2's ICommandSender: only what AquaGTS and the stand-in server use.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

/**
 * Something that runs commands and receives their chat replies: a player or the console.
 */
public interface ICommandSender {

    /**
     * Sends a chat message to this sender.
     */
    void func_145747_a(ITextComponent component);

    /**
     * Whether this sender may use a command that needs the given operator level.
     */
    boolean func_70003_b(int permLevel, String commandName);

    String func_70005_c_();
}
