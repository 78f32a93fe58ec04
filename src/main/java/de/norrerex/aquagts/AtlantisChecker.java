/*
 * Checks whether the Atlantis class can be loaded by name and turns a failed lookup into a checked
 * exception, so callers can stop before relying on it.
 */
package de.norrerex.aquagts;

public class AtlantisChecker {
    private AtlantisChecker() {
        throw new IllegalStateException("Cannot instantiate this class");
    }

    public static void check() throws AtlantisNotFoundException {
        try {
            // The loaded class is discarded; only whether the lookup throws matters.
            Class.forName("de.norrerex.atlantis.Atlantis");
        } catch (ClassNotFoundException e) {
            throw new AtlantisNotFoundException();
        }
    }

    public static class AtlantisNotFoundException extends Exception {
        private AtlantisNotFoundException() {
            super("Atlantis not found! Please get it at https://www.curseforge.com/minecraft/mc-mods/atlantis-api");
        }
    }
}
