// Stand-in for Pixelmon 8's Attack: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.pixelmon.enums.EnumType;

public class Attack {
    private final AttackBase move;

    public Attack(String moveName) {
        this.move = new AttackBase(moveName);
    }

    public AttackBase getActualMove() {
        return this.move;
    }

    public EnumType getActualType() {
        return this.move.getAttackType();
    }
}
