// Stand-in for the FancyShowCaseView library (me.toptas.fancyshowcase): custom view callback.
package me.toptas.fancyshowcase.listener;

import android.view.View;

/**
 * Hears the custom layout of a FancyShowCaseView once it is inflated, before it is seen.
 */
public interface OnViewInflateListener {

    void onViewInflated(View view);
}
