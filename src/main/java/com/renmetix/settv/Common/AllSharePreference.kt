package com.renmetix.settv.Common

import android.content.Context
import android.content.SharedPreferences

/**
 * Each preference is stored in a file named after dataName, under a key of the same name, so one
 * file holds one value.
 */
class AllSharePreference(context: Context) {

    private val TAG = "AllSharePreference"
    private var context: Context? = context

    companion object {
        var mAllSharePreference : AllSharePreference? = null

        /**
         * The first context passed is kept for the process; contexts passed on later calls are
         * ignored.
         */
        fun getInstance(context: Context): AllSharePreference {
            if(mAllSharePreference == null) {
                mAllSharePreference = AllSharePreference(context)
            }
            return mAllSharePreference!!
        }

    }

    fun saveData(dataName: String, data: Any, dataType: String = ""){
        val mSharedPreferences = context?.getSharedPreferences(dataName, Context.MODE_PRIVATE)
        val editor = mSharedPreferences?.edit()
        LogUtils.log(TAG, " dataType = $dataType")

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
        LogUtils.log(TAG, " dataType2 = $dataType")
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
}
