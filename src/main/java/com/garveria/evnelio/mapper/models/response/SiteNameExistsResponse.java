package com.garveria.evnelio.mapper.models.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Whether a site with the asked name already exists.
 */
@Root(name = "siteNameExists", strict = false)
public class SiteNameExistsResponse {
    @Element(name = "exists", required = false)
    private boolean exists;

    public boolean isExists() {
        return exists;
    }
}
