/*
 * Holds an episode's credits as free-text strings, one per role, with no parsing or splitting.
 * Only getActing_cast adds a fallback.
 */
package com.renmetix.settv.dao.Entity;

import java.io.Serializable;

public class EpgCastItem implements Serializable {

    private String producer;
    private String host;
    private String director;
    private String cast;
    private String scriptwriter;
    private String acting_cast;

    /**
     * Falls back to cast only when acting_cast is null. An empty acting_cast is returned as it is,
     * and when both are null the result is null.
     */
    public String getActing_cast() {
        return acting_cast == null ? cast : acting_cast;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getHost() {
        return host;
    }

    public String getProducer() {
        return producer;
    }

    public String getScriptwriter() {
        return scriptwriter;
    }

    public void setActing_cast(String acting_cast) {
        this.acting_cast = acting_cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setScriptwriter(String scriptwriter) {
        this.scriptwriter = scriptwriter;
    }

}
