/*
 * Declares IStorage, an interface with no methods, implemented by Database and Flatfile.
 */
package de.norrerex.aquagts.atlantis.file.api.storage;

public interface IStorage {
}
