/*
 * Gives the auction house a command of its own, whose name and aliases come from the settings. A
 * player's call is rewritten into the main command's auction subcommand, keeping only the first
 * argument, so a party slot number becomes the second word. Before the rewritten call runs, a
 * CommandEvent for the main command is posted on the Forge event bus, and the call goes ahead only
 * if no listener cancels it. Any sender that is not a player gets the cantDo message.
 */
package de.norrerex.aquagts.command;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.helper.Config;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;

public class AHOverload extends CommandBase {

    @Override
    public String func_71517_b() {
        return Config.settings().getAhOverloadCommandName();
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/" + Config.settings().getAhOverloadCommandName();
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    /**
     * Always true, as for the main command, which makes the permission checks.
     */
    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return true;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        if (sender instanceof EntityPlayerMP) {
            // Forward to the main command's auction subcommand
            String[] newArgs;
            // Arguments past the first are dropped, so "3 foo" becomes auction 3. No arguments
            // become auction alone, which the main command treats as auctioning the held item.
            if (args.length >= 1) {
                newArgs = new String[] {"auction", args[0]};
            } else {
                newArgs = new String[] {"auction"};
            }
            // Forge's post returns true when a listener cancels the event; in that case nothing
            // runs and no message is sent.
            if (!MinecraftForge.EVENT_BUS.post(new CommandEvent(AquaGTS.command, sender, newArgs))) {
                AquaGTS.command.func_184881_a(server, sender, newArgs);
            }
            return;
        }
        sender.func_145747_a(new TextComponentString(Config.negative("cantDo")));
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args,
            @Nullable BlockPos targetPos) {
        List<String> possibleArgs = new ArrayList<>();
        // Slots 1 to 6 are offered only for the first argument, since that is the value forwarded
        // as the party slot.
        if (args.length == 1) {
            possibleArgs.add("1");
            possibleArgs.add("2");
            possibleArgs.add("3");
            possibleArgs.add("4");
            possibleArgs.add("5");
            possibleArgs.add("6");
        }

        return func_175762_a(args, possibleArgs);
    }

    @Override
    public List<String> func_71514_a() {
        return Config.settings().getAhOverloadCommandAliases();
    }
}
