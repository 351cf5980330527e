package com.renmetix.settv.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's one progress dialog and one message dialog; opening a new one closes the old one.
 */
public class DialogCommon {

    private static AlertDialog progressDialog;
    private static AlertDialog messageDialog;

    /**
     * Shows a spinner that can't be cancelled until closeProgressDialog. With no context nothing
     * is shown.
     */
    public static void createProgressDialog(Context context) {
        closeProgressDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        progressDialog = new AlertDialog.Builder(context)
                .setView(new ProgressBar(context))
                .setCancelable(false)
                .show();
    }

    public static void closeProgressDialog() {
        progressDialog = dismiss(progressDialog);
    }

    /**
     * An empty title, or an empty button text, leaves that part out. A button closes the dialog
     * and then calls its listener, if any.
     */
    public static void createMessageDialog(Activity activity, boolean cancelable, String title, String message,
                                           String positiveText, String negativeText,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener) {
        closeMessageDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (positiveText != null && !positiveText.isEmpty()) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null && !negativeText.isEmpty()) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        messageDialog = builder.show();
    }

    public static void closeMessageDialog() {
        messageDialog = dismiss(messageDialog);
    }

    private static AlertDialog dismiss(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window it belonged to is already gone
            }
        }
        return null;
    }
}
