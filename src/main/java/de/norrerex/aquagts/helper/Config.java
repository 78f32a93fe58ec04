/*
 * Gives the plugin one place to reach its stored configuration under the "gts" namespace.
 * Settings, webhooks and long messages are fetched by type from AquaConfig, message ids are
 * formatted through the Messages class, and per-player records are listed, looked up and written
 * back. Nothing is cached here, so each call goes back to AquaConfig.
 */
package de.norrerex.aquagts.helper;

import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.file.LongMessages;
import de.norrerex.aquagts.file.Messages;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.file.Webhooks;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;

public class Config {
    public static Settings settings() {
        return AquaConfig.get("gts", Settings.class);
    }
    public static Webhooks webhooks() {
        return AquaConfig.get("gts", Webhooks.class);
    }
    public static LongMessages longMessages() {
        return AquaConfig.get("gts", LongMessages.class);
    }

    public static String format(String id, Object... args) {
        return AquaConfig.format("gts", Messages.class, id, args);
    }
    /**
     * Prepends the formatted prefixNegative text to the formatted message for id, and only the
     * message receives args because the prefix is formatted with none; neutral and positive follow
     * the same pattern with their own prefix ids.
     */
    public static String negative(String id, Object... args) {
        return AquaConfig.format("gts", Messages.class, "prefixNegative") + AquaConfig.format("gts", Messages.class, id, args);
    }
    public static String neutral(String id, Object... args) {
        return AquaConfig.format("gts", Messages.class, "prefixNeutral") + AquaConfig.format("gts", Messages.class, id, args);
    }
    public static String positive(String id, Object... args) {
        return AquaConfig.format("gts", Messages.class, "prefixPositive") + AquaConfig.format("gts", Messages.class, id, args);
    }

    public static Collection<Player> players() {
        return AquaConfig.getAll("gts", Player.class);
    }
    public static Player player(UUID uuid) {
        return AquaConfig.get("gts", Player.class, uuid);
    }
    public static Player player(String name) {
        return AquaConfig.get("gts", Player.class, name);
    }
    public static Player player(EntityPlayerMP player) {
        return AquaConfig.get("gts", Player.class, player.func_110124_au());
    }
    /**
     * This overload writes instead of reading: it hands the record to AquaConfig.put under the
     * same namespace and type that the lookups above use.
     */
    public static void player(Player player) {
        AquaConfig.put("gts", Player.class, player);
    }
}
