/*
 * No-op versions of all three callbacks, so subclasses override only the clicks they need.
 */
package com.evnelio.common.views;

public abstract class BottomActionViewAdapter implements BottomActionViewListener {

    @Override
    public void onPrimaryButtonClick() {

    }

    @Override
    public void onSecondaryButtonClick() {

    }

    @Override
    public void onBottomLinkTextClick() {

    }
}
