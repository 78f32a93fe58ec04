/*
 * Plays a fixed animation on a six-row page, then hands the player to the main menu. Each onUpdate
 * call advances an internal counter, and every second call draws the next entry of FRAMES: the
 * previous frame's slots are emptied and the current frame's slots get a blue item. After the last
 * of the 22 frames, that is after 44 updates, frame is set to -1 so later updates change nothing,
 * and OpenMainMenu.open is called once.
 */
package de.norrerex.aquagts.ui;

import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.atlantis.ui.internal.Buttons;
import de.norrerex.aquagts.helper.Config;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;

public class LoadingUI implements IPage {
    private static final PageOptions OPTIONS = PageOptions.builder().setTitleAlignment(PageOptions.TextAlignment.CENTER).setInventoryHidden(true).setRows(6).build();
    /**
     * Counts onUpdate calls between frames; reset to 0 each time a frame is drawn.
     */
    private int tick = 0;
    /**
     * Index of the next frame to draw, or -1 once the animation has finished.
     */
    private int frame = 0;
    private final ItemStack stack = new ItemStack(Blocks.field_150397_co, 1, EnumDyeColor.BLUE.func_176765_a());


    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return OPTIONS;
    }

    @Override
    public Buttons onUpdate(long tick, EntityPlayerMP player, Buttons buttons) {
        if (this.frame > -1) {
            this.tick++;
            if (this.tick >= 2) {
                this.tick = 0;
                // Frame 0 has no predecessor to clear. Clearing runs before filling, so a slot
                // present in both frames, such as 17 in the third and fourth frames, stays filled.
                if (this.frame > 0) for (int i : FRAMES[this.frame - 1]) buttons.setButton(i, Button.emptyButton(i));
                for (int i : FRAMES[this.frame]) buttons.setButton(i, Button.builder().setName("").setItem(this.stack).setIndex(i).build());
                this.frame++;
                if (this.frame >= FRAMES.length) {
                    this.frame = -1;
                    OpenMainMenu.open(player);
                }
            }
        }
        return buttons;
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        return Config.format("generalUITitle");
    }


    /**
     * Slot indices to fill for each frame; the first entry is empty, and the three trailing empty
     * entries clear the final slots and then hold an empty page for two more frames before the
     * menu opens.
     */
    private static final int[][] FRAMES = {
            new int[0],
            {26, 35},
            {25, 34, 17, 44},
            {24, 33, 16, 43, 17, 35, 44},
            {23, 32, 15, 42, 16, 34, 43},
            {22, 31, 14, 41, 15, 33, 42, 17},
            {21, 30, 13, 40, 14, 32, 41, 16, 17, 26, 35, 44},
            {20, 29, 12, 39, 13, 31, 40, 15, 16, 25, 34, 43, 17},
            {19, 28, 11, 38, 12, 30, 39, 14, 15, 24, 33, 42, 16},
            {18, 27, 10, 37, 11, 29, 38, 13, 14, 23, 32, 41, 15, 26, 44},
            {9, 36, 10, 28, 37, 12, 13, 22, 31, 40, 14, 25, 43, 17, 35},
            {9, 27, 36, 11, 12, 21, 30, 39, 13, 24, 42, 16, 34},
            {10, 11, 20, 29, 38, 12, 23, 41, 15, 33},
            {9, 10, 19, 28, 37, 11, 22, 40, 14, 32},
            {9, 18, 27, 36, 10, 21, 39, 13, 31},
            {9, 20, 38, 12, 30},
            {19, 37, 11, 29},
            {18, 36, 10, 28},
            {9, 27},
            new int[0],
            new int[0],
            new int[0]
    };
}
