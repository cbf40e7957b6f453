/*
 * Holds the working state of one dual-optimizer scan as plain lists that callers read and change
 * in place through the getters. clear() resets everything between operations. The final lists are
 * emptied in place, so list references taken earlier stay valid but come back empty.
 */
package com.garveria.evnelio.mapper.models;

import com.garveria.evnelio.mapper.views.ModuleView;

import java.util.ArrayList;
import java.util.List;

/**
 * State of one dual-optimizer scanning operation, where one optimizer serial is assigned to two
 * inputs: the serials still to assign, the modules scanned, the serials they held before, and
 * what was removed so it can be restored.
 */
public class DualOptimizerModel {
    /**
     * Not final, because setDualSerialsList can swap in a list supplied by the caller.
     */
    private List<String> dualSerialsList = new ArrayList<>();
    private String masterSerial;
    private final List<ModuleView> lastScannedModulesInSingleOperation = new ArrayList<>();
    private final List<String> preDualScannedSerials = new ArrayList<>();
    private final List<ModuleView> deletedDualPanels = new ArrayList<>();
    private final List<String> deletedDualSerials = new ArrayList<>();
    private final List<List<ModuleView>> dualModulesToRestore = new ArrayList<>();
    private final List<List<String>> dualSerialsToRestore = new ArrayList<>();
    private boolean prevSerialAlreadyAdded;
    private boolean forceManually;

    public DualOptimizerModel() {
    }

    /**
     * Forgets the whole operation.
     */
    public void clear() {
        // Replaced with a new list instead of cleared, so a list passed in through
        // setDualSerialsList is left untouched when the operation is reset.
        dualSerialsList = new ArrayList<>();
        masterSerial = null;
        lastScannedModulesInSingleOperation.clear();
        preDualScannedSerials.clear();
        deletedDualPanels.clear();
        deletedDualSerials.clear();
        dualModulesToRestore.clear();
        dualSerialsToRestore.clear();
        prevSerialAlreadyAdded = false;
        forceManually = false;
    }

    public List<String> getDualSerialsList() {
        // Returns the live list, not a copy. After clear() a reference returned earlier is no
        // longer the model's list.
        return dualSerialsList;
    }

    public void setDualSerialsList(List<String> dualSerialsList) {
        // The model keeps the given list itself, so later changes made by either side are seen by
        // both.
        this.dualSerialsList = dualSerialsList;
    }

    public String getMasterSerial() {
        return masterSerial;
    }

    public void setMasterSerial(String masterSerial) {
        this.masterSerial = masterSerial;
    }

    public List<ModuleView> getLastScannedModulesInSingleOperation() {
        return lastScannedModulesInSingleOperation;
    }

    public List<String> getPreDualScannedSerials() {
        return preDualScannedSerials;
    }

    public List<ModuleView> getDeletedDualPanels() {
        return deletedDualPanels;
    }

    public List<String> getDeletedDualSerials() {
        return deletedDualSerials;
    }

    public List<List<ModuleView>> getDualModulesToRestore() {
        return dualModulesToRestore;
    }

    public List<List<String>> getDualSerialsToRestore() {
        return dualSerialsToRestore;
    }

    public void setPrevSerialAlreadyAdded(boolean prevSerialAlreadyAdded) {
        this.prevSerialAlreadyAdded = prevSerialAlreadyAdded;
    }

    public void setForceManually(boolean forceManually) {
        this.forceManually = forceManually;
    }
}
