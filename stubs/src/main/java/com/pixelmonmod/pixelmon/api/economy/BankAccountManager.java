// Stand-in for Pixelmon 8's money manager (Pixelmon.moneyManager): only what AquaGTS calls.
// Every player UUID gets an account holding 0 on first access.
package com.pixelmonmod.pixelmon.api.economy;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BankAccountManager {
    private final Map<UUID, IPixelmonBankAccount> accounts = new ConcurrentHashMap<>();

    /** Empty only for a null UUID. */
    public Optional<IPixelmonBankAccount> getBankAccount(UUID uuid) {
        if (uuid == null) return Optional.empty();
        return Optional.of(this.accounts.computeIfAbsent(uuid, id -> new BankAccount(id, 0)));
    }
}
