/*
 * Records one menu click: the mouse button, the click style, the page number and the time it was
 * created. A new state starts as SINGLE. tryDoubleClick compares it with the previous state and
 * upgrades it to DOUBLE when the two states match and the time between them is within the
 * configured double-click delay.
 */
package de.norrerex.aquagts.atlantis.ui.api;

import de.norrerex.aquagts.atlantis.file.api.AquaAPIData;

import net.minecraft.inventory.ClickType;

public class ClickState {
    private final MouseButton button;
    private final ClickStyle style;
    private ClickRate rate = ClickRate.SINGLE;
    private final int page;
    /**
     * The time is taken at construction, so the double-click gap is the time between creating the
     * two states.
     */
    private final long time = System.currentTimeMillis();

    public ClickState(MouseButton button, ClickStyle style, int page) {
        this.button = button;
        this.style = style;
        this.page = page;
    }

    public boolean isSameButton(ClickState state) {
        // Rate is compared too. A third quick click is compared with a state that is already
        // DOUBLE, so it does not match and stays SINGLE.
        return state != null && this.button == state.button && this.style == state.style && this.rate == state.rate;
    }

    public void tryDoubleClick(ClickState previous) {
        // The check is inclusive. If the delay were 300, clicks 300 ms apart would count as DOUBLE
        // and clicks 301 ms apart would not.
        if (this.isSameButton(previous) && this.time - previous.time <= AquaAPIData.getDoubleClickDelay()) {
            this.rate = ClickRate.DOUBLE;
        }
    }

    public MouseButton getButton() {
        return this.button;
    }

    public ClickStyle getStyle() {
        return this.style;
    }

    public ClickRate getRate() {
        return this.rate;
    }

    public int getPage() {
        return this.page;
    }

    public enum MouseButton {
        LEFT, RIGHT, MIDDLE, UNKNOWN;

        public static MouseButton get(int button) {
            // Codes 0, 1 and 2 map by ordinal to LEFT, RIGHT and MIDDLE. Any other code, including
            // a negative one, gives UNKNOWN instead of indexing out of bounds.
            if (button < 0 || button > 2) {
                return UNKNOWN;
            }
            return values()[button];
        }
    }

    public enum ClickStyle {
        /**
         * Normal click.
         */
        NORMAL,
        /**
         * Shift-click.
         */
        SHIFT,
        /**
         * Drag click.
         */
        DRAG, UNKNOWN;

        public static ClickStyle get(ClickType type) {
            // CLONE and PICKUP both count as NORMAL. Any type not listed here, such as THROW or
            // SWAP, falls through to UNKNOWN.
            if (type == ClickType.CLONE || type == ClickType.PICKUP) {
                return NORMAL;
            } else if (type == ClickType.QUICK_MOVE) {
                return SHIFT;
            } else if (type == ClickType.QUICK_CRAFT) {
                return DRAG;
            }
            return UNKNOWN;
        }
    }

    public enum ClickRate {
        SINGLE, DOUBLE
    }
}
