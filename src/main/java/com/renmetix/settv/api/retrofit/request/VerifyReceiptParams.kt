/*
 * Holds the fields of a receipt check and renders them as one brace-wrapped text of name=value
 * pairs.
 */
package com.renmetix.settv.api.retrofit.request

class VerifyReceiptParams(
    var platform: String?,
    var product_id: String?,
    var subscription_id: String?,
    var token: String?,
    var package_name: String?,
    var order_id: String?,
    var developer_payload: String?
) {
    override fun toString(): String {
        var s = ""
        s += "{"
        s += "platform=" + platform + ", "
        // product_id and subscription_id are written only when not null, so an item with just one
        // of them set shows only that one. Every other field prints, as null if unset.
        if (product_id != null) {
            s += "product_id=" + product_id + ", "
        }
        if (subscription_id != null) {
            s += "subscription_id=" + subscription_id + ", "
        }
        s += "token=" + token + ", "
                s += "package_name=" + package_name + ", "
                s += "order_id=" + order_id + ", "
                s += "developer_payload=" + developer_payload
                s += "}"
                return s
            }
        }
