// Stand-in for MaterialStyledDialogs' Style (com.github.javiersantos:MaterialStyledDialogs, not served):
// the header style of the dialog.
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_ICON
}
