// Stand-in for Forge 1.12.2's PermissionAPI: only what AquaGTS and the stand-in server use.
package net.minecraftforge.server.permission;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Permission nodes per player. Nothing is granted until the run grants it; a granted "a.b.*"
 * covers "a.b" and every "a.b.x...", and "*" covers every node.
 */
public class PermissionAPI {
    private static final Map<UUID, Set<String>> GRANTED = new ConcurrentHashMap<>();

    public static boolean hasPermission(EntityPlayer player, String node) {
        Set<String> nodes = GRANTED.get(player.func_110124_au());
        if (nodes == null) {
            return false;
        }
        for (String granted : nodes) {
            if (covers(granted, node)) {
                return true;
            }
        }
        return false;
    }

    public static void grant(UUID player, String node) {
        GRANTED.computeIfAbsent(player, k -> ConcurrentHashMap.newKeySet()).add(node);
    }

    public static void revoke(UUID player, String node) {
        Set<String> nodes = GRANTED.get(player);
        if (nodes != null) {
            nodes.remove(node);
        }
    }

    private static boolean covers(String granted, String node) {
        if (granted.equals("*") || granted.equals(node)) {
            return true;
        }
        if (granted.endsWith(".*")) {
            String prefix = granted.substring(0, granted.length() - 2);
            return node.equals(prefix) || node.startsWith(prefix + ".");
        }
        return false;
    }
}
