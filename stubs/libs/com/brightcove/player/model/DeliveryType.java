// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): how a source is
// delivered.
package com.brightcove.player.model;

public enum DeliveryType {
    HLS
}
