/*
 * Callbacks for taps on BottomActionView's two buttons and bottom text.
 */
package com.evnelio.common.views;

public interface BottomActionViewListener {

    public void onPrimaryButtonClick();

    public void onSecondaryButtonClick();

    public void onBottomLinkTextClick();
}
