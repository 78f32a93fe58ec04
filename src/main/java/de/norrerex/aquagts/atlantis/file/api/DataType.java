/*
 * Five plain constants naming configuration and data kinds, with no fields or methods.
 */
package de.norrerex.aquagts.atlantis.file.api;

public enum DataType {
    ALL,
    CONFIGURATION,
    ALL_DATA,
    DATA,
    PLAYER_DATA
}
