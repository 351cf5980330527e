// Stand-in for afollestad material-dialogs' MaterialDialog (the 0.9.x line that MaterialStyledDialogs
// builds on; its served 0.9.6.0 needs the old support library). Here it is an androidx AlertDialog;
// the app names only its SingleButtonCallback, which the MaterialStyledDialog stand-in calls back.
package com.afollestad.materialdialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class MaterialDialog extends AlertDialog {

    public MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }
}
