// Stand-in for Forge 1.12.2's FMLServerStartingEvent: only what AquaGTS and the stand-in server use.
package net.minecraftforge.fml.common.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;

/**
 * Sent when the server starts; mods register their commands here.
 */
public class FMLServerStartingEvent {
    private final MinecraftServer server;
    private final List<ICommand> commands = new ArrayList<>();

    public FMLServerStartingEvent(MinecraftServer server) {
        this.server = server;
    }

    public void registerServerCommand(ICommand command) {
        commands.add(command);
    }

    /**
     * The commands registered so far, in order.
     */
    public List<ICommand> getRegisteredCommands() {
        return new ArrayList<>(commands);
    }
}
