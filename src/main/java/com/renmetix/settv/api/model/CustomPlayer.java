package com.renmetix.settv.api.model;

import java.io.Serializable;

/** An item's own player: which player, its stream URL, and the player id, app URL and IP of the home feed's players. */
public class CustomPlayer implements Serializable {
    private String player;
    private String url;
    private int playerid;
    private String app_vidol_url;
    private String u_ip;

    public String getPlayer() {
        return player;
    }

    public String getUrl() {
        return url;
    }

    public int getPlayerid() {
        return playerid;
    }

    public String getApp_vidol_url() {
        return app_vidol_url;
    }

    public String getU_ip() {
        return u_ip;
    }
}
