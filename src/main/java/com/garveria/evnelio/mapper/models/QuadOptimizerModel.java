/*
 * Holds the working state of one quad-optimizer scan in final lists, which callers change in place
 * through the getters, plus two flags. clear() empties every list in place and resets both flags,
 * so list references taken before a reset stay valid and see the emptied contents.
 */
package com.garveria.evnelio.mapper.models;

import com.garveria.evnelio.mapper.views.ModuleView;

import java.util.ArrayList;
import java.util.List;

/**
 * State of one quad-optimizer scanning operation, where one optimizer serial is assigned to four
 * inputs: the serials still to assign, the modules scanned, the serials they held before, and
 * what was removed so it can be restored.
 */
public class QuadOptimizerModel {
    /**
     * Final, so the list returned by getQuadSerialsList stays the model's list for its whole life,
     * across clear() calls.
     */
    private final List<String> quadSerialsList = new ArrayList<>();
    private final List<ModuleView> scanningQuadModuleList = new ArrayList<>();
    private final List<String> preQuadScannedSerials = new ArrayList<>();
    private final List<ModuleView> deletedQuadPanels = new ArrayList<>();
    private final List<String> deletedQuadSerials = new ArrayList<>();
    private final List<List<ModuleView>> quadModulesToRestore = new ArrayList<>();
    private final List<List<String>> quadSerialsToRestore = new ArrayList<>();
    private boolean prevSerialAlreadyAdded;
    private boolean disableScan;

    public QuadOptimizerModel() {
    }

    /**
     * Forgets the whole operation.
     */
    public void clear() {
        quadSerialsList.clear();
        scanningQuadModuleList.clear();
        preQuadScannedSerials.clear();
        deletedQuadPanels.clear();
        deletedQuadSerials.clear();
        quadModulesToRestore.clear();
        quadSerialsToRestore.clear();
        prevSerialAlreadyAdded = false;
        disableScan = false;
    }

    public List<String> getQuadSerialsList() {
        // Returns the live list, not a copy, so adding to it changes the model.
        return quadSerialsList;
    }

    public List<ModuleView> getScanningQuadModuleList() {
        return scanningQuadModuleList;
    }

    public List<String> getPreQuadScannedSerials() {
        return preQuadScannedSerials;
    }

    public List<ModuleView> getDeletedQuadPanels() {
        return deletedQuadPanels;
    }

    public List<String> getDeletedQuadSerials() {
        return deletedQuadSerials;
    }

    public List<List<ModuleView>> getQuadModulesToRestore() {
        return quadModulesToRestore;
    }

    public List<List<String>> getQuadSerialsToRestore() {
        return quadSerialsToRestore;
    }

    public boolean isPrevSerialAlreadyAdded() {
        // Reports the flag last set by setPrevSerialAlreadyAdded. It is false after construction
        // and after clear().
        return prevSerialAlreadyAdded;
    }

    public void setPrevSerialAlreadyAdded(boolean prevSerialAlreadyAdded) {
        this.prevSerialAlreadyAdded = prevSerialAlreadyAdded;
    }

    public void setDisableScan(boolean disableScan) {
        this.disableScan = disableScan;
    }
}
