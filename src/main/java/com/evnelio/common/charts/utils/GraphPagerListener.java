package com.evnelio.common.charts.utils;

/**
 * The listener that a GraphPagerAdapter is given and keeps for its pages.
 */
public interface GraphPagerListener {
}
