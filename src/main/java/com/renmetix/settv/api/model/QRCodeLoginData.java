package com.renmetix.settv.api.model;

import com.google.gson.annotations.SerializedName;

/** Reply of the QR-code login of another device; status_code 0 means that device is logged in. */
public class QRCodeLoginData {
    @SerializedName("status_code")
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    /** Body of POST qrcode/login: the scanned code and the member's refresh token. */
    public static class QRCodeLoginParse {
        private String id;
        private String refresh_token;

        public QRCodeLoginParse(String id, String refresh_token) {
            this.id = id;
            this.refresh_token = refresh_token;
        }
    }
}
