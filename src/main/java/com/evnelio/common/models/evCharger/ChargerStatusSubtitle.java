/*
 * Turns a status code received from JSON, along with an optional number, into localized display
 * text. getAsString maps the code to a LocalizationManager string. When that template holds a {0}
 * placeholder and a number is present, it fills the placeholder with the number, formatted to at
 * most two decimals. The class is also a Parcelable that writes and reads its three fields in the
 * same order.
 */
package com.evnelio.common.models.evCharger;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.managers.LocalizationManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.text.MessageFormat;

public class ChargerStatusSubtitle implements Parcelable {
    /**
     * Accepted values of subStatusTitle; getAsString switches on these exact strings, so a new
     * code needs both a constant here and a case in that switch.
     */
    public static final String NO_COMMUNICATION ="NO_COMMUNICATION";
    public static final String LIMITED_COMMUNICATION  ="LIMITED_COMMUNICATION";
    public static final String SOLAR_BOOST = "SOLAR_BOOST";
    public static final String EXCESS_PV_PERCENTAGE = "EXCESS_PV_PERCENTAGE";
    public static final String CURRENT_POWER_WH = "CURRENT_POWER_WH";
    public static final String EXCESS_POWER_WH = "EXCESS_POWER_WH";
    /**
     * The constant name is TEMPRATURE_DERATING, but its text is "TEMPERATURE_DERATING", and that
     * text is what the JSON must carry.
     */
    public static final String TEMPRATURE_DERATING = "TEMPERATURE_DERATING";
    public static final String CONNECTING_TO_CAR = "CONNECTING_TO_CAR";
    public static final String WAITING_FOR_CAR = "WAITING_FOR_CAR";
    public static final String CHARGING_STOPPED_BY_USER = "CHARGING_STOPPED_BY_USER";
    public static final String CHARGING_STOPPED_BY_CAR = "CHARGING_STOPPED_BY_CAR";
    public static final String DEFAULT_ERROR = "DEFAULT_ERROR";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({NO_COMMUNICATION, CHARGING_STOPPED_BY_CAR, CHARGING_STOPPED_BY_USER, LIMITED_COMMUNICATION, SOLAR_BOOST, EXCESS_PV_PERCENTAGE, CURRENT_POWER_WH, EXCESS_POWER_WH, TEMPRATURE_DERATING, CONNECTING_TO_CAR, WAITING_FOR_CAR, DEFAULT_ERROR})

    public @interface SubStatusTitle {}

    public static final Creator<ChargerStatusSubtitle> CREATOR = new Creator<ChargerStatusSubtitle>() {
        @Override
        public ChargerStatusSubtitle createFromParcel(Parcel in) {
            return new ChargerStatusSubtitle(in);
        }

        @Override
        public ChargerStatusSubtitle[] newArray(int size) {
            return new ChargerStatusSubtitle[size];
        }
    };
    @SerializedName("subStatusTitle")
    @Expose
    private String subStatusTitle;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Boxed so an absent JSON value stays null, which getAsString treats as nothing to substitute.
     */
    @SerializedName("numericValue")
    @Expose
    private Float numericValue;

    public String getSubStatusTitle() {
        return subStatusTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // numericValue goes through writeValue so a null Float is kept, and the Parcel constructor
        // mirrors this read order.
        parcel.writeString(subStatusTitle);
        parcel.writeString(type);
        parcel.writeValue(numericValue);
    }

    protected ChargerStatusSubtitle(Parcel in) {
        subStatusTitle = in.readString();
        type = in.readString();
        numericValue = (Float) in.readValue(Float.class.getClassLoader());
    }
    public ChargerStatusSubtitle() {
    }

    /**
     * Returns an empty string for a null code and also for an unknown one, since the default case
     * leaves subtitle empty.
     */
    public String getAsString() {
        String subtitle = "";
        if (subStatusTitle == null) {
            return "";
        }
        switch (subStatusTitle) {
            case NO_COMMUNICATION:
                subtitle = LocalizationManager.getInstance().getString("API_EvCharger_Subtitle_No_Communication__MAX_50");
                break;
            case LIMITED_COMMUNICATION:
                subtitle = LocalizationManager.getInstance().getString("API_EvCharger_Subtitle_No_Status__MAX_50");
                break;
            case SOLAR_BOOST:
                subtitle = LocalizationManager.getInstance().getString("API_EvCharger_Subtitle_Boost_Mode__MAX_50");
                break;
            case EXCESS_PV_PERCENTAGE:
                subtitle = LocalizationManager.getInstance().getString("API_EvCharger_Subtitle_Perc_Of_Full_Power__MAX_50");
                break;
            case CURRENT_POWER_WH:
                subtitle = LocalizationManager.getInstance().getString("API_EvCharger_Subtitle_Power_KW__MAX_50");
                break;
            case EXCESS_POWER_WH:
                subtitle = LocalizationManager.getInstance().getString("API_EvCharger_Subtitle_Excess_PV_Power__MAX_50");
                break;
            case TEMPRATURE_DERATING:
                subtitle = LocalizationManager.getInstance().getString("API_EvCharger_Subtitle_Temp_Derating__MAX_50");
                break;

            case CONNECTING_TO_CAR:
                subtitle = LocalizationManager.getInstance().getString("API_EvCharger_Subtitle_Connecting_Car__MAX_50");
                break;

            case WAITING_FOR_CAR:
                subtitle = LocalizationManager.getInstance().getString("API_EvCharger_Subtitle_Waiting_For_Car__MAX_50");
                break;

            case CHARGING_STOPPED_BY_USER:
                subtitle = LocalizationManager.getInstance().getString("API_EvCharger_Subtitle_Stopped_By_User__MAX_50");
                break;

            case CHARGING_STOPPED_BY_CAR:
                subtitle = LocalizationManager.getInstance().getString("API_EvCharger_Subtitle_Stopped_By_Car__MAX_50");
                break;
            case DEFAULT_ERROR:
                subtitle = LocalizationManager.getInstance().getString("API_EvCharger_Subtitle_Error__MAX_50");
                break;
            default:
                break;
        }

        // Without a {0} placeholder, or without a number, the template is returned as is, so a
        // number sent with fixed text is ignored.
        if (subtitle.contains("{0}") && numericValue != null) {
            // power values arrive in W and are shown in kW
            if (subStatusTitle.equals(CURRENT_POWER_WH) || subStatusTitle.equals(EXCESS_POWER_WH)) {
                // E.g. numericValue 7456 becomes 7.456, which DecimalFormat ##.## rounds to "7.46"
                // before MessageFormat puts it into the template.
                return MessageFormat.format(subtitle, new DecimalFormat("##.##").format(numericValue / 1000));
            } else {
                // Other codes use the raw number, e.g. 85.5 stays "85.5". MessageFormat treats
                // single quotes in the template as quoting, so a literal apostrophe there must be
                // doubled.
                return MessageFormat.format(subtitle, new DecimalFormat("##.##").format(numericValue));
            }
        } else {
            return subtitle;
        }
    }
}
