// Stand-in for the FancyShowCaseView library (me.toptas.fancyshowcase): shape of the focus hole.
package me.toptas.fancyshowcase;

public enum FocusShape {
    /** The default: a circle around the focused view. */
    CIRCLE,
    /** The focused view's bounds, with the corner radius of Builder.roundRectRadius. */
    ROUNDED_RECTANGLE
}
