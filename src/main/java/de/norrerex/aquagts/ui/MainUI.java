/*
 * Hub page with one button for each enabled trading module, a bank button and a settings button,
 * each opening its page in the same UI. The bank button's ordinal depends on whether the bank is
 * empty, and its text receives the Pokémon count, the item count and a plural suffix. Normally
 * reached through OpenMainMenu, which only opens this page when at least two modules are enabled.
 */
package de.norrerex.aquagts.ui;

import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.ui.modules.ah.AHUI;
import de.norrerex.aquagts.ui.modules.gts.GTSUI;
import de.norrerex.aquagts.ui.modules.sts.STSUI;

import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;

public class MainUI implements IPage {
    private final UIDef ui;

    public MainUI() {
        this.ui = UI.getUI("main");
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setTitleAlignment(PageOptions.TextAlignment.CENTER).setInventoryHidden(true).setRows(this.ui.getRows()).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        final Settings settings = Config.settings();
        // Module buttons are only added when the matching setting is on, so disabled modules leave
        // their slots empty.
        if (settings.isUseGTS()) buttons.add(this.ui.getButton(0).setClickAction(clickData -> clickData.openPage(new GTSUI())).build());
        if (settings.isUseAH()) buttons.add(this.ui.getButton(1).setClickAction(clickData -> clickData.openPage(new AHUI())).build());
        if (settings.isUseSTS()) buttons.add(this.ui.getButton(2).setClickAction(clickData -> clickData.openPage(new STSUI())).build());
        final Player p = Config.player(player);
        // Ordinal 3 is used for an empty bank, 4 otherwise; the suffix is "" for exactly one item
        // and "s" otherwise, so 0 or 2 items get "s".
        buttons.add(this.ui.getButton(p.getBank().isEmpty() ? 3 : 4, p.getBank().getPokemon().size(), p.getBank().getItems().size(), p.getBank().getItems().size() == 1 ? "" : "s").setClickAction(clickData -> clickData.openPage(new BankUI(p, false))).build());
        buttons.add(this.ui.getButton(5).setClickAction(clickData -> clickData.openPage(new SettingsUI())).build());
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        return this.ui.getTitle();
    }
}
