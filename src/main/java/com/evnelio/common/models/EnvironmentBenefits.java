package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Environment benefits of a site, handed to EnvironmentBenefitsProvider listeners: the CO2 that
 * the site's production saved and the trees that take it up.
 */
public class EnvironmentBenefits {

    @SerializedName("co2EmissionSaved")
    @Expose
    private double co2EmissionSaved;

    @SerializedName("treesPlanted")
    @Expose
    private double treesPlanted;

    public double getCo2EmissionSaved() {
        return co2EmissionSaved;
    }

    public double getTreesPlanted() {
        return treesPlanted;
    }
}
