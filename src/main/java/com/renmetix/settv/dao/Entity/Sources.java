/*
 * Describes one playable source of a video: its Brightcove delivery type, a Properties object, a
 * URL and a bit rate kept as a string. Values are stored and returned as given, with no parsing of
 * the bit rate or checking of the URL.
 */
package com.renmetix.settv.dao.Entity;

import com.brightcove.player.media.DeliveryType;

public class Sources {
    private DeliveryType deliveryType;
    /**
     * Properties resolves to a type in this package, because java.util.Properties is not imported
     * here.
     */
    private Properties properties;
    private String url;
    private String bitRate;

    public String getBitRate() {
        return bitRate;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public Properties getProperties() {
        return properties;
    }

    public String getUrl() {
        return url;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public void setDeliveryType(DeliveryType deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
