/*
 * Single entry point for opening the menus: it checks the use permission, then maintenance mode,
 * then picks a page from the enabled modules. Exactly one enabled module opens directly, skipping
 * the hub; two or more open MainUI.
 */
package de.norrerex.aquagts.ui;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.PermHelper;
import de.norrerex.aquagts.ui.modules.ah.AHUI;
import de.norrerex.aquagts.ui.modules.gts.GTSUI;
import de.norrerex.aquagts.ui.modules.sts.STSUI;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentString;

public class OpenMainMenu {
    public static void open(EntityPlayerMP player) {
        final Settings settings = Config.settings();
        if (!PermHelper.canUse("gts.user.use", player)) {
            send(player, Config.negative("noPerms"));
            return;
        }
        // Players holding the maintenance permission get through even while maintenance mode is
        // on.
        if (settings.isMaintenance() && !PermHelper.canUse("gts.admin.maintenance", player)) {
            send(player, Config.negative("maintenance"));
            return;
        }
        boolean gts = settings.isUseGTS();
        boolean ah = settings.isUseAH();
        boolean sts = settings.isUseSTS();
        // Reaching the fourth branch means gts and ah are off and sts is off too, because the
        // sts-only case came before it, so no module is enabled and the maintenance message is
        // sent.
        if (gts && !ah && !sts) AquaUI.openUI(player, new GTSUI());
        else if (!gts && ah && !sts) AquaUI.openUI(player, new AHUI());
        else if (!gts && !ah && sts) AquaUI.openUI(player, new STSUI());
        else if (!gts && !ah) send(player, Config.negative("maintenance"));
        else AquaUI.openUI(player, new MainUI());
    }

    private static void send(EntityPlayerMP player, String message) {
        player.func_145747_a(new TextComponentString(message));
    }
}
