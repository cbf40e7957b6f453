package com.garveria.evnelio.mapper.undo;

import android.app.Activity;
import android.view.View;

import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.Module;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;

/**
 * Puts a module group on the map: its view at (x, y), in the map's coordinates before the items
 * were moved by MapManager's total offsets, and the legend's counters recounted.
 */
public class CreateGroupCommand {
    private final Activity mActivity;
    private final double mX;
    private final double mY;
    private final PhysicalLayoutView mMap;
    private final Group mGroup;
    private final boolean mFastScan;
    private final boolean mInEditModuleGroupMode;
    private final boolean mInEditVisibilityMode;

    /**
     * @param fastScan              the new group's first free module is selected, ready to scan
     * @param inEditModuleGroupMode the properties of a group are open: when they are this group's,
     *                              they stay open on the new view
     * @param inEditVisibilityMode  module visibility is being edited: hidden modules are shown
     */
    public CreateGroupCommand(Activity activity, double x, double y, PhysicalLayoutView map, Group group,
                              boolean fastScan, boolean inEditModuleGroupMode, boolean inEditVisibilityMode) {
        mActivity = activity;
        mX = x;
        mY = y;
        mMap = map;
        mGroup = group;
        mFastScan = fastScan;
        mInEditModuleGroupMode = inEditModuleGroupMode;
        mInEditVisibilityMode = inEditVisibilityMode;
    }

    public void execute() {
        MapManager mapManager = MapManager.getInstance();
        PanelGroupLayout groupLayout = new PanelGroupLayout(mActivity, mGroup);
        // The map lays a group out at its rectangle's position; the translation puts it at (x, y)
        // moved like the items already on the map.
        groupLayout.setTranslationX((float) (mX - mapManager.getTotalXOffset() - mGroup.getRectangle().getPosX()));
        groupLayout.setTranslationY((float) (mY - mapManager.getTotalYOffset() - mGroup.getRectangle().getPosY()));
        groupLayout.setShowHidden(mInEditVisibilityMode);
        mMap.addView(groupLayout);

        int unpairedModules = 0;
        for (Module module : mGroup.getModules().values()) {
            if (module.isUnpaired()) {
                unpairedModules++;
            }
        }
        mapManager.setIncompleteSEOptimizerCount(mapManager.getIncompleteSEOptimizerCount() + unpairedModules);
        mapManager.updateCounters(mMap);

        View currentView = mapManager.getCurrentView();
        if (mInEditModuleGroupMode && currentView instanceof PanelGroupLayout
                && mGroup.getGroupId().equals(((PanelGroupLayout) currentView).getGroup().getGroupId())) {
            mapManager.setCurrentView(groupLayout, PanelGroupLayout.VIEW_TYPE, mActivity);
            mMap.setItemDoubleTapped(groupLayout, PanelGroupLayout.VIEW_TYPE, true);
        }

        if (mFastScan) {
            for (int i = 0; i < groupLayout.getChildCount(); i++) {
                ModuleView moduleView = (ModuleView) groupLayout.getChildAt(i);
                if (moduleView.getModule() != null && moduleView.getModule().isEnabled() && !moduleView.hasSerialNumberSet()) {
                    mMap.onViewClicked(moduleView, ModuleView.VIEW_TYPE);
                    break;
                }
            }
        }
    }
}
