package com.evnelio.common.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One translated text, read from the XML of LocalizationService.getTranslation. LocalizationManager
 * also keeps its translations as plain Gson JSON, which uses the field names key and value.
 */
@Root(name = "translation", strict = false)
public class Translation {

    @Element(name = "key", required = false)
    private String key;

    @Element(name = "value", required = false)
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
