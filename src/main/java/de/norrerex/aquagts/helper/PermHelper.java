package de.norrerex.aquagts.helper;

import de.norrerex.atlantis.util.entity.PermissionUtils;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Every check here also passes whenever FMLEnvironment.dist is CLIENT, whatever the permission
 * result.
 */
public class PermHelper {
    public static boolean canUse(String permission, CommandSource sender) {
        return PermissionUtils.canUse(sender, permission) || FMLEnvironment.dist == Dist.CLIENT;
    }

    public static boolean canUseCommand(CommandSource sender, String command, boolean isAdmin) {
        return PermissionUtils.canUse(sender, getPermNode(command, isAdmin)) || FMLEnvironment.dist == Dist.CLIENT;
    }

    public static boolean canUseCommand(CommandSource sender, String command, String[] qualifers, boolean isAdmin) {
        return PermissionUtils.canUse(sender, getPermNode(command, qualifers, isAdmin)) || FMLEnvironment.dist == Dist.CLIENT;
    }

    public static String getPermNode(String command, boolean isAdmin) {
        // No qualifiers, so the node ends at the command name.
        return getPermNode(command, null, isAdmin);
    }

    /**
     * Example: ("sell", {"pokemon"}, false) gives "gts.user.sell.pokemon", and ("reload", null,
     * true) gives "gts.admin.reload". An empty array behaves like null.
     */
    public static String getPermNode(String command, String[] qualifers, boolean isAdmin) {
        StringBuilder builder = new StringBuilder();
        builder.append("gts.");
        builder.append(isAdmin ? "admin." : "user.");
        builder.append(command);
        if (qualifers != null) {
            for (String qualifer : qualifers) {
                builder.append(".");
                builder.append(qualifer);
            }
        }
        return builder.toString();
    }

    public static boolean hasPermission(String perm, ServerPlayerEntity player) {
        return PermissionUtils.hasPermission(player, perm) || FMLEnvironment.dist == Dist.CLIENT;
    }
}
