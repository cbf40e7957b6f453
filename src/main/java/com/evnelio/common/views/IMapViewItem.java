package com.evnelio.common.views;

/**
 * An item drawn on the site map that can carry a serial number. The view type is 0 for an
 * inverter and 3 for a module.
 */
public interface IMapViewItem {
    int getViewType();

    String getSerialNumber();

    boolean hasSerialNumberSet();
}
