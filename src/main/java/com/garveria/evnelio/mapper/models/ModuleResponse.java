package com.garveria.evnelio.mapper.models;

import android.os.Parcel;

import com.evnelio.common.models.response.CreateUpdateSiteModule;

import org.simpleframework.xml.Root;

/**
 * A site's primary module as the server returns it and as stored with the site: the module of a
 * new or changed site (CreateUpdateSiteModule), read from the site's "primaryModule".
 */
@Root(name = "primaryModule", strict = false)
public class ModuleResponse extends CreateUpdateSiteModule {

    public ModuleResponse() {
    }

    /**
     * Takes the primary module sent with a new site; without one the module stays empty.
     */
    public ModuleResponse(CreateSite createSite) {
        this(createSite.getPrimaryModule());
    }

    public ModuleResponse(UpdateSite updateSite) {
        this(updateSite.getPrimaryModule());
    }

    private ModuleResponse(CreateUpdateSiteModule module) {
        if (module != null) {
            setManufacturerName(module.getManufacturerName());
            setModelName(module.getModelName());
            setMaximumPower(module.getMaximumPower());
            setTemperatureCoef(module.getTemperatureCoef());
        }
    }

    protected ModuleResponse(Parcel in) {
        super(in);
    }

    public static final Creator<ModuleResponse> CREATOR = new Creator<ModuleResponse>() {
        @Override
        public ModuleResponse createFromParcel(Parcel in) {
            return new ModuleResponse(in);
        }

        @Override
        public ModuleResponse[] newArray(int size) {
            return new ModuleResponse[size];
        }
    };
}
