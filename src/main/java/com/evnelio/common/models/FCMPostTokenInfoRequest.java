package com.evnelio.common.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Push-notification registration of this device, sent by FCMService.postFCMTokenInfo.
 * NotificationsHelper also keeps the last one as Gson JSON and compares it with a new one to
 * decide whether the server must be told.
 */
public class FCMPostTokenInfoRequest {

    @SerializedName("clientApplicationName")
    @Expose
    private String clientApplicationName;

    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;

    /**
     * The token this one replaces; set only when the device token changed.
     */
    @SerializedName("previousToken")
    @Expose
    private String previousToken;

    @SerializedName("operatingVersion")
    @Expose
    private String operatingVersion;

    @SerializedName("applicationVersion")
    @Expose
    private String applicationVersion;

    @SerializedName("timeZone")
    @Expose
    private String timeZone;

    public FCMPostTokenInfoRequest(String clientApplicationName, String deviceToken, String previousToken,
                                   String operatingVersion, String applicationVersion, String timeZone) {
        this.clientApplicationName = clientApplicationName;
        this.deviceToken = deviceToken;
        this.previousToken = previousToken;
        this.operatingVersion = operatingVersion;
        this.applicationVersion = applicationVersion;
        this.timeZone = timeZone;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setPreviousToken(String previousToken) {
        this.previousToken = previousToken;
    }

    /**
     * Equal when everything the server keeps for the device matches. The previous token is left
     * out, since it only tells the server which registration to replace.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FCMPostTokenInfoRequest)) {
            return false;
        }
        FCMPostTokenInfoRequest other = (FCMPostTokenInfoRequest) o;
        return TextUtils.equals(clientApplicationName, other.clientApplicationName)
                && TextUtils.equals(deviceToken, other.deviceToken)
                && TextUtils.equals(operatingVersion, other.operatingVersion)
                && TextUtils.equals(applicationVersion, other.applicationVersion)
                && TextUtils.equals(timeZone, other.timeZone);
    }

    @Override
    public int hashCode() {
        int result = clientApplicationName != null ? clientApplicationName.hashCode() : 0;
        result = 31 * result + (deviceToken != null ? deviceToken.hashCode() : 0);
        result = 31 * result + (operatingVersion != null ? operatingVersion.hashCode() : 0);
        result = 31 * result + (applicationVersion != null ? applicationVersion.hashCode() : 0);
        result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
        return result;
    }
}
