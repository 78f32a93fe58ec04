/*
 * Builds a page for picking a duration in milliseconds by clicking fixed steps. Each click opens a
 * new TimeKeyboard holding the adjusted total. INCREMENTS, TIMES and SLOTS are parallel: entry i
 * gives the step, its label and the slot of its add button, and the matching subtract button sits
 * one row lower. Reset, confirm and back buttons complete the page. Confirm passes the total to
 * parent.open with id 0, and back passes -1 and null.
 */
package de.norrerex.aquagts.ui.entry;

import com.pixelmonmod.pixelmon.enums.TextJustification;
import com.pixelmonmod.pixelmon.items.ItemUIElement;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.TimeHelper;
import de.norrerex.aquagts.ui.IPassthrough;

import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;

public class TimeKeyboard implements IPage
{
    private final IPassthrough parent;
    private final long time;

    public TimeKeyboard(IPassthrough parent)
    {
        this(parent, 0L);
    }

    public TimeKeyboard(IPassthrough parent, long time)
    {
        this.parent = parent;
        // Clamping here means a subtraction past zero lands on 0. For example, 60_000 minus
        // 1_800_000 gives a new page with time 0, not a negative duration.
        this.time = Math.max(0L, time);
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player)
    {
        return PageOptions.builder().setInventoryHidden(true).setRows(6).build();
    }

    /**
     * Steps in milliseconds: 60_000 is one minute and 86_400_000 is 24 hours, matching the TIMES
     * labels.
     */
    private static final long[] INCREMENTS = {60_000L, 1_800_000L, 3_600_000L, 14_400_000L, 86_400_000L};
    private static final String[] TIMES = {"1m", "30m", "1h", "4h", "24h"};
    private static final int[] SLOTS = {11,12,13,14,15};

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons)
    {
        // A zero total greys out reset and confirm and leaves them without click actions, so a
        // duration of 0 is never confirmed.
        boolean empty = time == 0L;
        for (int i = 0; i < 5; i++)
        {
            // Copied into an effectively final local so each lambda captures its own index.
            int j = i;
            // Green add button at SLOTS[i]; the red subtract button below sits at SLOTS[i] + 9, so
            // "1h" adds at 13 and subtracts at 22.
            buttons.add(Button.builder().setItem(ItemUIElement.builder().setText(TIMES[i]).setTextScale(14F).setPosOffset(9,6).setTextJustification(TextJustification.CENTER).setColor(0F,1F,0F,1F).setHoverColor(0F,0.8F,0F,1F).build()).setIndex(SLOTS[i]).setClickAction(clickData -> AquaUI.openUI(clickData.player, new TimeKeyboard(parent, time + INCREMENTS[j]))).build());
            buttons.add(Button.builder().setItem(ItemUIElement.builder().setText(TIMES[i]).setTextScale(14F).setPosOffset(9,6).setTextJustification(TextJustification.CENTER).setColor(1F,0F,0F,1F).setHoverColor(0.8F,0F,0F,1F).build()).setIndex(SLOTS[i] + 9).setClickAction(clickData -> AquaUI.openUI(clickData.player, new TimeKeyboard(parent, time - INCREMENTS[j]))).build());
        }
        // Reset button at index 40 opens a fresh page with time 0.
        Button.Builder button =  Button.builder().setItem(ItemUIElement.builder()
                .setImage("pixelmon:textures/gui/uielements/tile164.png").setTextureSize(16F,16F)
                .setSize(16,16).setPosOffset(1,1)
                .setColor(empty ? 150 : 255,empty ? 150 : 0,empty ? 150 : 0, 255)
                .setHoverColor(empty ? 150 : 200,empty ? 150 : 0,empty ? 150 : 0, 255).build())
                .setIndex(40);
        if (!empty)
            button.setClickAction(clickData -> AquaUI.openUI(clickData.player, new TimeKeyboard(parent, 0L)));
        buttons.add(button.build());
        // Green confirm button at index 42 passes the current total to the parent.
        button =  Button.builder().setItem(ItemUIElement.builder()
                .setImage("pixelmon:textures/gui/uielements/tile165.png").setTextureSize(16F,16F)
                .setSize(16,16).setPosOffset(1,1)
                .setColor(empty ? 150 : 0,empty ? 150 : 255,empty ? 150 : 0, 255)
                .setHoverColor(empty ? 150 : 0,empty ? 150 : 200,empty ? 150 : 0, 255).build())
                .setIndex(42);
        if (!empty)
            button.setClickAction(clickData -> parent.open(clickData.player, 0, time));
        buttons.add(button.build());
        // Yellow back button at index 38 is always active, whatever the total.
        button =  Button.builder().setItem(ItemUIElement.builder()
                .setImage("pixelmon:textures/gui/uielements/tile161.png").setTextureSize(16F,16F)
                .setSize(16,16).setPosOffset(1,1)
                .setColor(255,255,0, 255)
                .setHoverColor(220,220,0, 255).build())
                .setIndex(38).setClickAction(clickData -> parent.open(clickData.player, -1, null));
        buttons.add(button.build());
    }

    @Override
    public String getDisplayName(EntityPlayerMP player)
    {
        // The title shows the total through TimeHelper.toTimeString, formatted under the
        // "duration" key.
        return Config.format("duration", TimeHelper.toTimeString(time));
    }
}
