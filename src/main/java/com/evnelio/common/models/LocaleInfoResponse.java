package com.evnelio.common.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One supported locale of LocalizationService.getSupportedLocales. The code has the form
 * language_country, e.g. "en_US".
 */
@Root(name = "locale", strict = false)
public class LocaleInfoResponse {

    @Element(name = "code", required = false)
    private String code;

    public String getCode() {
        return code;
    }
}
