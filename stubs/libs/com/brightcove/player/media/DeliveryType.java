// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): the older package's
// name for how a source is delivered (see model.DeliveryType).
package com.brightcove.player.media;

public enum DeliveryType {
    HLS
}
