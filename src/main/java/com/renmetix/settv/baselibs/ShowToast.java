package com.renmetix.settv.baselibs;

import android.content.Context;
import android.widget.Toast;

public class ShowToast {

    /**
     * Shows the message briefly; with no context nothing is shown.
     */
    public void Show(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
