/*
 * Holds the item id and type that getSupportPlansByEpisode sends; either may be null.
 */
package com.renmetix.settv.api.retrofit.request

class PayKitItemParams(myId: String?, myType: String?) {
    var id: String? = myId
    var type: String? = myType
}
