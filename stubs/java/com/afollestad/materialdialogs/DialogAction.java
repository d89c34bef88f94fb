// Part of the stand-in for material-dialogs (com.afollestad.material-dialogs:core), whose served build needs the old Android support library.
package com.afollestad.materialdialogs;

/** The dialog button that was pressed. */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
