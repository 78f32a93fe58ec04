/*
 * Lets the player mark each of six stats as maximum and choose a percentage, editing the shared
 * IVs object in place. Each click changes ivs and then opens a fresh IVKeyboard holding the same
 * object, so the buttons are rebuilt from its new state. Button 13 hands ivs to parent.open along
 * with this keyboard's id.
 */
package de.norrerex.aquagts.ui.entry;

import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.IVs;
import de.norrerex.aquagts.ui.IPassthrough;

import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;

public class IVKeyboard implements IPage {

    private final UIDef ui = UI.getUI("ivs");
    private final IPassthrough parent;
    private final int id;
    private final IVs ivs;

    public IVKeyboard(IPassthrough parent, int id, IVs ivs) {
        this.parent = parent;
        this.id = id;
        this.ivs = ivs;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setInventoryHidden(true).setRows(this.ui.getRows()).setTitleAlignment(PageOptions.TextAlignment.CENTER).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        // Stat i uses StatsType.values()[i + 1], so the first constant is skipped. Its button is
        // UI button 2i when the stat is not at maximum and 2i+1 when it is, so stat 0 maps to
        // buttons 0/1 and stat 5 to 10/11.
        for(int i = 0; i < 6; i++) {
            final int index = i + 1;
            buttons.add(this.ui.getButton(ivs.isMax(StatsType.values()[index]) ? (i * 2) + 1 : i * 2).setClickAction(clickData -> {
                ivs.toggle(StatsType.values()[index]);
                clickData.openPage(new IVKeyboard(this.parent, this.id, this.ivs));
            }).build());
        }
        // Button 12 is filled in with the current percentage, and each click moves it on through
        // ivs.increment before the page is rebuilt.
        buttons.add(this.ui.getButton(12, ivs.getPercentage()).setClickAction(clickData -> {
            ivs.increment();
            clickData.openPage(new IVKeyboard(this.parent, this.id, this.ivs));
        }).build());
        buttons.add(this.ui.getButton(13).setClickAction(clickData -> parent.open(clickData.player, this.id, this.ivs)).build());
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        return this.ui.getTitle();
    }
}
