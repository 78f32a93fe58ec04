/*
 * Builds a chest-style on-screen keyboard page for entering a string. The text is held in the
 * final field value, and each edit opens a fresh TextKeyboard carrying the new text instead of
 * changing this one. addButtons lays out letter buttons and delete, clear, confirm and back
 * controls. It also stores the player and registers keyPress with the player's Pixelmon party
 * storage, so typed keys edit the text too. Confirm passes the text and this page's id to
 * parent.open, back passes -1 and null, and onClose removes the key listener.
 */
package de.norrerex.aquagts.ui.entry;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.enums.TextJustification;
import com.pixelmonmod.pixelmon.items.ItemUIElement;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickState;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.ui.IPassthrough;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.apache.commons.lang3.StringUtils;

public class TextKeyboard implements IPage
{
    private final IPassthrough parent;
    /**
     * Passed back unchanged to parent.open on confirm, so the parent can tell which field was
     * entered.
     */
    private final int id;
    private final String name;
    private final String value;
    /**
     * Only assigned in addButtons; keyPress reads it, so it relies on addButtons having run first.
     */
    private EntityPlayerMP player;

    public TextKeyboard(IPassthrough parent, int id, String name)
    {
        // A new keyboard starts with empty text.
        this(parent, id, name, "");
    }

    public TextKeyboard(IPassthrough parent, int id, String name, String value)
    {
        this.parent = parent;
        this.id = id;
        this.name = name;
        this.value = value;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player)
    {
        return PageOptions.builder().setInventoryHidden(true).setRows(3).build();
    }

    //Handled as a scheduled task on the server thread
    public void keyPress(int code, char key)
    {
        FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(() -> {
            String str = String.valueOf(key);
            // Printable ASCII characters are appended, so value "ab" and key 'c' open a page with
            // "abc". Deletion needs code 14, the '\b' char and non-empty text all at once; any
            // other key does nothing.
            if (StringUtils.isAsciiPrintable(str))
                AquaUI.openUI(player, new TextKeyboard(parent, id, name, value + str));
            else if (code == 14 && key == '\b' && !value.isEmpty())
                AquaUI.openUI(player, new TextKeyboard(parent, id, name, value.substring(0, value.length() - 1)));
        });
    }

    private static final Method keyPress;

