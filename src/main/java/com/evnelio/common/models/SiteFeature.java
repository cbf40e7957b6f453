package com.evnelio.common.models;

/**
 * Features a site supports, as listed by SiteJsonDataService.getSiteFeatures. Gson maps each JSON
 * string to the constant of the same name; a name not listed here reads as null.
 */
public enum SiteFeature {
    CELLULAR_TO_WIFI
}
