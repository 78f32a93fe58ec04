// Stand-in for Pixelmon 8's IPixelmonBankAccount: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.api.economy;

public interface IPixelmonBankAccount {
    int getMoney();

    /** Adds the amount; a negative amount subtracts. */
    void changeMoney(int amount);
}
