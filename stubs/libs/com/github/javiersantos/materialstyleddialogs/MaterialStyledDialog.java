// Stand-in for MaterialStyledDialogs' MaterialStyledDialog (com.github.javiersantos:MaterialStyledDialogs,
// not served): a dialog with a coloured header that holds an icon and the title, the description below
// it, and up to two buttons. Built as an androidx AlertDialog (the MaterialDialog stand-in).
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {
    private final MaterialDialog dialog;

    MaterialStyledDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence description;
        private Style style = Style.HEADER_WITH_ICON;
        private int iconRes;
        private int headerColorRes;
        private boolean autoDismiss = true;
        private boolean cancelable = true;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private MaterialDialog.SingleButtonCallback positiveCallback;
        private MaterialDialog.SingleButtonCallback negativeCallback;
        private MaterialStyledDialog built;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setIcon(Integer iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setHeaderColor(int colorRes) {
            this.headerColorRes = colorRes;
            return this;
        }

        /** Whether pressing a button also dismisses the dialog (default true). */
        public Builder autoDismiss(Boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        /** Whether a touch outside the dialog hides it (default true). */
        public Builder setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            this.negativeCallback = callback;
            return this;
        }

        public MaterialStyledDialog build() {
            final MaterialDialog dialog = new MaterialDialog(context);
            // The title and icon share one TextView here, with the icon drawn at the start of the
            // title text. The library gives the icon a coloured header of its own.
            TextView header = new TextView(context);
            int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
            header.setPadding(pad, pad, pad, pad);
            header.setCompoundDrawablePadding(pad);
            header.setText(title);
            if (style == Style.HEADER_WITH_ICON && iconRes != 0) {
                header.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            }
            if (headerColorRes != 0) {
                header.setBackgroundColor(ContextCompat.getColor(context, headerColorRes));
            }
            dialog.setCustomTitle(header);
            dialog.setMessage(description);
            dialog.setCanceledOnTouchOutside(cancelable);
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (DialogInterface.OnClickListener) null);
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, (DialogInterface.OnClickListener) null);
            }
            dialog.setOnShowListener(d -> {
                bind(dialog, DialogInterface.BUTTON_POSITIVE, DialogAction.POSITIVE, positiveCallback);
                bind(dialog, DialogInterface.BUTTON_NEGATIVE, DialogAction.NEGATIVE, negativeCallback);
            });
            built = new MaterialStyledDialog(dialog);
            return built;
        }

        /** Shows the dialog that build() made last, or a new one. */
        public MaterialStyledDialog show() {
            MaterialStyledDialog dialog = built != null ? built : build();
            dialog.show();
            return dialog;
        }

        private void bind(MaterialDialog dialog, int which, DialogAction action, MaterialDialog.SingleButtonCallback callback) {
            Button button = dialog.getButton(which);
            if (button == null) return;
            button.setOnClickListener(v -> {
                if (callback != null) callback.onClick(dialog, action);
                if (autoDismiss) dialog.dismiss();
            });
        }
    }
}
