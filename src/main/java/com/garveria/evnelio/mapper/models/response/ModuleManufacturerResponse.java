package com.garveria.evnelio.mapper.models.response;

import com.evnelio.common.models.response.CreateUpdateSiteModule;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The known module models, each with its manufacturer, to pick a site's primary module from.
 */
@Root(name = "modules", strict = false)
public class ModuleManufacturerResponse {
    @ElementList(inline = true, entry = "module", required = false)
    private List<CreateUpdateSiteModule> modules;

    public List<CreateUpdateSiteModule> getModules() {
        return modules;
    }
}
