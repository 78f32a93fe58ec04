// Stand-in for Pixelmon 8's storage manager (Pixelmon.storageManager): only what AquaGTS calls.
// Each player (by func_110124_au()) gets a party of 6 and a PC of BOXES boxes, made on first use.
package com.pixelmonmod.pixelmon.storage;

import com.pixelmonmod.pixelmon.api.storage.PCStorage;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;

public class StorageManager {
    public static final int BOXES = 2;

    private final Map<UUID, PlayerPartyStorage> parties = new ConcurrentHashMap<>();

    public PlayerPartyStorage getParty(EntityPlayerMP player) {
        return getParty(player.func_110124_au());
    }

    public PlayerPartyStorage getParty(UUID uuid) {
        return this.parties.computeIfAbsent(uuid, id -> new PlayerPartyStorage(id, new PCStorage(id, BOXES)));
    }

    public PCStorage getPCForPlayer(EntityPlayerMP player) {
        return getPCForPlayer(player.func_110124_au());
    }

    public PCStorage getPCForPlayer(UUID uuid) {
        return getParty(uuid).getPC();
    }
}
