/*
 * Sets site 5003 as the solar field, loads its weather through WeatherRepo and checks the
 * temperature unit and the number of forecast entries.
 */
package com.evnelio.common.utils.repos;

import com.evnelio.common.models.CurrentWeatherData;
import com.evnelio.common.models.SolarField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.MapperSignIn;
import testing.StandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeatherRepoTest {

    @Test
    public void weatherOfTheHostsSiteIsLoaded() throws Exception {
        MapperSignIn.installer();
        SolarField site = new SolarField();
        site.setSiteId(5003);  // in the US
        // loadWeatherData takes no site, so the site is set on SiteDetailsRepo first.
        SiteDetailsRepo.getInstance().setSolarField(site);
        CurrentWeatherData[] weather = new CurrentWeatherData[1];

        WeatherRepo.getInstance().loadWeatherData(new WeatherRepo.OnReceive() {
            @Override
            public void onSuccess(CurrentWeatherData data) {
                weather[0] = data;
            }

            @Override
            public void onFail(String message) {
                throw new AssertionError(message);
            }
        });
        StandIn.idle(1500);

        // The US site gets Fahrenheit, unlike site 5001, whose power flow data reports Celsius.
        assertEquals("F", weather[0].getCurrentTemperatureUnit());
        assertEquals(3, weather[0].getForecastWeatherData().size());
    }
}
