package com.garveria.evnelio.mapper.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnelio.common.models.response.CreateUpdateSiteModule;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A site's primary module as the server returns it and as stored with the site.
 */
@Root(name = "primaryModule", strict = false)
public class ModuleResponse implements Parcelable {
    @Element(name = "manufacturerName", required = false)
    private String manufacturerName;
    @Element(name = "modelName", required = false)
    private String modelName;
    @Element(name = "maximumPower", required = false)
    private float maximumPower;
    @Element(name = "temperatureCoef", required = false)
    private float temperatureCoef;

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
            manufacturerName = module.getManufacturerName();
            modelName = module.getModelName();
            maximumPower = module.getMaximumPower();
            temperatureCoef = module.getTemperatureCoef();
        }
    }

    protected ModuleResponse(Parcel in) {
        manufacturerName = in.readString();
        modelName = in.readString();
        maximumPower = in.readFloat();
        temperatureCoef = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(manufacturerName);
        dest.writeString(modelName);
        dest.writeFloat(maximumPower);
        dest.writeFloat(temperatureCoef);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public float getMaximumPower() {
        return maximumPower;
    }

    public void setMaximumPower(float maximumPower) {
        this.maximumPower = maximumPower;
    }

    public float getTemperatureCoef() {
        return temperatureCoef;
    }

    public void setTemperatureCoef(float temperatureCoef) {
        this.temperatureCoef = temperatureCoef;
    }
}
