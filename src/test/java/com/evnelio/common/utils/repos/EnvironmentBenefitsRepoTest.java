/*
 * Signs in, sets site 5001 as the solar field and requests its environmental benefits, keeping the
 * callback's result in a one-element array. The checks tie trees planted to CO2 saved: 1,000 kg
 * saved would give round(1000 / 20) = 50 trees.
 */
package com.evnelio.common.utils.repos;

import com.evnelio.common.models.EnvironmentBenefits;
import com.evnelio.common.models.SolarField;
import com.evnelio.common.utils.interfaces.EnvironmentBenefitsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentBenefitsRepoTest {

    @Test
    public void benefitsOfTheHostsSiteAreLoaded() throws Exception {
        MapperSignIn.installer();
        SolarField site = new SolarField();
        site.setSiteId(5001);
        // The request below carries no site id, so the site is set on SiteDetailsRepo before it is
        // made.
        SiteDetailsRepo.getInstance().setSolarField(site);
        EnvironmentBenefits[] benefits = new EnvironmentBenefits[1];

        EnvironmentBenefitsRepo.getInstance().getEnvironmentBenefits(new EnvironmentBenefitsProvider.OnReceive() {
            @Override
            public void onSuccess(EnvironmentBenefits environmentBenefits) {
                benefits[0] = environmentBenefits;
            }

            @Override
            public void onFail(String message) {
                throw new AssertionError(message);
            }
        });
        StandIn.idle(1500);

        // The stand-in's CO2 saved by the site's production since 2023, and a tree for each 20 kg of it.
        assertTrue(benefits[0].getCo2EmissionSaved() > 0);
        // A delta of 0 requires an exact match once the quotient is rounded.
        assertEquals(Math.round(benefits[0].getCo2EmissionSaved() / 20), benefits[0].getTreesPlanted(), 0);
    }
}
