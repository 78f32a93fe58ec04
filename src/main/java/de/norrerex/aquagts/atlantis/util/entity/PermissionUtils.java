package de.norrerex.aquagts.atlantis.util.entity;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.server.permission.PermissionAPI;

/**
 * Permission checks through Forge's permission API. Senders that are not players, such as the
 * console, are asked through the vanilla command permission level instead.
 */
public class PermissionUtils {
    public static boolean canUse(ICommandSender sender, String permission) {
        if (sender instanceof EntityPlayerMP) return hasPermission((EntityPlayerMP) sender, permission);
        return sender.func_70003_b(4, permission);
    }

    public static boolean hasPermission(EntityPlayerMP player, String permission) {
        return PermissionAPI.hasPermission(player, permission);
    }
}
