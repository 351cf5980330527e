/*
 * Broadcast receiver that turns every broadcast it receives into one call to the listener passed
 * at construction, without reading the intent. ACTION is the action string to register it under.
 */
package com.renmetix.settv.View;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {

    /**
     * IAB broadcast action (sent when purchases are updated)
     */
    public static final String ACTION = "com.android.vending.billing.PURCHASES_UPDATED";

    public interface PurchasesUpdatedListener {
        /**
         * Called when purchases are updated
         */
        void onPurchasesUpdated();
    }

    private final PurchasesUpdatedListener mListener;

    public IabBroadcastReceiver(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener is allowed; broadcasts are then received and dropped.
        if (mListener != null)
            mListener.onPurchasesUpdated();
    }
}
