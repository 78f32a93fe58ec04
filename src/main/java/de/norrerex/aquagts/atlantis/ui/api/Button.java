package de.norrerex.aquagts.atlantis.ui.api;

import java.util.function.Consumer;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.text.TextFormatting;

/**
 * Mutable button data. Every setter marks the button dirty; Builder writes fields directly and
 * relies on hasChanged starting true.
 */
public class Button {
    public String name;
    public String lore;
    public ItemStack item;
    public Integer flags;
    public boolean stackOverride;
    public boolean hasEffect;
    public int index;
    /**
     * Stays -1 until setPage or Builder.setPage assigns a value.
     */
    public int page = -1;
    public Consumer<ClickData> clickAction = null;
    /**
     * Starts true so a newly built button always counts as changed until markClean is called.
     */
    public boolean hasChanged = true;
    /**
     * True only for buttons made by the protected constructor without a Builder, i.e. emptyButton.
     */
    public boolean empty = false;

    /**
     * Standard constructor for creating a button
     * @param name The item's display name
     * @param lore The item's lore list
     * @param item The itemstack for the button's item
     * @param index The inventory slot for the button
     */
    public Button(String name, String lore, ItemStack item, int index) {
        // 127 sets the seven low bits of the HideFlags mask.
        this(name, lore, item, index, 127, false);
    }

    /**
     * Standard constructor for creating a button
     * @param name The item's display name
     * @param lore The item's lore list
     * @param item The itemstack for the button's item
     * @param index The inventory slot for the button
     * @param hasEffect Should the item have the effect?
     */
    public Button(String name, String lore, ItemStack item, int index, boolean hasEffect) {
        this(name, lore, item, index, 127, hasEffect);
    }

    /**
     * Standard constructor for creating a button
     * @param name The item's display name
     * @param lore The item's lore list
     * @param item The itemstack for the button's item
     * @param index The inventory slot for the button
     * @param flags Bitmask for HideFlags
     */
    public Button(String name, String lore, ItemStack item, int index, Integer flags) {
        this(name, lore, item, index, flags, false);
    }

    /**
     * Standard constructor for creating a button
     * @param name The item's display name
     * @param lore The item's lore list
     * @param item The itemstack for the button's item
     * @param index The inventory slot for the button
     * @param flags Bitmask for HideFlags
     * @param hasEffect Should the item have the effect?
     */
    public Button(String name, String lore, ItemStack item, int index, Integer flags, boolean hasEffect) {
        this.name = name;
        this.lore = lore;
        this.item = item;
        this.index = index;
        this.stackOverride = false;
        this.flags = flags;
        this.hasEffect = hasEffect;
    }

    /**
     * Create minimal button
     * @param item The itemstack containing all button information
     * @param index The inventory slot of the button
     */
    public Button(ItemStack item, int index) {
        this.name = "";
        this.lore = null;
        this.item = item;
        this.index = index;
        // With stackOverride, getDisplay returns the stack as given; the empty name and null lore
        // are never applied.
        this.stackOverride = true;
        this.flags = null;
        this.hasEffect = false;
    }

    /**
     * item is left null, so getDisplay returns the empty stack field_190927_a.
     */
    protected Button() {
        this.name = "";
        this.lore = null;
        this.index = 0;
        this.stackOverride = false;
        this.flags = null;
        this.hasEffect = false;
        this.empty = true;
    }

    /**
     * Writes onto and returns the button's own ItemStack, not a copy, and repeats the writes on
     * every call. HasEffect is only ever written as true, and a null flags value leaves an
     * existing HideFlags tag in place.
     */
    public ItemStack getDisplay() {
        if (item == null) {
            return ItemStack.field_190927_a;
        }
        if (stackOverride) {
            return item;
        } else {
            item.func_151001_c(name);
            if (lore != null) {
                NBTTagList loreList = new NBTTagList();
                // One lore entry per line: "a\nb" gives two entries. String.split drops trailing
                // empty parts, so "a\n" gives one.
                String[] loreLines = this.lore.split("\n");
                for (String loreLine : loreLines) {
                    loreList.func_74742_a(new NBTTagString(loreLine));
                }
                item.func_190925_c("display").func_74782_a("Lore", loreList);
            }
            // Makes sure a compound exists before the tag writes below.
            if (item.func_77978_p() == null) {
                item.func_77982_d(new NBTTagCompound());
            }
            item.func_77978_p().func_74778_a("tooltip", "");
            if (hasEffect) item.func_77978_p().func_74757_a("HasEffect", true);
            if (flags != null) item.func_77978_p().func_74768_a("HideFlags", flags);
            return item;
        }
    }

