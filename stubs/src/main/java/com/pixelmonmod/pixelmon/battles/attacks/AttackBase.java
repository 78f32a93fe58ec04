// Stand-in for Pixelmon 8's move data (what Attack.getActualMove() returns): only what AquaGTS
// calls. A move is known by its English name; a small table gives the types of common moves.
package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.util.ITranslatable;

import java.util.HashMap;
import java.util.Map;

public class AttackBase implements ITranslatable {
    private static final Map<String, EnumType> TYPES = new HashMap<>();
    private static final Map<EnumType, String> FIRST_MOVES = new HashMap<>();

    static {
        move(EnumType.Normal, "Growl", "Tackle", "Scratch", "Pound", "Quick Attack", "Transform", "Splash", "Harden");
        move(EnumType.Fire, "Ember", "Flamethrower");
        move(EnumType.Water, "Water Gun", "Bubble", "Surf");
        move(EnumType.Electric, "Thunder Shock", "Thunderbolt");
        move(EnumType.Grass, "Vine Whip", "Absorb", "Leafage");
        move(EnumType.Ice, "Powder Snow");
        move(EnumType.Psychic, "Confusion", "Psychic");
        move(EnumType.Dragon, "Dragon Breath", "Outrage");
        move(EnumType.Flying, "Gust", "Peck");
        move(EnumType.Ghost, "Astonish");
        move(EnumType.Steel, "Metal Claw", "Iron Tail");
        move(EnumType.Fairy, "Fairy Wind");
        move(EnumType.Dark, "Bite");
        move(EnumType.Poison, "Poison Sting");
    }

    private static void move(EnumType type, String... names) {
        FIRST_MOVES.put(type, names[0]);
        for (String name : names) TYPES.put(name.toLowerCase(), type);
    }

    private final String name;
    private final EnumType type;

    /** A move by name; names missing from the table are Normal-type moves. */
    public AttackBase(String name) {
        this.name = name;
        EnumType t = TYPES.get(name.toLowerCase());
        this.type = t == null ? EnumType.Normal : t;
    }

    /** A beginner move of the given type ("Tackle" when the table has none). */
    public static String firstMoveOf(EnumType type) {
        String move = FIRST_MOVES.get(type);
        return move == null ? "Tackle" : move;
    }

    public EnumType getAttackType() {
        return this.type;
    }

    @Override
    public String getLocalizedName() {
        return this.name;
    }
}
