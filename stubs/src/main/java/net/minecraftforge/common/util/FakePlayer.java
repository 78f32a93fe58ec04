// Stand-in for Forge 1.12.2's FakePlayer: only what AquaGTS and the stand-in server use.
package net.minecraftforge.common.util;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

/**
 * A server player that no client controls (used by machines of other mods).
 */
public class FakePlayer extends EntityPlayerMP {

    public FakePlayer(MinecraftServer server, String name, UUID uuid) {
        super(server, name, uuid);
    }

    /**
     * Nobody reads a fake player's chat.
     */
    @Override
    public void func_145747_a(ITextComponent component) {
    }
}
