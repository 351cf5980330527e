package com.renmetix.settv.ui.player

import android.os.Bundle
import com.renmetix.settv.common.CommonUtil
import com.renmetix.settv.ui.basic.BaseAppCompatActivity

/**
 * The video player screen. Not written yet: a blank screen that registers itself as the open
 * player (CommonUtil.getPlayerContext); autoPlayCount counts the episodes played one after
 * another, and the home page sets it back to 0.
 */
class PlayerActivityKt : BaseAppCompatActivity() {

    companion object {
        @JvmStatic
        var autoPlayCount: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setPlayerContext(this)
    }

    override fun onDestroy() {
        if (CommonUtil.getPlayerContext() === this) {
            CommonUtil.setPlayerContext(null)
        }
        super.onDestroy()
    }
}
