/*
 * Holds the parts of one pending API request as nullable fields, each set and read through plain
 * accessors: an id string, an untyped parameter object, a Retrofit callback, an update listener
 * and a context. No accessor checks its value, and any field may stay null until set.
 */
package com.belrenor.vdapi.retrofit.manager

import android.content.Context
import com.belrenor.vdapi.retrofit.request.ApiCallBack
import retrofit2.Callback

class ApiWaitingItem {
    private var api_id: String? = null
    /**
     * Typed as Any, so whoever reads it back must cast it to the request's real parameter type.
     */
    private var params: Any? = null
    /**
     * Callback<Any> means the response body type is not checked at compile time.
     */
    private var callBack: Callback<Any>? = null
    private var updatedata: ApiCallBack.UpdateListener? = null
    private var context: Context? = null

    fun getApiId(): String? {
        return api_id
    }

    fun setApiId(api_id: String?) {
        this.api_id = api_id
    }

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun getParams(): Any? {
        return params
    }

    fun setParams(params: Any?) {
        this.params = params
    }

    fun getCallBack(): Callback<Any>? {
        return callBack
    }

    fun setCallBack(callBack: Callback<Any>?) {
        this.callBack = callBack
    }

    fun getUpdateData(): ApiCallBack.UpdateListener? {
        return updatedata
    }

    fun setUpdateData(updatedata: ApiCallBack.UpdateListener?) {
        this.updatedata = updatedata
    }
}
