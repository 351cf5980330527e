package com.renmetix.settv.common;

import com.belrenor.vdapi.model.ConfigSettingInfo;
import com.renmetix.settv.api.APIConfig;
import com.renmetix.settv.ui.player.PlayerActivityKt;

/**
 * What the player's parts share: the player screen now open, and the server configuration.
 */
public class CommonUtil {

    private static PlayerActivityKt playerContext;

    /**
     * The player screen that is open; null when there is none.
     */
    public static PlayerActivityKt getPlayerContext() {
        return playerContext;
    }

    /**
     * Called by the player screen when it opens, and with null when it closes.
     */
    public static void setPlayerContext(PlayerActivityKt activity) {
        playerContext = activity;
    }

    public static ConfigSettingInfo getConfigSettingInfo() {
        return APIConfig.getConfigSettingURL();
    }
}
