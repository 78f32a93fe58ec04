// Stand-in for Minecraft 1.12.2's CommandBase: only what AquaGTS and the stand-in server use.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/**
 * Base of the project's commands, with the usual defaults.
 */
public abstract class CommandBase implements ICommand {

    /**
     * Operator level needed to use the command.
     */
    public int func_82362_a() {
        return 4;
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(this.func_82362_a(), this.func_71517_b());
    }

    @Override
    public List<String> func_71514_a() {
        return Collections.emptyList();
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        return Collections.emptyList();
    }

    /**
     * The options that start with the last argument, ignoring case.
     */
    public static List<String> func_175762_a(String[] args, Collection<String> possibleCompletions) {
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        List<String> matches = new ArrayList<>();
        for (String option : possibleCompletions) {
            if (option.toLowerCase().startsWith(last)) {
                matches.add(option);
            }
        }
        return matches;
    }
}
