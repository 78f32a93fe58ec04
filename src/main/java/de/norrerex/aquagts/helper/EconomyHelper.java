/*
 * Wraps the Pixelmon bank-account lookup by UUID so callers can read, test, credit and debit money
 * without handling a missing account.
 */
package de.norrerex.aquagts.helper;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.economy.IPixelmonBankAccount;

import java.util.UUID;

public class EconomyHelper {
    /**
     * A missing account becomes null, and each method below treats that as having no money rather
     * than failing.
     */
    private static IPixelmonBankAccount getAccount(UUID player) {
        return Pixelmon.moneyManager.getBankAccount(player).orElse(null);
    }
    public static int getBalance(UUID player) {
        IPixelmonBankAccount account = getAccount(player);
        return account != null ? account.getMoney() : 0;
    }
    public static boolean hasBalance(UUID player, int compare) {
        return getBalance(player) >= compare;
    }
    public static void addBalance(UUID player, int amount) {
        IPixelmonBankAccount account = getAccount(player);
        // Crediting a player who has no account does nothing.
        if (account != null) account.changeMoney(amount);
    }
    public static boolean deductBalance(UUID player, int amount) {
        IPixelmonBankAccount account = getAccount(player);
        // A debit only happens when the whole amount is covered; with a balance of 50 and an
        // amount of 60 it returns false and leaves the 50 untouched.
        if (account != null && account.getMoney() >= amount) {
            account.changeMoney(-amount);
            return true;
        }
        return false;
    }
}
