package com.evnelio.common.models.ComparetiveChart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the comparative energy chart: its title (e.g. "year"), the x-axis labels, and for
 * each compared series (e.g. a year, or the estimate) the value of every x-axis label.
 * ComparativeViewFragment edits the returned map and list in place.
 */
public class CompareEnergyElement implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("xAxis")
    @Expose
    private List<String> xAxis;

    @SerializedName("intervalDataMap")
    @Expose
    private Map<String, Map<String, Float>> intervalDataMap;

    public String getTitle() {
        return title;
    }

    public List<String> getxAxis() {
        return xAxis;
    }

    public Map<String, Map<String, Float>> getIntervalDataMap() {
        return intervalDataMap;
    }

    /**
     * Maps are read back as LinkedHashMaps in the order they were written.
     */
    protected CompareEnergyElement(Parcel in) {
        this.title = in.readString();
        this.xAxis = in.createStringArrayList();
        int seriesCount = in.readInt();
        if (seriesCount >= 0) {
            this.intervalDataMap = new LinkedHashMap<>();
            for (int i = 0; i < seriesCount; i++) {
                String seriesKey = in.readString();
                int valueCount = in.readInt();
                Map<String, Float> values = null;
                if (valueCount >= 0) {
                    values = new LinkedHashMap<>();
                    for (int j = 0; j < valueCount; j++) {
                        String label = in.readString();
                        values.put(label, (Float) in.readValue(Float.class.getClassLoader()));
                    }
                }
                this.intervalDataMap.put(seriesKey, values);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null map is written as a count of -1. The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeStringList(this.xAxis);
        if (this.intervalDataMap == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(this.intervalDataMap.size());
        for (Map.Entry<String, Map<String, Float>> series : this.intervalDataMap.entrySet()) {
            dest.writeString(series.getKey());
            if (series.getValue() == null) {
                dest.writeInt(-1);
                continue;
            }
            dest.writeInt(series.getValue().size());
            for (Map.Entry<String, Float> value : series.getValue().entrySet()) {
                dest.writeString(value.getKey());
                dest.writeValue(value.getValue());
            }
        }
    }

    public static final Parcelable.Creator<CompareEnergyElement> CREATOR = new Parcelable.Creator<CompareEnergyElement>() {
        @Override
        public CompareEnergyElement createFromParcel(Parcel source) {
            return new CompareEnergyElement(source);
        }

        @Override
        public CompareEnergyElement[] newArray(int size) {
            return new CompareEnergyElement[size];
        }
    };
}
