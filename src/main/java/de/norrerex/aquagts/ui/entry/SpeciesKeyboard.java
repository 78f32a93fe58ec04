/*
 * Lists Pokémon species as paged buttons, with both a generation filter and a typed name filter,
 * and returns the chosen species to the parent page. The list comes from Lists.ALL_GENS when gen
 * is -1 and otherwise from Lists.GENS at that index. addButtons registers keyPress with the party
 * storage, so typed keys reopen the page with a longer filter, and onClose removes the listener.
 * Choosing an entry calls parent.open with this id and the Pokemon's species. Cancel sends -1 and
 * null.
 */
package de.norrerex.aquagts.ui.entry;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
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
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.apache.commons.lang3.StringUtils;

public class SpeciesKeyboard implements IPage {

    private final UIDef ui = UI.getUI("species");
    private final IPassthrough parent;
    private final int id;
    /**
     * -1 selects all generations; any other value is an index into Lists.GENS.
     */
    private final int gen;
    private final String filter;
    /**
     * Recorded in addButtons so that keyPress can reopen the UI for the same player.
     */
    private EntityPlayerMP player;
    /**
     * getMethod sees only public methods, so keyPress must stay public with the signature (int,
     * char). If the lookup fails, this field is left null.
     */
    private static final Method keyPress;

    // Handed to the party storage as the key listener callback
    static {
        Method method;
        try {
            method = SpeciesKeyboard.class.getMethod("keyPress", int.class, char.class);
        } catch (NoSuchMethodException e) {
            method = null;
            e.printStackTrace();
        }
        keyPress = method;
    }

    public SpeciesKeyboard(IPassthrough parent, int id) {
        this(parent, id, -1, "");
    }

    public SpeciesKeyboard(IPassthrough parent, int id, int gen, String filter) {
        this.parent = parent;
        this.id = id;
        this.gen = gen;
        this.filter = filter;
    }

    public void keyPress(final int code, final char key) {
        // The work is wrapped in a Runnable and passed to the server instance through
        // func_152344_a.
        FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(() -> {
            String str = String.valueOf(key);
            // Printable ASCII is lowercased and appended to the filter. A backspace (code 14,
            // '\b') empties the filter but keeps the generation. Any other key is ignored.
            if(StringUtils.isAsciiPrintable(str))
                AquaUI.openUI(this.player, new SpeciesKeyboard(this.parent, this.id, this.gen, this.filter + str.toLowerCase(Locale.ROOT)));
            else if(code == 14 && key == '\b' && !this.filter.isEmpty())
                AquaUI.openUI(this.player, new SpeciesKeyboard(this.parent, this.id, this.gen, ""));
        });
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setInventoryHidden(true).setRows(ui.getRows()).setTitleAlignment(PageOptions.TextAlignment.CENTER).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        this.player = player;
        PlayerPartyStorage pps = Pixelmon.storageManager.getParty(player);
        pps.registerKeyListener(this, keyPress);
        ArrayList<Tuple<Pokemon, ItemStack>> pokemon = this.gen == -1 ? Lists.ALL_GENS : Lists.GENS.get(this.gen);
        int page = 0, index = 0;
        for(Tuple<Pokemon, ItemStack> tuple : pokemon) {
            // Matching uses the lowercased localized name. Entries that are filtered out take no
            // slot, so the matches fill pages without gaps.
            if(!this.filter.isEmpty() && !tuple.func_76341_a().getLocalizedName().toLowerCase(Locale.ROOT).contains(this.filter)) continue;
            buttons.add(Button.builder().setItem(tuple.func_76340_b()).setName(tuple.func_76341_a().getLocalizedName()).setNameColour(TextFormatting.AQUA).setPage(page).setIndex(index)
                    .setClickAction(clickData -> parent.open(clickData.player, this.id, tuple.func_76341_a().getSpecies())).build());
            index++;
            if(index >= ui.getRows() * 9) {
                index = 0;
                page++;
            }
        }
        // Tab i selects gen i-1, so tab 0 means all generations. The selected tab uses UI button
        // 2i+1 and the others use 2i; for example, with gen 3 selected, tab 4 shows button 9.
        // Switching generation keeps the current filter.
        for(int i = 0; i < 9; i++) {
            int gen = i - 1;
            buttons.add(this.ui.getButton(this.gen == gen ? (i * 2) + 1 : i * 2).setClickAction(clickData -> clickData.openPage(
                            new SpeciesKeyboard(this.parent, this.id, gen, this.filter))).build());
        }
        // Buttons 18 to 20 come right after the 18 tab variants (0 to 17).
        buttons.add(this.ui.getButton(18).setClickAction(ClickData::prevPage).build());
        buttons.add(this.ui.getButton(19).setClickAction(ClickData::nextPage).build());
        buttons.add(this.ui.getButton(20).setClickAction(clickData -> parent.open(clickData.player, -1, null)).build());
        // With 5 rows, the search text sits at index 71 and its background at index 70.
        buttons.add(Button.builder().setItem(ItemUIElement.builder().setPosOverride(8, ui.getRows() * 20 + 8)
                .setText("Search: " + this.filter).setTextScale(16.0F).setColor(64, 64, 64, 255).build())
                .setIndex(((ui.getRows() + 3) * 9) - 1).build());
        buttons.add(Button.builder().setItem(ItemUIElement.builder().setPosOverride(5, ui.getRows() * 20 + 6)
                .setImage("pixelmon:textures/gui/uielements/gui_outer.png").setColor(1.0F, 1.0F, 1.0F, 1.0F).setUV(1.0F, 1.0F).setSize(100, 20 - 8).build())
                .setIndex(((ui.getRows() + 3) * 9) - 2).build());
    }

    @Override
    public boolean onClose(EntityPlayerMP player) {
        Pixelmon.storageManager.getParty(player).deregisterKeyListener();
        return true;
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        return this.ui.getTitle();
    }
}
