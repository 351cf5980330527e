/*
 * Holds a codec string, a Brightcove player DeliveryType and a URL, all starting null and set or
 * read through plain accessors.
 */
package com.renmetix.settv.dao.Entity;

import com.brightcove.player.media.DeliveryType;

/**
 * Unlike the other entity classes, this one does not implement Serializable, so serializing an
 * object that holds a non-null Properties in a non-transient field throws
 * NotSerializableException.
 */
public class Properties {
    private String codec = null;
    private DeliveryType deliveryType = null;
    private String url = null;

    public String getCodec() {
        return codec;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public String getUrl() {
        return url;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setDeliveryType(DeliveryType deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
