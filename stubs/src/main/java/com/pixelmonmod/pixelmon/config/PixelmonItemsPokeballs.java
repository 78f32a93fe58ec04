// Stand-in for Pixelmon 8's PixelmonItemsPokeballs: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.config;

import net.minecraft.item.Item;

public class PixelmonItemsPokeballs {
    public static final Item pokeBall = Item.func_111206_d("pixelmon:poke_ball");
}
