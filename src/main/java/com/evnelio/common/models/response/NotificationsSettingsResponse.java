/*
 * Gson response model that adds the list of notification settings features, read from the
 * "features" key, to the fields inherited from HAValidationResult.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.HAValidationResult;
import com.evnelio.common.models.NotificationsSettingsFeature;

import java.util.List;

public class NotificationsSettingsResponse extends HAValidationResult {

    @Expose
    @SerializedName("features")
    private List<NotificationsSettingsFeature> features;

    public List<NotificationsSettingsFeature> getFeatures() {
        return features;
    }
}
