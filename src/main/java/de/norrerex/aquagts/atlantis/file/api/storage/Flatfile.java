/*
 * Declares Flatfile as an implementation of IStorage that adds no members or behaviour.
 */
package de.norrerex.aquagts.atlantis.file.api.storage;

public class Flatfile implements IStorage {
}
