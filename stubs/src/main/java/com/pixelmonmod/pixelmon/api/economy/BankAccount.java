// Stand-in for Pixelmon 8's bank account: the account behind IPixelmonBankAccount.
package com.pixelmonmod.pixelmon.api.economy;

import java.util.UUID;

public class BankAccount implements IPixelmonBankAccount {
    private final UUID owner;
    private int money;

    public BankAccount(UUID owner, int money) {
        this.owner = owner;
        this.money = money;
    }

    @Override
    public synchronized int getMoney() {
        return this.money;
    }

    @Override
    public synchronized void changeMoney(int amount) {
        this.money += amount;
    }

    @Override
    public String toString() {
        return "BankAccount{" + this.owner + ": " + getMoney() + "}";
    }
}
