package com.garveria.evnelio.mapper.undo;

import android.app.Activity;

import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.map.Inverter;
import com.garveria.evnelio.mapper.views.InverterView;

/**
 * Puts an inverter on the map: its view at (x, y), in the map's coordinates before the items were
 * moved by MapManager's total offsets, and the legend's counters recounted.
 */
public class CreateInverterCommand {
    private final Activity mActivity;
    private final float mX;
    private final float mY;
    private final PhysicalLayoutView mMap;
    private final Inverter mInverter;
    private final boolean mShouldOpenDialog;

    /**
     * @param shouldOpenDialog a new inverter: it is selected, which opens its serial number panel
     */
    public CreateInverterCommand(Activity activity, float x, float y, PhysicalLayoutView map, Inverter inverter,
                                 boolean shouldOpenDialog) {
        mActivity = activity;
        mX = x;
        mY = y;
        mMap = map;
        mInverter = inverter;
        mShouldOpenDialog = shouldOpenDialog;
    }

    public void execute() {
        MapManager mapManager = MapManager.getInstance();
        InverterView inverterView = new InverterView(mActivity, mInverter);
        // The map lays an inverter out at its rectangle's position; the translation puts it at
        // (x, y) moved like the items already on the map.
        inverterView.setTranslationX((float) (mX - mapManager.getTotalXOffset() - mInverter.getRectangle().getPosX()));
        inverterView.setTranslationY((float) (mY - mapManager.getTotalYOffset() - mInverter.getRectangle().getPosY()));
        mMap.addView(inverterView);
        mapManager.updateCounters(mMap);

        if (mShouldOpenDialog) {
            mMap.onViewClicked(inverterView, InverterView.VIEW_TYPE);
        }
    }
}
