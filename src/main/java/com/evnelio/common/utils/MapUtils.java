package com.evnelio.common.utils;

import android.view.View;

import com.evnelio.common.managers.LocalizationManager;

/**
 * Helpers for the site map and its items.
 */
public class MapUtils {

    private static final int VIEW_TYPE_INVERTER = 0;
    private static final int VIEW_TYPE_MODULE = 3;

    /**
     * The translated name of a map item's view type (0 inverter, 3 module), for messages such as
     * "serial prefix is not valid for a {0}". Other types give an empty text.
     */
    public static String getLocalizedViewType(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_INVERTER:
                return LocalizationManager.getInstance().getString("API_Inverter");
            case VIEW_TYPE_MODULE:
                return LocalizationManager.getInstance().getString("API_Module");
            default:
                return "";
        }
    }

    /**
     * Gestures that the map view reports to its host.
     */
    public interface IGestureCallback {
        void onViewLongClicked(View view, int viewType, float deltaX, float deltaY, int position);

        void onViewDoubleTapped(View view, int viewType);

        void onViewReleased();

        void onScaleBegin();
    }
}
