/*
 * Outcome kinds of a listing or trade, each mapped to a language key that getMessage formats with
 * the given arguments through Config.neutral.
 */
package de.norrerex.aquagts.enums;

import de.norrerex.aquagts.helper.Config;

public enum WinType {
    WIN("won"),
    BUY("bought"),
    SALE("soldFor"),
    AUCTIONED("auctionedFor"),
    STS("stsFor"),
    NO_SALE("didntSell"),
    NO_BID("didntAuction"),
    ADMIN("adminTake"),
    TRADE_IN("tradeIn"),
    TRADE_OUT("tradeOut");

    private final String langKey;

    WinType(String langKey) {
        this.langKey=langKey;
    }

    public String getMessage(Object... args) {
        return Config.neutral(this.langKey, args);
    }
}
