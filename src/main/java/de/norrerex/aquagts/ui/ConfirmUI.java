/*
 * Generic yes/no page: button 0 runs the caller's confirm action, button 1 reopens the parent
 * page, and the caller's own button builder is shown at the slot configured for ordinal 2. The
 * title is a config key formatted at display time, so callers pass a key rather than finished
 * text.
 */
package de.norrerex.aquagts.ui;

import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Config;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.entity.player.EntityPlayerMP;

public class ConfirmUI implements IPage {
    private final UIDef ui;
    private final IPage parent;
    private final String title;
    private final Button.Builder builder;
    private final Consumer<ClickData> confirm;

    public ConfirmUI(IPage parent, String title, Button.Builder builder, Consumer<ClickData> confirm) {
        this.ui = UI.getUI("confirm");
        this.parent = parent;
        this.title = title;
        this.builder = builder;
        this.confirm = confirm;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setInventoryHidden(true).setRows(this.ui.getRows()).setTitleAlignment(PageOptions.TextAlignment.CENTER).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        buttons.add(this.ui.getButton(0).setClickAction(this.confirm).build());
        buttons.add(this.ui.getButton(1).setClickAction(clickData -> clickData.openPage(this.parent)).build());
        // The caller's builder keeps its look but has its index overwritten, so whatever index it
        // carried is ignored.
        buttons.add(this.builder.setIndex(this.ui.getDataForOrdinal(2).getIndex()).build());
    }

    @Override
    public String getDisplayName(EntityPlayerMP player) {
        return Config.format(this.title);
    }
}
