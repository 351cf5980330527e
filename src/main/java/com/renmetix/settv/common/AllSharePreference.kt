package com.renmetix.settv.common

import android.content.Context
import android.content.SharedPreferences
import com.renmetix.settv.Common.SharedPreferenceManager
import com.renmetix.settv.application.SetApplication

/**
 * Each preference is stored in a file named after dataName, under a key of the same name, so one
 * file holds one value. One store for the whole app: the newer code calls it as an object, the
 * older code through Companion.getInstance(context); both read and write the application's files.
 */
object AllSharePreference {

    private val TAG = "AllSharePreference"
    private val context: Context?
        get() = SetApplication.getInstance()

    object Companion {
        /**
         * The context passed is not kept; the files are the application's either way.
         */
        @JvmStatic
        fun getInstance(context: Context): AllSharePreference {
            return AllSharePreference
        }

    }

    fun saveData(dataName: String, data: Any, dataType: String = ""){
        val mSharedPreferences = context?.getSharedPreferences(dataName, Context.MODE_PRIVATE)
        val editor = mSharedPreferences?.edit()
        Logger.log(TAG, " dataType = $dataType")

        // Only "boolean", "string" and "int" write anything, and data must match that type or the
        // cast throws. Any other dataType commits an empty edit.
        when(dataType){
            "boolean" -> {
                editor?.putBoolean(dataName, data as Boolean)
            }
            "string" -> {
                editor?.putString(dataName, data.toString())
            }
            "int" -> {
                editor?.putInt(dataName, data as Int)
            }
        }
        editor?.apply()
    }

    fun getData(dataName: String, dataType: String = "") : Any? {
        val sharedPreferences = context?.getSharedPreferences(dataName, Context.MODE_PRIVATE)
        var myData: Any? = null
        Logger.log(TAG, " dataType2 = $dataType")
        // Absent values read as false, "" or -1. An unrecognised dataType returns null.
        when(dataType){
            "boolean" -> {
                myData = sharedPreferences?.getBoolean(dataName, false)
            }
            "string" -> {
                myData = sharedPreferences?.getString(dataName, "")
            }
            "int" -> {
                myData = sharedPreferences?.getInt(dataName, -1)
            }
        }
        return myData
    }

    /**
     * Clearing the file named dataName removes the single value saveData stored there.
     */
    fun deleteData(dataName: String){
        val sharedPreferences = context?.getSharedPreferences(dataName, Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        editor?.clear()
        editor?.apply()
    }

    /**
     * Clears one key of the file spName, as SharedPreferenceManager does.
     */
    fun clearDataBySharePreference(spName: String, dataName: String, dataType: String) {
        context?.let { SharedPreferenceManager(it).clearDataBySharePreference(spName, dataName, dataType) }
    }
}
