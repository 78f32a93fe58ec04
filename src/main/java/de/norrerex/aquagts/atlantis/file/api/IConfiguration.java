/*
 * Marker type with no members; Config stores and serializes any implementation of it.
 */
package de.norrerex.aquagts.atlantis.file.api;

public interface IConfiguration { }
