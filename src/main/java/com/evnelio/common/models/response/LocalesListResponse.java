package com.evnelio.common.models.response;

import com.evnelio.common.models.LocaleInfoResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * XML answer of LocalizationService.getSupportedLocales.
 */
@Root(strict = false)
public class LocalesListResponse {

    @ElementList(entry = "locale", inline = true, required = false)
    private List<LocaleInfoResponse> locales;

    /**
     * Null when the answer holds no locale element.
     */
    public List<LocaleInfoResponse> getLocales() {
        return locales;
    }
}
