package com.belrenor.vdapi.model

import java.io.Serializable
import java.util.LinkedList

class MenuItem : Serializable {

    private var id: String? = null
    private var name: String? = null
    private var icon_url: String? = null
    private var created_at: String? = null
    private var updated_at:String? = null
    private var template_grid: String? = null
    private var isheaderLayout = false

    private var home: Boolean? = false
    private var icon: ByteArray? = null
    private var submenu_items: LinkedList<SubMenuItem>? = null

    /**
     * Hands back the id as stored, including values that getId would turn into 0.
     */
    fun getIdString(): String? {
        return id
    }

    /**
     * Gives the id as a number, or 0 when it is null or cannot be parsed; "12" gives 12, while
     * "abc" or a value beyond the Int range gives 0.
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

    fun setId(id: String?) {
        this.id = id
    }

    // Reads the flag according to the type it is stored as
    fun isHome(): Boolean {
        if (home != null) {
            // Of these three checks only the Boolean one can hold, since home is declared
            // Boolean?, so the stored value is returned as is and a null flag reads as false.
            if (Boolean::class.java == Int::class.java) {
                return home as Int == 1
            } else if (Boolean::class.java == String::class.java) {
                return home != null && home!!.equals("1")
            } else if (Boolean::class.java == Boolean::class.java) {
                return this.home as Boolean
            }
        }
        return false
    }

    fun setHome(home: Boolean?) {
        this.home = home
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

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getSubmenu_items(): LinkedList<SubMenuItem>? {
        return submenu_items
    }

    fun setSubmenu_items(submenu_items: LinkedList<SubMenuItem>?) {
        this.submenu_items = submenu_items
    }

    fun getIcon(): ByteArray? {
        return icon
    }

    fun setIcon(icon: ByteArray?) {
        this.icon = icon
    }

    fun isheaderLayout() : Boolean {
        return isheaderLayout
    }

    fun setIsheaderLayout(isheaderLayout: Boolean) {
        this.isheaderLayout = isheaderLayout
    }
}