    static
    {
        Method method;
        try
        {
            // registerKeyListener takes a reflective Method handle, so it is looked up once when
            // the class loads. If the lookup fails, keyPress stays null.
            method = TextKeyboard.class.getMethod("keyPress", int.class, char.class);
        } catch (NoSuchMethodException e)
        {
            method = null;
            e.printStackTrace();
        }
        keyPress = method;
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons)
    {
        this.player = player;
        PlayerPartyStorage pps = Pixelmon.storageManager.getParty(player);

        // Registered on every page build, since each edit opens a new TextKeyboard that must
        // receive the following key presses.
        pps.registerKeyListener(this, keyPress);

        boolean empty = value.isEmpty();
        int i = 0;
        // Letter buttons take indices 0 to 26 in ALPHABET order, with the space last.
        // Shift-clicking appends the capitalized letter: with value "x", shift on "a" gives "xA",
        // and capitalize leaves the space unchanged.
        for (String l : ALPHABET)
        {
            buttons.add(Button.builder().setIndex(i).setItem(getLetterButton(l))
                    .setClickAction(clickData -> AquaUI.openUI(clickData.player, new TextKeyboard(parent, id, name, value + (clickData.clickState.getStyle() == ClickState.ClickStyle.SHIFT ? StringUtils.capitalize(l) : l))))
                    .build());
            i++;
        }
        // Delete-last-character button at index 39. While the text is empty it is drawn grey and
        // gets no click action, so substring is never called on an empty value.
        Button.Builder button =  Button.builder().setItem(ItemUIElement.builder()
                    .setImage("pixelmon:textures/gui/uielements/sheet1.png").setUV(96F,32F)
                    .setTextureSize(256F,256F).setSize(16,16).setPosOffset(1,1)
                    .setColor(empty ? 150 : 255,empty ? 150 : 0,empty ? 150 : 0, 255)
                    .setHoverColor(empty ? 150 : 200,empty ? 150 : 0,empty ? 150 : 0, 255).build())
                .setIndex(39);

        if (!empty)
            button.setClickAction(clickData -> AquaUI.openUI(clickData.player, new TextKeyboard(parent, id, name, value.substring(0, value.length() - 1))));
        buttons.add(button.build());
        // Clear button at index 41 resets the text to "". It follows the same grey, inactive rule
        // when the text is already empty.
        button =  Button.builder().setItem(ItemUIElement.builder()
                .setImage("pixelmon:textures/gui/uielements/sheet1.png").setUV(64F,160F)
                .setTextureSize(256F,256F).setSize(16,16).setPosOffset(1,1)
                .setColor(empty ? 150 : 255,empty ? 150 : 0,empty ? 150 : 0, 255)
                .setHoverColor(empty ? 150 : 200,empty ? 150 : 0,empty ? 150 : 0, 255).build())
                .setIndex(41);
        if (!empty)
            button.setClickAction(clickData -> AquaUI.openUI(clickData.player, new TextKeyboard(parent, id, name, "")));
        buttons.add(button.build());
        // Green confirm button at index 43 hands id and value to the parent. It stays inactive on
        // empty text, so an empty string is never confirmed.
        button =  Button.builder().setItem(ItemUIElement.builder()
                .setImage("pixelmon:textures/gui/uielements/sheet1.png").setUV(80F,160F)
                .setTextureSize(256F,256F).setSize(16,16).setPosOffset(1,1)
                .setColor(empty ? 150 : 0,empty ? 150 : 255,empty ? 150 : 0, 255)
                .setHoverColor(empty ? 150 : 0,empty ? 150 : 200,empty ? 150 : 0, 255).build())
                .setIndex(43);
        if (!empty)
            button.setClickAction(clickData -> parent.open(clickData.player, id, value));
        buttons.add(button.build());
        // Yellow back button at index 37 is always active and sends -1 and null to the parent.
        button =  Button.builder().setItem(ItemUIElement.builder()
                .setImage("pixelmon:textures/gui/uielements/sheet1.png").setUV(16F,160F)
                .setTextureSize(256F,256F).setSize(16,16).setPosOffset(1,1)
                .setColor(255,255,0, 255)
                .setHoverColor(200,200,0, 255).build())
                .setIndex(37).setClickAction(clickData -> parent.open(clickData.player, -1, null));
        buttons.add(button.build());
    }

    @Override
    public String getDisplayName(EntityPlayerMP player)
    {
        // The title is built from name and the current text through Config.format, so it changes
        // with each newly opened page.
        return Config.format(name, value);
    }

    @Override
    public boolean onClose(EntityPlayerMP player)
    {
        // Stops the party storage from forwarding key presses once this page closes.
        Pixelmon.storageManager.getParty(player).deregisterKeyListener();
        return true;
    }

    /**
     * Holds 27 entries, 26 letters and a space, one per letter-button index.
     */
    public static final String[] ALPHABET = {"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"," "};

    /**
     * Filled on the first getLetterButton call and then shared by every keyboard page.
     */
    private static final HashMap<String, ItemStack> BUTTON_MAP = new HashMap<>();

    public static ItemStack getLetterButton(String letter)
    {
        // The lookup lowercases its argument, so "A" and "a" share one item, and a string outside
        // ALPHABET gets null. The space is shown as "_".
        if (BUTTON_MAP.isEmpty())
            for (String l : ALPHABET)
                BUTTON_MAP.put(l, ItemUIElement.builder().setColor(1F,1F,1F,1F).setHoverColor(0F,0F,0F,1F).setText(" ".equals(l) ? "_" : l).setTextScale(28F).setPosOffset(10,2).setTextJustification(TextJustification.CENTER).build());
        return BUTTON_MAP.get(letter.toLowerCase());
    }
}
