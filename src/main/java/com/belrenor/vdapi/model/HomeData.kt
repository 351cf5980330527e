/*
 * Gathers home screen data: a menu list, a banner item and a list of menu groups. The banner and
 * the menu groups sit in private fields and are reached through getter and setter pairs whose
 * names differ from the field names.
 */
package com.belrenor.vdapi.model

import com.renmetix.settv.api.model.MenuItem
import java.util.LinkedList

class HomeData {
    var menu: LinkedList<MenuItem>? = null
    private var Highlight_banners: BannerHomeItem? = null
    // Android Phone
    private var submenu_items_app_home: LinkedList<MenuData>? = null
    private val channels: Any? = null
    private val live: Any? = null
    private val highlight_tips: Any? = null
    private val hot: Any? = null
    private val rank: Any? = null

    fun setHighlightBanners(item: BannerHomeItem?) {
        Highlight_banners = item
    }

    fun getHighlightBanners(): BannerHomeItem? {
        return Highlight_banners
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up through
     * getPhoneHomeItemList.
     */
    fun setPhoneHomeItemList(submenu_items_app_home: LinkedList<MenuData>?) {
        this.submenu_items_app_home = submenu_items_app_home
    }

    fun getPhoneHomeItemList(): LinkedList<MenuData>? {
        return submenu_items_app_home
    }
}
