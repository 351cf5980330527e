package com.renmetix.settv.api.model;

/** Reply of InAppPurchase/verify_receipt: data.status_code "200" means the receipt is valid. */
public class VerifyReceipt {
    private Data data;
    private String message;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Data {
        private String status_code;

        public String getStatus_code() {
            return status_code;
        }
    }
}
