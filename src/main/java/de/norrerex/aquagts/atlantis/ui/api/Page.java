/*
 * Describes one UI page whose contents can differ per player. Rows, title and exit permission each
 * have a fixed value and an optional function of the player, and a set function wins over the
 * fixed value. Buttons come from a fixed set plus functions that are evaluated on every getButtons
 * call. Click handlers are looked up by slot index. The Builder fills a single Page instance, and
 * build returns that same instance.
 */
package de.norrerex.aquagts.atlantis.ui.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.entity.player.EntityPlayerMP;

public class Page implements IPage {

    //region Builder
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance, so calls made on the Builder after build
         * still change the returned Page.
         */
        private final Page page = new Page();

        public Builder addButton(Button button) {
            page.buttons.add(button);
            return this;
        }

        public Builder addButton(Function<EntityPlayerMP, Button> function) {
            page.buttonFuncs.add(function);
            return this;
        }

        /**
         * Registers the handler that onButtonClick runs for this slot index; a second call with
         * the same index replaces the earlier handler.
         */
        public Builder addButtonAction(int index, BiConsumer<EntityPlayerMP, ClickState> consumer) {
            page.onButtonClickActions.put(index, consumer);
            return this;
        }

        public Builder allowExit(boolean allowExit) {
            page.allowExit = allowExit;
            return this;
        }

        public Builder allowExit(Function<EntityPlayerMP, Boolean> function) {
            page.allowExitFunc = function;
            return this;
        }

        public Builder setRows(int rows) {
            page.rows = rows;
            return this;
        }

        public Builder setRows(Function<EntityPlayerMP, Integer> function) {
            page.rowsFunc = function;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            page.displayName = displayName;
            return this;
        }

        public Builder setDisplayName(Function<EntityPlayerMP, String> function) {
            page.displayNameFunc = function;
            return this;
        }

        public Builder setPageOptions(PageOptions options) {
            page.options = options;
            return this;
        }

        public Page build() {
            return page;
        }
    }
    //endregion

    private final Set<Button> buttons = new HashSet<>();
    private final ArrayList<Function<EntityPlayerMP, Button>> buttonFuncs = new ArrayList<>();
    private final HashMap<Integer, BiConsumer<EntityPlayerMP, ClickState>> onButtonClickActions = new HashMap<>();
    private boolean allowExit = true;
    private Function<EntityPlayerMP, Boolean> allowExitFunc = null;
    private int rows = 3;
    private Function<EntityPlayerMP, Integer> rowsFunc = null;
    private String displayName = "";
    private Function<EntityPlayerMP, String> displayNameFunc = null;
    /**
     * Starts as the shared PageOptions.defaults() instance unless setPageOptions replaces it.
     */
    private PageOptions options = PageOptions.defaults();

    private Page() {

    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return options;
    }

    @Override
    public Set<Button> getButtons(EntityPlayerMP player) {
        // The fixed set is copied first, so adding the per-player buttons never changes the stored
        // set; each function runs again on every call.
        Set<Button> buttons = new HashSet<>(this.buttons);
        for (Function<EntityPlayerMP, Button> function : buttonFuncs) {
            buttons.add(function.apply(player));
        }
        return buttons;
    }

    @Override
    public void onButtonClick(EntityPlayerMP player, int index, ClickState click) {
        // Slots with no registered handler are ignored; for example, a click on index 7 does
        // nothing when handlers exist only for 0 and 4.
        BiConsumer<EntityPlayerMP, ClickState> consumer = onButtonClickActions.get(index);
        if (consumer != null) {
            consumer.accept(player, click);
        }
    }

    @Override
    public boolean onClose(EntityPlayerMP player) {
        // A false result is what AquaUIContainer uses to reopen the page after the player closes
        // it.
        return allowExitFunc != null ? allowExitFunc.apply(player) : allowExit;
    }

    @Override
    public int getRows(EntityPlayerMP player) {
        return rowsFunc != null ? rowsFunc.apply(player) : rows;
    }

    @Override
    public String getDisplayName(EntityPlayerMP player) {
        return displayNameFunc != null ? displayNameFunc.apply(player) : displayName;
    }
}
