/*
 * Groups a video's Brightcove delivery type and Properties with an ordered list of Sources. Fields
 * hold exactly the references passed to the setters.
 */
package com.renmetix.settv.dao.Entity;

import com.brightcove.player.media.DeliveryType;

import java.util.LinkedList;

public class VideoInfo {
    private DeliveryType deliveryType;
    private Properties properties;
    /**
     * getSources returns this same list, not a copy, so adding or removing entries through it
     * changes this object; a never-set list reads as null.
     */
    private LinkedList<Sources> sources;

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public Properties getProperties() {
        return properties;
    }

    public LinkedList<Sources> getSources() {
        return sources;
    }

    public void setDeliveryType(DeliveryType deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public void setSources(LinkedList<Sources> sources) {
        this.sources = sources;
    }
}
