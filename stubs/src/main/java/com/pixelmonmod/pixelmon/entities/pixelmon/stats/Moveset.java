// Stand-in for Pixelmon 8's Moveset: only what AquaGTS calls. Up to four attacks.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;

import java.util.ArrayList;
import java.util.List;

public class Moveset {
    private final List<Attack> attacks = new ArrayList<>();

    /** The attack in slot i, or null for an empty slot. */
    public Attack get(int i) {
        return i >= 0 && i < this.attacks.size() ? this.attacks.get(i) : null;
    }

    /** Adds to the first free slot; false when all four are taken. */
    public boolean add(Attack attack) {
        if (attack == null || this.attacks.size() >= 4) return false;
        return this.attacks.add(attack);
    }

    public int size() {
        return this.attacks.size();
    }
}
