/*
 * Lists the items from Lists.ITEMS as paged buttons that can be narrowed by typing, and returns
 * the chosen item to the parent page. While the page is open, addButtons registers this page's
 * keyPress with the player's party storage. Each printable key opens a new ItemKeyboard with a
 * longer filter, and onClose removes the listener. Choosing an item calls parent.open with this id
 * and the stack's func_77973_b value. Cancel sends -1 and null.
 */
package de.norrerex.aquagts.ui.entry;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.items.ItemUIElement;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Lists;
import de.norrerex.aquagts.ui.IPassthrough;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.apache.commons.lang3.StringUtils;

public class ItemKeyboard implements IPage {

    private final UIDef ui = UI.getUI("items");
    private final IPassthrough parent;
    private final int id;
    /**
     * A lowercase substring that item names must contain; an empty string turns filtering off.
     */
    private final String filter;
    /**
     * Recorded in addButtons, because keyPress receives no player and still needs to know whose UI
     * to reopen.
     */
    private EntityPlayerMP player;
    /**
     * Resolved once by reflection. getMethod finds only public methods, so keyPress must stay
     * public with exactly (int, char). A failed lookup leaves this null.
     */
    private static final Method keyPress;

    // Handed to the party storage as the key listener callback
    static {
        Method method;
        try {
            method = ItemKeyboard.class.getMethod("keyPress", int.class, char.class);
        } catch (NoSuchMethodException e) {
            method = null;
            e.printStackTrace();
        }
        keyPress = method;
    }

    public ItemKeyboard(IPassthrough parent, int id) {
        this(parent, id, "");
    }

    public ItemKeyboard(IPassthrough parent, int id, String filter) {
        this.parent = parent;
        this.id = id;
        this.filter = filter;
    }

    public void keyPress(final int code, final char key) {
        // The key handling is wrapped in a Runnable and passed to the server instance through
        // func_152344_a, instead of running inside the listener call itself.
        FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(() -> {
            String str = String.valueOf(key);
            // Printable ASCII is lowercased and appended, so typing "P" then "o" gives the filter
            // "po". Code 14 with a backspace char clears the whole filter, and any other key does
            // nothing.
            if(StringUtils.isAsciiPrintable(str))
                AquaUI.openUI(this.player, new ItemKeyboard(this.parent, this.id, this.filter + str.toLowerCase(Locale.ROOT)));
            else if(code == 14 && key == '\b' && !this.filter.isEmpty())
                AquaUI.openUI(this.player, new ItemKeyboard(this.parent, this.id));
        });
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setInventoryHidden(true).setRows(this.ui.getRows()).setTitleAlignment(PageOptions.TextAlignment.CENTER).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        this.player = player;
        PlayerPartyStorage pps = Pixelmon.storageManager.getParty(player);
        pps.registerKeyListener(this, keyPress);
        int page = 0, index = 0;
        for(ItemStack item : Lists.ITEMS) {
            // Names pass through TextFormatting.func_110646_a and are lowercased before matching.
            // Items that are skipped take no slot, so matches pack together with no gaps.
            if(!this.filter.isEmpty() && !TextFormatting.func_110646_a(item.func_82833_r()).toLowerCase(Locale.ROOT).contains(this.filter)) continue;
            buttons.add(Button.builder().setItem(item).setName(item.func_82833_r()).setNameColour(TextFormatting.AQUA).setPage(page).setIndex(index)
                    .setClickAction(clickData -> parent.open(clickData.player, this.id, item.func_77973_b())).build());
            index++;
            if(index >= ui.getRows() * 9) {
                index = 0;
                page++;
            }
        }
        buttons.add(this.ui.getButton(0).setClickAction(ClickData::prevPage).build());
        buttons.add(this.ui.getButton(1).setClickAction(ClickData::nextPage).build());
        buttons.add(this.ui.getButton(2).setClickAction(clickData -> parent.open(clickData.player, -1, null)).build());
        // The search text and its background sit past the grid. With 5 rows they take indexes 80
        // and 79 and are drawn at y 108 and 106.
        buttons.add(Button.builder().setItem(ItemUIElement.builder().setPosOverride(8, ui.getRows() * 20 + 8)
                .setText("Search: " + this.filter).setTextScale(16.0F).setColor(64, 64, 64, 255).build())
                .setIndex(((ui.getRows() + 4) * 9) - 1).build());
        buttons.add(Button.builder().setItem(ItemUIElement.builder().setPosOverride(5, ui.getRows() * 20 + 6)
                .setImage("pixelmon:textures/gui/uielements/gui_outer.png").setColor(1.0F, 1.0F, 1.0F, 1.0F).setUV(1.0F, 1.0F).setSize(100, 20 - 8).build())
                .setIndex(((ui.getRows() + 4) * 9) - 2).build());
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        return this.ui.getTitle();
    }

    @Override
    public boolean onClose(EntityPlayerMP player) {
        Pixelmon.storageManager.getParty(player).deregisterKeyListener();
        return true;
    }
}
