/*
 * Simple XML mapping of an inverterModels document, where each inline inverterModel element
 * becomes an InverterModel. strict = false lets unknown elements pass, and required = false lets
 * absent ones stay unset.
 */
package com.garveria.evnelio.mapper.models.response;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The inverter models of other manufacturers that can be placed on a map.
 */
@Root(name = "inverterModels", strict = false)
public class ThirdPartyInverterModelsResponse {
    /**
     * Starts as an empty list rather than null.
     */
    @ElementList(inline = true, entry = "inverterModel", required = false)
    private List<InverterModel> inverterModels = new ArrayList<>();

    public List<InverterModel> getInverterModels() {
        return inverterModels;
    }

    /**
     * Both fields are optional; a missing name stays null.
     */
    @Root(name = "inverterModel", strict = false)
    public static class InverterModel {
        @Element(name = "manufacturerName", required = false)
        private String manufacturerName;
        @Element(name = "modelName", required = false)
        private String modelName;
    }
}
