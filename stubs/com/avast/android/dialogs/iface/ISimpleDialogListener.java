// Stand-in for the button listener of the Avast Android dialogs library (com.avast:android-styled-dialogs).
package com.avast.android.dialogs.iface;

/**
 * Implemented by the activity that shows a dialog, which then hears the dialog's buttons with the
 * request code the dialog was shown with.
 */
public interface ISimpleDialogListener {

    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
