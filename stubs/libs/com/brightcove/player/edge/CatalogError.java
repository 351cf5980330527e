// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): one error the catalog
// reported, its code and message.
package com.brightcove.player.edge;

public class CatalogError {
    private final String errorCode;
    private final String message;

    public CatalogError(String errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return errorCode + ": " + message;
    }
}
