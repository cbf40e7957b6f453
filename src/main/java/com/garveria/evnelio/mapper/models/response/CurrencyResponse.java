package com.garveria.evnelio.mapper.models.response;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The currency codes a site's tariff can be given in.
 */
@Root(name = "currencies", strict = false)
public class CurrencyResponse {
    @ElementList(inline = true, entry = "currency", required = false)
    private List<String> currencies;

    public List<String> getCurrencies() {
        return currencies;
    }
}
