package com.garveria.evnelio.mapper.ui.sites;

import com.garveria.evnelio.mapper.models.CreateSite;
import com.garveria.evnelio.mapper.models.SolarSite;

/**
 * What the steps of the site wizard read from their host: the site passed in (an edit, or a local
 * site being created on the server), the first step's data and the details last entered.
 */
public interface ISiteInfoCallbacks {

    SolarSite getSolarSite();

    boolean isUncompletedSolarSitePresent();

    CreateSite getCreateSite();

    SolarSite getLastStepSolarSite();

    boolean isLastStepSolarSitePresent();

    boolean isTariffEnabled();
}
