/*
 * Outcomes a page chooses when a dragged button is dropped.
 */
package de.norrerex.aquagts.atlantis.ui.api;

public enum StopDragResult {
    SNAPBACK,
    DISALLOW,
    DESTROY,
    EXCHANGE,
    EXCHANGE_INSTANT
}
