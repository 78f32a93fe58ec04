// Stand-in for Forge 1.12.2's CommandEvent: only what AquaGTS and the stand-in server use.
package net.minecraftforge.event;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Posted before a command runs; cancelling it stops the command.
 */
@Cancelable
public class CommandEvent extends Event {
    private final String[] parameters;

    public CommandEvent(ICommand command, ICommandSender sender, String[] parameters) {
        this.parameters = parameters;
    }

    public String[] getParameters() {
        return parameters;
    }
}
