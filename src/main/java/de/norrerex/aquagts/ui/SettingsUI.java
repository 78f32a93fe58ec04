/*
 * Lets a player switch three message options on and off. Each option shows one of two configured
 * buttons depending on its current value, and a click flips the value on the player's record and
 * opens a fresh SettingsUI so the page is rebuilt with the other button. Button 0 returns to
 * MainUI.
 */
package de.norrerex.aquagts.ui;

import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Config;

import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;

public class SettingsUI implements IPage {
    private final UIDef ui;

    public SettingsUI() {
        this.ui = UI.getUI("settings");
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setInventoryHidden(true).setTitleAlignment(PageOptions.TextAlignment.CENTER).setRows(this.ui.getRows()).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        final Player p = Config.player(player);
        buttons.add(this.ui.getButton(0).setClickAction(clickData -> clickData.openPage(new MainUI())).build());
        // Ordinals come in pairs: the even one (2, 4, 6) shows when the option is on, and the odd
        // one (1, 3, 5) when it is off.
        buttons.add(this.ui.getButton(p.isListingMessages() ? 2 : 1).setClickAction(clickData -> {p.toggleListingMessages(); clickData.openPage(new SettingsUI());}).build());
        buttons.add(this.ui.getButton(p.isTradeMessages() ? 4 : 3).setClickAction(clickData -> {p.toggleTradeMessages(); clickData.openPage(new SettingsUI());}).build());
        buttons.add(this.ui.getButton(p.isAuctionMessages() ? 6 : 5).setClickAction(clickData -> {p.toggleAuctionMessages(); clickData.openPage(new SettingsUI());}).build());
    }

    @Override
    public String getDisplayName(EntityPlayerMP player) {
        return this.ui.getTitle();
    }
}