    public int getIndex() {
        return index;
    }

    public void markDirty() {
        hasChanged = true;
    }

    public void setIndex(int index) {
        this.index = index;
        this.markDirty();
    }

    public void setPage(int page) {
        this.page = page;
        this.markDirty();
    }
    public void setName(String name) {
        this.name = name;
        this.markDirty();
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
        this.markDirty();
    }

    public void setLore(String lore) {
        this.lore = lore;
        this.markDirty();
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
        this.markDirty();
    }

    public void setItem(ItemStack item) {
        this.item = item;
        this.markDirty();
    }

    public void setStackOverride(boolean stackOverride) {
        this.stackOverride = stackOverride;
        this.markDirty();
    }

    public void setClickAction(Consumer<ClickData> clickAction) {
        this.clickAction = clickAction;
        this.markDirty();
    }

    public void clearClickAction() {
        this.clickAction = null;
        this.markDirty();
    }

    /**
     * Only this resets hasChanged; every setter above sets it back to true.
     */
    public void markClean() {
        this.hasChanged = false;
    }

    public static Builder builder(){
        return new Builder();
    }

    public static class Builder {
        /**
         * A Builder holds exactly one Button. build() returns that same instance, so later builder
         * calls still change it and a second build() returns the same object.
         */
        private final Button button = new Button();

        public Builder() {
            // Reverses the empty flag set by the protected constructor and gives the same 127
            // flags default as the public constructors.
            this.button.empty = false;
            this.button.flags = 127;
        }

        public Builder setName(String name){
            this.button.name = name;
            return this;
        }

        public Builder setNameColour(TextFormatting colour){
            // Prepends to the current name, so call it after setName. setName("Back") then
            // setNameColour(RED) gives RED+"Back", while the reverse order loses the colour.
            this.button.name = colour + this.button.name;
            return this;
        }

        public Builder setLore(String lore){
            this.button.lore = lore;
            return this;
        }

        public Builder addLore(String... lore){
            for(String line : lore) addLoreLine(line);
            return this;
        }

        public Builder addLoreLine(String line){

            // The first line gets no leading newline. Lines "a" then "b" become RESET GRAY a, a
            // newline, then RESET GRAY b. setLore afterwards replaces all of them.
            if(this.button.lore == null) this.button.lore = "";

            if(!this.button.lore.isEmpty()) this.button.lore += "\n";

            this.button.lore = this.button.lore + (TextFormatting.RESET + "") + TextFormatting.GRAY + line;

            return this;
        }

        public Builder setItem(Item item){
            // Count 1 and metadata 0.
            return setItem(item, 1, 0);
        }

        public Builder setItem(Item item, int count, int metadata){
            return setItem(new ItemStack(item, count, metadata));
        }

        public Builder setItem(Block block){
            return setItem(Item.func_150898_a(block));
        }

        public Builder setItem(Block block, int count, int metadata){
            return setItem(Item.func_150898_a(block), count, metadata);
        }

        public Builder setItem(String id){
            return setItem(Item.func_111206_d(id));
        }

        public Builder setItem(String id, int count, int metadata){
            return setItem(Item.func_111206_d(id), count, metadata);
        }

        public Builder setItem(ItemStack stack){
            this.button.item = stack;
            return this;
        }

        public Builder hasStackOverride(boolean stackOverride){
            this.button.stackOverride = stackOverride;
            return this;
        }

        public Builder hasEffect(boolean hasEffect){
            this.button.hasEffect = hasEffect;
            return this;
        }

        public Builder setIndex(int index){
            this.button.index = index;
            return this;
        }

        public Builder setPage(int page){
            this.button.page = page;
            return this;
        }

        /**
         * Takes an int, so the Builder cannot set flags back to null.
         */
        public Builder setFlags(int flags){
            this.button.flags = flags;
            return this;
        }

        /**
         * Same effect as hasEffect(boolean).
         */
        public Builder setEffect(boolean hasEffect){
            this.button.hasEffect = hasEffect;
            return this;
        }

        /**
         * Same effect as hasStackOverride(boolean).
         */
        public Builder setStackOverride(boolean stackOverride){
            this.button.stackOverride = stackOverride;
            return this;
        }

        public Builder setClickAction(Consumer<ClickData> clickAction){
            this.button.clickAction = clickAction;
            return this;
        }

        public Button build(){
            return this.button;
        }

    }

    public static Button emptyButton() {
        return new Button();
    }

    public static Button emptyButton(int index) {
        Button button = new Button();
        // Goes through setIndex, so the button is also marked dirty.
        button.setIndex(index);
        return button;
    }
}
