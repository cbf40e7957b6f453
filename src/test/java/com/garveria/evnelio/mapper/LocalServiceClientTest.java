/*
 * Signs in as the installer and calls two LocalServiceClient services synchronously with
 * execute(). The currencies list is compared in order. Of the module manufacturers, the count and
 * the fourth entry's names are checked.
 */
package com.garveria.evnelio.mapper;

import com.evnelio.common.models.response.CreateUpdateSiteModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import testing.MapperSignIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocalServiceClientTest {

    @Test
    public void currenciesAndModuleManufacturersAreRead() throws Exception {
        MapperSignIn.installer();

        // Equality with Arrays.asList checks both the order and the content.
        assertEquals(Arrays.asList("EUR", "USD", "GBP", "CHF", "AUD", "JPY"), LocalServiceClient.getInstance()
                .getLocalizationService().getCurrencies().execute().body().getCurrencies());
        List<CreateUpdateSiteModule> modules = LocalServiceClient.getInstance().get3rdPartyComponentsOperationsService()
                .getModuleManufacturers().execute().body().getModules();
        // Index 3 is the last of the four modules.
        assertEquals(4, modules.size());
        assertEquals("Helion Modules", modules.get(3).getManufacturerName());
        assertEquals("HM-420 Half-cut", modules.get(3).getModelName());
    }
}
