// Stand-in for the FancyShowCaseView library (me.toptas.fancyshowcase): queue completion callback.
package me.toptas.fancyshowcase.listener;

/**
 * Hears that the last view of a FancyShowCaseQueue was dismissed.
 */
public interface OnCompleteListener {

    void onComplete();
}
