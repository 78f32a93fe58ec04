/*
 * Two plain modes with no values or behaviour defined here.
 */
package de.norrerex.aquagts.enums;

public enum ModifierMode {

    Add, Multiply
}
