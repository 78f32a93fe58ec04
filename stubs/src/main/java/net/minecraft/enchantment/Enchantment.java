// Stand-in for Minecraft 1.12.2's Enchantment: only what AquaGTS and the other stand-ins call.
package net.minecraft.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/**
 * An enchantment type. The registry holds a fixed set of common ones under their numeric ids,
 * which the "ench" list of an item stack stores. Enchantments are singletons (identity equals).
 */
public class Enchantment {
    private static final Map<Integer, Enchantment> REGISTRY = new LinkedHashMap<>();

    /** Every registered enchantment. */
    public static final Iterable<Enchantment> field_185264_b = Collections.unmodifiableCollection(REGISTRY.values());

    public static final Enchantment PROTECTION = register(0, "protection", "Protection", 4);
    public static final Enchantment FIRE_PROTECTION = register(1, "fire_protection", "Fire Protection", 4);
    public static final Enchantment FEATHER_FALLING = register(2, "feather_falling", "Feather Falling", 4);
    public static final Enchantment BINDING_CURSE = register(10, "binding_curse", "Curse of Binding", 1);
    public static final Enchantment SHARPNESS = register(16, "sharpness", "Sharpness", 5);
    public static final Enchantment SMITE = register(17, "smite", "Smite", 5);
    public static final Enchantment KNOCKBACK = register(19, "knockback", "Knockback", 2);
    public static final Enchantment FIRE_ASPECT = register(20, "fire_aspect", "Fire Aspect", 2);
    public static final Enchantment LOOTING = register(21, "looting", "Looting", 3);
    public static final Enchantment EFFICIENCY = register(32, "efficiency", "Efficiency", 5);
    public static final Enchantment SILK_TOUCH = register(33, "silk_touch", "Silk Touch", 1);
    public static final Enchantment UNBREAKING = register(34, "unbreaking", "Unbreaking", 3);
    public static final Enchantment FORTUNE = register(35, "fortune", "Fortune", 3);
    public static final Enchantment POWER = register(48, "power", "Power", 5);
    public static final Enchantment INFINITY = register(51, "infinity", "Infinity", 1);
    public static final Enchantment MENDING = register(70, "mending", "Mending", 1);
    public static final Enchantment VANISHING_CURSE = register(71, "vanishing_curse", "Curse of Vanishing", 1);

    private final int id;
    private final ResourceLocation registryName;
    private final String name;
    private final int maxLevel;

    private Enchantment(int id, String path, String name, int maxLevel) {
        this.id = id;
        this.registryName = new ResourceLocation(path);
        this.name = name;
        this.maxLevel = maxLevel;
    }

    private static Enchantment register(int id, String path, String name, int maxLevel) {
        Enchantment enchantment = new Enchantment(id, path, name, maxLevel);
        REGISTRY.put(id, enchantment);
        return enchantment;
    }

    /** The enchantment with that numeric id, or null. */
    public static Enchantment getEnchantmentByID(int id) {
        return REGISTRY.get(id);
    }

    /** The numeric id stored in an "ench" list. */
    public static int getEnchantmentID(Enchantment enchantment) {
        return enchantment.id;
    }

    /** The translation key, e.g. "enchantment.sharpness"; I18n gives its English name. */
    public String func_77320_a() {
        return "enchantment." + registryName.func_110623_a();
    }

    /** Name and level, e.g. "Sharpness III"; one-level enchantments leave the level out at level 1. */
    public String func_77316_c(int level) {
        if (level == 1 && maxLevel == 1) return name;
        return name + " " + roman(level);
    }

    public String getDefaultName() {
        return name;
    }

    /** Roman numerals for 1..3999, plain digits otherwise. */
    private static String roman(int n) {
        if (n < 1 || n > 3999) return String.valueOf(n);
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] symbols = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            while (n >= values[i]) {
                out.append(symbols[i]);
                n -= values[i];
            }
        }
        return out.toString();
    }

    @Override
    public String toString() {
        return "Enchantment{" + registryName + "}";
    }
}
