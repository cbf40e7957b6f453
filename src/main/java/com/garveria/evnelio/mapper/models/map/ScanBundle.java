package com.garveria.evnelio.mapper.models.map;

import com.garveria.evnelio.mapper.views.ModuleView;

/**
 * Two module views scanned together, as the two inputs of one optimizer or as a pair in bundle
 * mode.
 */
public class ScanBundle {
    private ModuleView mModule1;
    private ModuleView mModule2;

    public ScanBundle() {
    }

    public ScanBundle(ModuleView module1, ModuleView module2) {
        mModule1 = module1;
        mModule2 = module2;
    }

    /**
     * Lets go of both module views.
     */
    public void cleanUp() {
        mModule1 = null;
        mModule2 = null;
    }

    public ModuleView getModule1() {
        return mModule1;
    }

    public void setModule1(ModuleView module1) {
        mModule1 = module1;
    }

    public ModuleView getModule2() {
        return mModule2;
    }

    public void setModule2(ModuleView module2) {
        mModule2 = module2;
    }
}
