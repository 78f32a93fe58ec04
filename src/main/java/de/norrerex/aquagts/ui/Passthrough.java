/*
 * Single-method contract for opening a numbered page for a player, passing untyped extra data.
 */
package de.norrerex.aquagts.ui;

import de.norrerex.atlantis.util.entity.PlayerReference;

public interface Passthrough {
    void open(PlayerReference player, int page, Object data);
}
