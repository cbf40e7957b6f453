package com.garveria.evnelio.mapper.ui;

import com.garveria.evnelio.mapper.ui.sites.ISiteInfoCallbacks;

/**
 * The host of the site wizard's steps: what they read from it, and how they report back.
 */
public interface ISiteDataCallbacks extends ISiteInfoCallbacks {

    /**
     * The first step's data was checked; a valid name is free on the server (or is the edited
     * site's own name).
     */
    void onSiteMainDataValidated(boolean isValid);

    /**
     * @param action 10 no internet connection, 100 show the progress dialog, 200 dismiss it,
     *               300 server unreachable
     */
    void onNetworkRequestEvent(int action);
}
