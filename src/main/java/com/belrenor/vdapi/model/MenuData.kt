/*
 * Holds one menu group and its sub-items. clone fills this instance from another one, and equals
 * compares the two objects' Gson JSON text, so every serialized field value decides equality.
 */
package com.belrenor.vdapi.model

import android.util.Log
import com.google.gson.Gson
import com.renmetix.settv.api.model.SubMenuItem
import java.io.Serializable

class MenuData : Serializable {
    var id: String? = null
    var name: String? = null
    var long_name: String? = null
    private var template_grid: String? = null
    var image_url: String? = null
    private var app_image_url: String? = null
    var type: String? = null
    private var item: ArrayList<SubMenuItem>? = null

    /**
     * Returns an empty string in place of a null value.
     */
    fun getTemplate_grid(): String {
        return if (template_grid == null) "" else template_grid!!
    }

    fun setTemplate_grid(template_grid: String?) {
        this.template_grid = template_grid
    }

    fun getapp_image_url(): String? {
        return app_image_url
    }

    fun setapp_image_url(app_image_url: String?) {
        this.app_image_url = app_image_url
    }

    fun getItems(): ArrayList<SubMenuItem>? {
        return item
    }

    fun setItems(item: ArrayList<SubMenuItem>?) {
        this.item = item
    }

    /**
     * Copies into this instance rather than returning a new one. A null source changes nothing.
     * When the source item list is null or empty, item keeps its previous value and only an error
     * is logged.
     */
    fun clone(data: MenuData?) {
        if (data != null) {
            id = data.id
            name = data.name
            long_name = data.long_name
            template_grid = data.template_grid
            image_url = data.image_url
            app_image_url = data.app_image_url
            type = data.type
            if (data.item != null) {
                if (!data.item!!.isEmpty()) {
                    // A new ArrayList keeps later adds or removes on either list apart, while the
                    // SubMenuItem elements stay shared.
                    item = ArrayList(data.getItems()!!)
                } else {
                    Log.e("[MD]", "@@@@@@@@@@@, 01")
                }
            } else {
                Log.e(
                    "[MD]",
                    "@@@@@@@@@@@, 02, name=" + data.name + ", id=" + data.id + ", long_name=" + data.long_name
                )
            }
        }
    }

    /**
     * Takes MenuData? rather than Any?, so it overloads Any.equals instead of overriding it, and
     * == still uses the inherited check.
     */
    fun equals(data: MenuData?): Boolean {
        if (data == null) {
            return false
        }
        val myStr = Gson().toJson(this)
        val urStr = Gson().toJson(data)
        return if (myStr != null
            && urStr != null
            && myStr == urStr
        ) {
            true
        } else {
            false
        }
    }
}
