/*
 * Holds the display settings of a page: container form, rows, drag support, title alignment,
 * refresh rate and whether the player inventory is hidden. Instances start with the constructor
 * defaults. Only the nested Builder changes them, writing directly into one new instance that
 * build returns. hashCode folds the settings into one number, and AquaUIContainer compares that
 * number between updates to detect an options change.
 */
package de.norrerex.aquagts.atlantis.ui.api;

public class PageOptions {

    /**
     * Shared instance returned by defaults(); any Page built without setPageOptions uses this very
     * object.
     */
    private static final PageOptions DEFAULTS = new PageOptions();
    private FormFactor formFactor;
    private int rows;
    private boolean draggable;
    private TextAlignment titleAlignment;
    private long refreshRate;
    private boolean inventoryHidden;

    public PageOptions() {
        formFactor = FormFactor.CHEST;
        rows = -1;
        draggable = false;
        titleAlignment = TextAlignment.LEFT;
        refreshRate = 1L;
        inventoryHidden = false;
    }

    public FormFactor getFormFactor() {
        return formFactor;
    }

    public int getRows() {
        return rows;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public TextAlignment getTitleAlignment() {
        return titleAlignment;
    }

    public long getRefreshRate() {
        return refreshRate;
    }

    public boolean isInventoryHidden() {
        return inventoryHidden;
    }

    @Override
    public int hashCode() {
        // Concatenates the fields as decimal digits and hashes that string; the defaults give
        // "-1"+"0"+"0"+"0"+"1"+"0" = "-100010". AquaUIContainer compares this value to decide
        // whether to reopen the UI.
        return (rows + "" + formFactor.ordinal() + "" + (draggable ? "1" : "0") + "" + titleAlignment.ordinal() + "" + refreshRate + "" + (inventoryHidden ? "1" : "0")).hashCode();
    }

    /**
     * Returns the same shared object on each call, not a copy.
     */
    public static PageOptions defaults() {
        return DEFAULTS;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Each Builder owns a fresh PageOptions, so building never touches DEFAULTS; build hands
         * out that object itself.
         */
        private final PageOptions options = new PageOptions();

        public Builder setFormFactor(FormFactor formFactor) {
            options.formFactor = formFactor;
            return this;
        }

        public Builder setRows(int rows) {
            options.rows = rows;
            return this;
        }

        public Builder setDraggable(boolean draggable) {
            options.draggable = draggable;
            return this;
        }

        public Builder setTitleAlignment(TextAlignment alignment) {
            options.titleAlignment = alignment;
            return this;
        }

        public Builder setRefreshRate(long rate) {
            options.refreshRate = rate;
            return this;
        }

        public Builder setInventoryHidden(boolean hidden) {
            options.inventoryHidden = hidden;
            return this;
        }

        public PageOptions build() {
            return options;
        }
    }

    /**
     * Each form names its container id, its slot count and whether it uses rows. Only CHEST has
     * rows, and AquaUIContainer gives it a fixed grid of 6 rows of 9, which matches its 9 * 6 = 54
     * slots. Every other form gets one slot for each index up to the inventory's func_70302_i_()
     * count.
     */
    public enum FormFactor {
        CHEST("minecraft:container", 9 * 6, true),
        FURNACE("minecraft:furnace", 3, false),
        ENCHANTING_TABLE("minecraft:enchanting_table", 2, false),
        VILLAGER_TRADE("minecraft:villager", 3, false),
        ANVIL("minecraft:anvil", 3, false),
        CRAFTING_TABLE("minecraft:crafting_table", 10, false),
        DISPENSER("minecraft:dispenser", 9, false),
        BREWING_STAND("minecraft:brewing_stand", 5, false),
        HOPPER("minecraft:hopper", 5, false);

        private final String id;
        private final int slots;
        private final boolean hasRows;

        FormFactor(String id, int slots, boolean hasRows) {
            this.id = id;
            this.slots = slots;
            this.hasRows = hasRows;
        }

        public String getID() {
            return id;
        }

        public boolean hasRows() {
            return hasRows;
        }

        public int getSlots() {
            return slots;
        }
    }

    public enum TextAlignment {
        LEFT, CENTER, RIGHT
    }
}
