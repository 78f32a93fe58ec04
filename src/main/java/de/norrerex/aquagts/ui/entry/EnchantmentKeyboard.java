/*
 * Shows every entry of Lists.ENCHANTMENTS as a paged grid of buttons and reports the chosen one
 * back to the parent page. Picking an entry calls parent.open with this keyboard's id and the
 * tuple's func_76341_a value. The cancel button calls parent.open with -1 and null. Layout comes
 * from the "enchantments" UI definition, whose buttons 0, 1 and 2 act as previous page, next page
 * and cancel.
 */
package de.norrerex.aquagts.ui.entry;

import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Lists;
import de.norrerex.aquagts.ui.IPassthrough;

import java.util.Set;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;
import net.minecraft.util.text.TextFormatting;

public class EnchantmentKeyboard implements IPage {

    private final UIDef ui = UI.getUI("enchantments");
    private final IPassthrough parent;
    private final int id;

    public EnchantmentKeyboard(IPassthrough parent, int id) {
        this.parent = parent;
        this.id = id;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        // The page height comes from the UI definition, so the paging limit in addButtons uses the
        // same row count as the rendered grid.
        return PageOptions.builder().setInventoryHidden(true).setRows(this.ui.getRows()).setTitleAlignment(PageOptions.TextAlignment.CENTER).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        // Entries fill slots 0 to rows*9-1 of one page before moving to the next. With 5 rows, the
        // 46th entry goes to page 1, index 0.
        int page = 0, index = 0;
        for(Tuple<Enchantment, ItemStack> enchantment : Lists.ENCHANTMENTS) {
            buttons.add(Button.builder().setItem(enchantment.func_76340_b()).setName(enchantment.func_76340_b().func_82833_r()).setNameColour(TextFormatting.AQUA).setPage(page).setIndex(index)
                    .setClickAction(clickData -> parent.open(clickData.player, this.id, enchantment.func_76341_a())).build());
            index++;
            if(index >= this.ui.getRows() * 9) {
                index = 0;
                page++;
            }
        }
        buttons.add(this.ui.getButton(0).setClickAction(ClickData::prevPage).build());
        buttons.add(this.ui.getButton(1).setClickAction(ClickData::nextPage).build());
        buttons.add(this.ui.getButton(2).setClickAction(clickData -> parent.open(clickData.player, -1, null)).build());
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        return this.ui.getTitle();
    }
}
