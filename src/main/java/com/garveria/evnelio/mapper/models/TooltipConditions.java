/*
 * One process-wide set of flags, reached only through getInstance, that the map code reads and
 * sets to record, per tooltip, whether it has been shown. Every flag starts false. The flags live
 * only as long as the static instance, so they are all false again each time the process starts.
 */
package com.garveria.evnelio.mapper.models;

/**
 * Which map tooltips have already been shown while the app runs, so each is shown at most once
 * per run. Whether a tooltip may be shown at all is kept in the preferences by the map screen.
 */
public class TooltipConditions {
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static TooltipConditions sInstance;

    private boolean showStartScanTooltip;
    private boolean showSwitchBundleTooltip;
    private boolean showScanDirection;
    private boolean showAutoDisabledTooltip;
    private boolean showCannotSelectManually;
    private boolean showSwitchDualModes;

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private TooltipConditions() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create their own instance. The
     * getters and setters below are not synchronized.
     */
    public static synchronized TooltipConditions getInstance() {
        if (sInstance == null) {
            sInstance = new TooltipConditions();
        }
        return sInstance;
    }

    public boolean isShowStartScanTooltip() {
        return showStartScanTooltip;
    }

    public void setShowStartScanTooltip(boolean showStartScanTooltip) {
        this.showStartScanTooltip = showStartScanTooltip;
    }

    public boolean isShowSwitchBundleTooltip() {
        return showSwitchBundleTooltip;
    }

    public void setShowSwitchBundleTooltip(boolean showSwitchBundleTooltip) {
        this.showSwitchBundleTooltip = showSwitchBundleTooltip;
    }

    public boolean isShowScanDirection() {
        return showScanDirection;
    }

    public void setShowScanDirection(boolean showScanDirection) {
        this.showScanDirection = showScanDirection;
    }

    public boolean isShowAutoDisabledTooltip() {
        return showAutoDisabledTooltip;
    }

    public void setShowAutoDisabledTooltip(boolean showAutoDisabledTooltip) {
        this.showAutoDisabledTooltip = showAutoDisabledTooltip;
    }

    public boolean isShowCannotSelectManually() {
        return showCannotSelectManually;
    }

    public void setShowCannotSelectManually(boolean showCannotSelectManually) {
        this.showCannotSelectManually = showCannotSelectManually;
    }

    public boolean isShowSwitchDualModes() {
        return showSwitchDualModes;
    }

    public void setShowSwitchDualModes(boolean showSwitchDualModes) {
        this.showSwitchDualModes = showSwitchDualModes;
    }
}
