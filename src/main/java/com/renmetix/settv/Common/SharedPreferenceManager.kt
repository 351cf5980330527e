/*
 * Reads and writes typed values in named SharedPreferences files of the given context, choosing
 * the put or get call from a dataType string. Writes go through one editor and apply, so they
 * commit asynchronously. A null context turns writes into no-ops and reads into null.
 */
package com.renmetix.settv.Common

import android.content.Context
import android.content.SharedPreferences

class SharedPreferenceManager(ctx: Context) {

    private val TAG = "SharedPreferenceManager"
    var context: Context? = ctx

    fun editDataToSharedPreference(spName: String, dataArray: HashMap<String, Any?>, dataType: String = ""){
        val sharedPreferences = context?.getSharedPreferences(spName, Context.MODE_PRIVATE)
        var editor = sharedPreferences?.edit()
        var iterator = dataArray.iterator()
        // Each value must be non-null and of the type dataType names, or the cast throws; any
        // other dataType, including the default empty string, writes nothing.
        when(dataType){
            "string" -> {
                while (iterator.hasNext()){
                    iterator.next().apply {
                        editor?.putString(key, value as String)
                    }
                }
            }
            "int" -> {
                while (iterator.hasNext()){
                    iterator.next().apply {
                        editor?.putInt(key, value as Int)
                    }
                }
            }
            "long" -> {
                while (iterator.hasNext()){
                    iterator.next().apply {
                        editor?.putLong(key, value as Long)
                    }
                }
            }
        }
        // A single apply commits the whole map together.
        editor?.apply()
    }

    fun getDataBySharePreference(spName: String, dataType :String = "", dataKey: String) : Any? {
        val sharedPreferences = context?.getSharedPreferences(spName, Context.MODE_PRIVATE)
        var data : Any? = null
            // Missing keys read as false, "", -1 or -1L; an unrecognised dataType returns null.
            when(dataType) {
                "boolean" -> {
                    data = sharedPreferences?.getBoolean(dataKey, false)
                }
                "string" -> {
                    data = sharedPreferences?.getString(dataKey, "")
                }
                "int" -> {
                    data = sharedPreferences?.getInt(dataKey, -1)
                }
                "long" -> {
                    data = sharedPreferences?.getLong(dataKey, -1)
                }
            }
        return data
    }

    fun clearDataBySharePreference(spName: String, dataName: String, dataType: String) {
        val sharedPreferences = context?.getSharedPreferences(spName, Context.MODE_PRIVATE)
        var editor = sharedPreferences?.edit()
        // Writes the read default instead of removing the key, so a cleared value reads back like
        // an absent one; only "string" and "long" are handled.
        when(dataType){
            "string" -> {
                editor?.putString(dataName, "")
            }
            "long" -> {
                editor?.putLong(dataName, -1)
            }
        }
        editor?.apply()
    }

}
