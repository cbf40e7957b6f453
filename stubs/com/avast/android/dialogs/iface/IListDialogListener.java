// Stand-in for the list listener of the Avast Android dialogs library (com.avast:android-styled-dialogs).
package com.avast.android.dialogs.iface;

/**
 * Implemented by the activity that shows a ListDialogFragment. number is the chosen item's index.
 */
public interface IListDialogListener {

    void onListItemSelected(CharSequence value, int number, int requestCode);
}
