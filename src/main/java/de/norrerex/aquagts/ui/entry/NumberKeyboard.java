/*
 * Builds a digit pad that lets a player type a number as a string and then hands it to the parent
 * page. Every press opens a new NumberKeyboard with the edited value, so the entry so far lives
 * only in the value field of the page that is open. Done calls parent.open with this id and the
 * digit string, and cancel calls it with -1 and null. The title shows the value through
 * Config.format.
 */
package de.norrerex.aquagts.ui.entry;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.enums.TextJustification;
import com.pixelmonmod.pixelmon.items.ItemUIElement;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.ui.IPassthrough;

import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;

public class NumberKeyboard implements IPage {

    private final IPassthrough parent;
    private final int id;
    private final String name;
    /**
     * The digits typed so far. They are never parsed here, so leading zeros such as "007" pass
     * through unchanged.
     */
    private final String value;

    public NumberKeyboard(IPassthrough parent, int id, String name) {
        this(parent, id, name, "");
    }

    public NumberKeyboard(IPassthrough parent, int id, String name, String value) {
        this.parent = parent;
        this.id = id;
        this.name = name;
        this.value = value;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        // The page is fixed at six rows, because every slot index used below (up to 43) is
        // hard-coded.
        return PageOptions.builder().setInventoryHidden(true).setRows(6).build();
    }

    /**
     * The slot for each digit key, in the order 1 to 9 and then 0. Keys 1 to 5 fill slots 11-15 on
     * one row, and keys 6 to 9 and 0 fill slots 20-24 on the next.
     */
    private final int[] SLOTS = new int[]{ 11, 12, 13, 14, 15, 20, 21, 22, 23, 24 };

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        // When nothing has been typed, back, clear and done are drawn grey (150,150,150) and get
        // no click action, so pressing them does nothing.
        boolean empty = this.value.isEmpty();
        for(int i = 1; i <= 10; i++) {
            // The tenth pass is labelled "0", so zero lands in SLOTS[9], which is slot 24.
            String value = i == 10 ? "0" : String.valueOf(i);
            buttons.add(Button.builder().setItem(ItemUIElement.builder().setText(value).setTextScale(28.0F)
                    .setPosOffset(10, 3).setTextJustification(TextJustification.CENTER)
                    .setColor(1.0F, 1.0F, 1.0F, 1.0F).setHoverColor(0.0F, 0.0F, 0.0F, 1.0F).build()).setIndex(SLOTS[i - 1])
                    .setClickAction(clickData -> AquaUI.openUI(clickData.player, new NumberKeyboard(this.parent, this.id, this.name, this.value + value))).build());
        }
        Button.Builder backButton = Button.builder().setItem(ItemUIElement.builder().setImage("pixelmon:textures/gui/uielements/tile038.png")
                .setTextureSize(16, 16).setSize(16, 16).setPosOffset(1, 1).setColor(empty ? 150 : 255, empty ? 150 : 0, empty ? 150 : 0, 255)
                .setHoverColor(empty ? 150 : 200, empty ? 150 : 0, empty ? 150 : 0, 255).build()).setIndex(39);
        // Back drops the last character: "123" becomes "12", and "5" becomes "", which greys the
        // three buttons again.
        if(!empty) backButton.setClickAction(clickData -> AquaUI.openUI(clickData.player, new NumberKeyboard(this.parent, this.id, this.name, this.value.substring(0, this.value.length() - 1))));
        buttons.add(backButton.build());
        Button.Builder clearButton = Button.builder().setItem(ItemUIElement.builder().setImage("pixelmon:textures/gui/uielements/tile164.png")
                .setTextureSize(16, 16).setSize(16, 16).setPosOffset(1, 1).setColor(empty ? 150 : 255, empty ? 150 : 0, empty ? 150 : 0, 255)
                .setHoverColor(empty ? 150 : 200, empty ? 150 : 0, empty ? 150 : 0, 255).build()).setIndex(41);
        if(!empty) clearButton.setClickAction(clickData -> AquaUI.openUI(clickData.player, new NumberKeyboard(this.parent, this.id, this.name, "")));
        buttons.add(clearButton.build());
        Button.Builder doneButton = Button.builder().setItem(ItemUIElement.builder().setImage("pixelmon:textures/gui/uielements/tile165.png")
                .setTextureSize(16, 16).setSize(16, 16).setPosOffset(1, 1).setColor(empty ? 150 : 0, empty ? 150 : 255, empty ? 150 : 0, 255)
                .setHoverColor(empty ? 150 : 0, empty ? 150 : 200, empty ? 150 : 0, 255).build()).setIndex(43);
        if(!empty) doneButton.setClickAction(clickData -> parent.open(clickData.player, this.id, this.value));
        buttons.add(doneButton.build());
        // Cancel is built with its click action in place, so it works even when the value is
        // empty.
        Button.Builder cancelButton = Button.builder().setItem(ItemUIElement.builder().setImage("pixelmon:textures/gui/uielements/tile161.png")
                .setTextureSize(16, 16).setSize(16, 16).setPosOffset(1, 1).setColor(255, 255, 0, 255)
                .setHoverColor(200, 200, 0, 255).build()).setIndex(37)
                .setClickAction(clickData -> parent.open(clickData.player, -1, null));
        buttons.add(cancelButton.build());
    }

    @Override
    public boolean onClose(EntityPlayerMP player) {
        Pixelmon.storageManager.getParty(player).deregisterKeyListener();
        return true;
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        // An empty value is shown as "0" in the title.
        return Config.format(this.name, this.value.isEmpty() ? "0" : this.value);
    }
}
