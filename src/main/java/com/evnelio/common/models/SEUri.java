package com.evnelio.common.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A typed URI of the XML field overview. SolarField matches the type, ignoring case, against
 * "layout", "currentPowerFlow", "loadDevices" and "evChargers".
 */
@Root(name = "uri", strict = false)
public class SEUri {

    @Element(name = "type", required = false)
    private String type;

    @Element(name = "value", required = false)
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
