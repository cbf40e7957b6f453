package com.evnelio.common.views;

/**
 * Asked by a pager host whether a touch gesture may go to the page's content.
 */
public interface NonSwipeViewPagerInterface {
    boolean isGesturePossible();
}
