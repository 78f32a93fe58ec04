/*
 * Builds permission node strings of the form gts.admin.<command> or gts.user.<command>, optionally
 * followed by dot-separated qualifiers, and checks senders or players against them through
 * PermissionUtils. The command checks build their node with getPermNode, while canUse and
 * hasPermission take a finished node.
 */
package de.norrerex.aquagts.helper;

import de.norrerex.aquagts.atlantis.util.entity.PermissionUtils;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Every check here also passes whenever the game runs on the client side, whatever the permission
 * result.
 */
public class PermHelper {
    public static boolean canUse(String permission, ICommandSender sender) {
        return PermissionUtils.canUse(sender, permission) || FMLCommonHandler.instance().getSide() == Side.CLIENT;
    }

    public static boolean canUseCommand(ICommandSender sender, String command, boolean isAdmin) {
        return PermissionUtils.canUse(sender, getPermNode(command, isAdmin)) || FMLCommonHandler.instance().getSide() == Side.CLIENT;
    }

    public static boolean canUseCommand(ICommandSender sender, String command, String[] qualifers, boolean isAdmin) {
        return PermissionUtils.canUse(sender, getPermNode(command, qualifers, isAdmin)) || FMLCommonHandler.instance().getSide() == Side.CLIENT;
    }

    public static String getPermNode(String command, boolean isAdmin) {
        // Passing null qualifiers makes the node end at the command name, e.g. "gts.admin.sell".
        return getPermNode(command, null, isAdmin);
    }

    public static String getPermNode(String command, String[] qualifers, boolean isAdmin) {
        StringBuilder builder = new StringBuilder();
        builder.append("gts.");
        builder.append(isAdmin ? "admin." : "user.");
        builder.append(command);
        // Null and an empty array both add nothing. Command "sell" with qualifiers {"price","max"}
        // and isAdmin false gives "gts.user.sell.price.max".
        if (qualifers != null) {
            for (String qualifer : qualifers) {
                builder.append(".");
                builder.append(qualifer);
            }
        }
        return builder.toString();
    }

    public static boolean hasPermission(String perm, EntityPlayerMP player) {
        // Takes a player rather than a general sender and calls PermissionUtils.hasPermission
        // instead of canUse.
        return PermissionUtils.hasPermission(player, perm) || FMLCommonHandler.instance().getSide() == Side.CLIENT;
    }
}
