package com.evnelio.common.models.response;

import com.evnelio.common.models.Translation;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * XML answer of LocalizationService.getTranslation: the translations of one locale.
 */
@Root(strict = false)
public class TranslationResponse {

    @ElementList(entry = "translation", inline = true, required = false)
    private List<Translation> translations;

    /**
     * Null when the answer holds no translation element.
     */
    public List<Translation> getTranslations() {
        return translations;
    }
}
