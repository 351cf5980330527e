/*
 * Holds one menu entry and its optional submenu list, with Gson field names and Java serialization
 * support. The id is kept as text and read as a number through getId, while the private fields use
 * Java-style getters and setters.
 */
package com.renmetix.settv.api.model

import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.LinkedList

class MenuItem : Serializable {

    /**
     * JvmName stops this String getter from clashing on the JVM with getId, which has the same
     * name and no parameters.
     */
    @get:JvmName("getIdString")
    var id: String? = null
    var name: String? = null
    private var icon_url: String? = null
    private var created_at: String? = null
    private var updated_at:String? = null
    private var template_grid: String? = null
    private var isheaderLayout = false

    /** A null flag reads as false. */
    @SerializedName("home")
    var isHome: Boolean = false
    private var icon: ByteArray? = null
    var submenu_items: LinkedList<SubMenuItem>? = null
    /** An icon the app supplies itself; not part of the JSON and not serialized. */
    @Transient
    var iconDrawable: Drawable? = null

    /**
     * Example: "42" gives 42, while null or "4a" gives 0. The bad string also prints its parse
     * error, so a returned 0 looks the same as a real id of 0.
     */
    fun getId(): Int {
        if (id != null) {
            try {
                return Integer.parseInt(id!!)
            } catch (e: NumberFormatException) {
                println("Could not parse $e")
            }

        }
        return 0
    }

    fun getIcon_url(): String? {
        return icon_url
    }

    fun setIcon_url(icon_url: String?) {
        this.icon_url = icon_url
    }

    fun getCreated_at(): String? {
        return created_at
    }

    fun setCreated_at(created_at: String?) {
        this.created_at = created_at
    }

    fun getUpdated_at(): String? {
        return updated_at
    }

    fun setUpdated_at(updated_at: String?) {
        this.updated_at = updated_at
    }

    fun setTemplate_grid(template_grid: String?) {
        this.template_grid = template_grid
    }

    fun getTemplate_grid(): String? {
        return template_grid
    }

    fun getIcon(): ByteArray? {
        return icon
    }

    fun setIcon(icon: ByteArray?) {
        this.icon = icon
    }

    /**
     * Java-style reader for the private flag, which starts false until setIsheaderLayout changes
     * it.
     */
    fun isheaderLayout() : Boolean {
        return isheaderLayout
    }

    fun setIsheaderLayout(isheaderLayout: Boolean) {
        this.isheaderLayout = isheaderLayout
    }
}
