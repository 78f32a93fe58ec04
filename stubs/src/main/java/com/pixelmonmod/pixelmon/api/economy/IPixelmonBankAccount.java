// Stand-in for Pixelmon 8's IPixelmonBankAccount: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.api.economy;

import java.util.UUID;

public interface IPixelmonBankAccount {
    UUID getOwnerUUID();

    int getMoney();

    void setMoney(int money);

    /** Adds the amount; a negative amount subtracts. */
    void changeMoney(int amount);
}
