/*
 * Holds the identifier under which this library's own configs are registered and looked up.
 */
package de.norrerex.aquagts.atlantis;

public class Atlantis {
    public static final String ID = "atlantis";

}
