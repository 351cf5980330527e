// Stand-in for afollestad material-dialogs' DialogAction (see MaterialDialog here): which button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
