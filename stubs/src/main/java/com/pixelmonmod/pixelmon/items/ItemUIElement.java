// Stand-in for Pixelmon 8's ItemUIElement: only what AquaGTS calls. builder()...build() gives a
// pixelmon:ui_element stack whose "UIElement" NBT compound holds the text and drawing settings
// (colours as 0-255 RGBA ints) and whose display name is its text.
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.TextJustification;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ItemUIElement {
    public static final String ID = "pixelmon:ui_element";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String text = null;
        private float textScale = 1F;
        private int[] color = {255, 255, 255, 255};
        private int[] hoverColor = null;
        private String image = null;
        private float u = 0F, v = 0F;
        private float textureWidth = 256F, textureHeight = 256F;
        private int width = 16, height = 16;
        private int posOffsetX = 0, posOffsetY = 0;
        private int[] posOverride = null;
        private TextJustification justification = TextJustification.LEFT;

        private static int unit(float f) {
            return Math.round(Math.max(0F, Math.min(1F, f)) * 255F);
        }

        public Builder setText(String text) { this.text = text; return this; }
        public Builder setTextScale(float scale) { this.textScale = scale; return this; }
        public Builder setColor(int r, int g, int b, int a) { this.color = new int[]{r, g, b, a}; return this; }
        public Builder setColor(float r, float g, float b, float a) { return setColor(unit(r), unit(g), unit(b), unit(a)); }
        public Builder setHoverColor(int r, int g, int b, int a) { this.hoverColor = new int[]{r, g, b, a}; return this; }
        public Builder setHoverColor(float r, float g, float b, float a) { return setHoverColor(unit(r), unit(g), unit(b), unit(a)); }
        public Builder setImage(String image) { this.image = image; return this; }
        public Builder setUV(float u, float v) { this.u = u; this.v = v; return this; }
        public Builder setTextureSize(int width, int height) { return setTextureSize((float) width, (float) height); }
        public Builder setTextureSize(float width, float height) { this.textureWidth = width; this.textureHeight = height; return this; }
        public Builder setSize(int width, int height) { this.width = width; this.height = height; return this; }
        public Builder setPosOffset(int x, int y) { this.posOffsetX = x; this.posOffsetY = y; return this; }
        public Builder setPosOverride(int x, int y) { this.posOverride = new int[]{x, y}; return this; }
        public Builder setTextJustification(TextJustification justification) { this.justification = justification; return this; }

        public ItemStack build() {
            NBTTagCompound ui = new NBTTagCompound();
            if (this.text != null) ui.setString("Text", this.text);
            ui.setFloat("TextScale", this.textScale);
            ui.setIntArray("Color", this.color.clone());
            if (this.hoverColor != null) ui.setIntArray("HoverColor", this.hoverColor.clone());
            if (this.image != null) ui.setString("Image", this.image);
            ui.setFloat("U", this.u);
            ui.setFloat("V", this.v);
            ui.setFloat("TextureWidth", this.textureWidth);
            ui.setFloat("TextureHeight", this.textureHeight);
            ui.setInteger("Width", this.width);
            ui.setInteger("Height", this.height);
            ui.setInteger("PosOffsetX", this.posOffsetX);
            ui.setInteger("PosOffsetY", this.posOffsetY);
            if (this.posOverride != null) ui.setIntArray("PosOverride", this.posOverride.clone());
            ui.setString("Justification", this.justification.name());
            NBTTagCompound tag = new NBTTagCompound();
            tag.setTag("UIElement", ui);
            ItemStack stack = new ItemStack(Item.func_111206_d(ID));
            stack.func_77982_d(tag);
            if (this.text != null) stack.func_151001_c(this.text);
            return stack;
        }
    }
}
