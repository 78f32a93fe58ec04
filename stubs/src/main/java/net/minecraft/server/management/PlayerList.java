// Stand-in for Minecraft 1.12.2's PlayerList: only what AquaGTS and the stand-in server use.
package net.minecraft.server.management;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * The players online, in login order.
 */
public class PlayerList {
    private final List<EntityPlayerMP> players = new CopyOnWriteArrayList<>();

    /**
     * The online player with that UUID, or null.
     */
    public EntityPlayerMP func_177451_a(UUID uuid) {
        for (EntityPlayerMP player : players) {
            if (player.func_110124_au().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /**
     * The online players.
     */
    public List<EntityPlayerMP> func_181057_v() {
        return players;
    }

    /**
     * The online player with that name (ignoring case), or null.
     */
    public EntityPlayerMP getPlayerByName(String name) {
        for (EntityPlayerMP player : players) {
            if (player.func_70005_c_().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public void addPlayer(EntityPlayerMP player) {
        players.add(player);
    }

    public void removePlayer(EntityPlayerMP player) {
        players.remove(player);
    }
}
