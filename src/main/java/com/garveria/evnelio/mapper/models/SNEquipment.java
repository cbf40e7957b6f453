/*
 * Simple XML reads an equipment element into its type and its list of prefix entries. Both are
 * optional, so either may be null when the element lacks it.
 */
package com.garveria.evnelio.mapper.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The serial-number prefixes allowed for one equipment type (for example "DUAL_OPTIMIZER").
 */
@Root(name = "equipment", strict = false)
public class SNEquipment {
    @Element(name = "type", required = false)
    private String type;
    @ElementList(name = "prefixes", entry = "prefix", required = false)
    private List<String> prefixes;

    public String getType() {
        return type;
    }

    public List<String> getPrefixes() {
        return prefixes;
    }
}
