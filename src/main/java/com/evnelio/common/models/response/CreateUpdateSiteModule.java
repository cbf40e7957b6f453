/*
 * Describes a module's manufacturer, model, maximum power and temperature coefficient, filled from
 * XML by the Simple framework and passed between Android components as a Parcelable. The four XML
 * fields and the extra user-created flag travel through writeToParcel and readFromParcel in one
 * fixed order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the parser skip XML elements with no matching field, and required = false
 * lets any element be missing, which leaves a null string or a 0 float.
 */
@Root(name = "moduleModule", strict = false)
public class CreateUpdateSiteModule implements Parcelable {
    @Element(name = "manufacturerName", required = false)
    private String manufacturerName;
    @Element(name = "modelName", required = false)
    private String modelName;
    @Element(name = "maximumPower", required = false)
    private float maximumPower;
    @Element(name = "temperatureCoef", required = false)
    private float temperatureCoef;
    // for inner use
    private boolean mIsUserCreated = false;

    public CreateUpdateSiteModule() {
    }

    public CreateUpdateSiteModule(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order readFromParcel reads them; the boolean goes out as an
     * int, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.manufacturerName);
        dest.writeString(this.modelName);
        dest.writeFloat(this.maximumPower);
        dest.writeFloat(this.temperatureCoef);
        dest.writeInt(mIsUserCreated ? 1 : 0);
    }

    /**
     * Any nonzero int read back counts as true. Adding or reordering a field here without the same
     * change in writeToParcel shifts every later read.
     */
    private void readFromParcel(Parcel in) {
        this.manufacturerName = in.readString();
        this.modelName = in.readString();
        this.maximumPower = in.readFloat();
        this.temperatureCoef = in.readFloat();
        this.mIsUserCreated = in.readInt() != 0;
    }

    /**
     * Built through ParcelableCompat; the class loader handed to createFromParcel is not used,
     * because every field is a primitive or a string.
     */
    public static final Creator<CreateUpdateSiteModule> CREATOR = ParcelableCompat.newCreator(
            new ParcelableCompatCreatorCallbacks<CreateUpdateSiteModule>() {
                @Override
                public CreateUpdateSiteModule createFromParcel(Parcel in, ClassLoader loader) {
                    return new CreateUpdateSiteModule(in);
                }

                @Override
                public CreateUpdateSiteModule[] newArray(int size) {
                    return new CreateUpdateSiteModule[size];
                }
            });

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

    public boolean isUserCreated() {
        return mIsUserCreated;
    }

    public void setIsUserCreated(boolean isUserCreated) {
        this.mIsUserCreated = isUserCreated;
    }
}
