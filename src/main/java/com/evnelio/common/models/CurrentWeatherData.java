/*
 * Holds the current weather and up to three forecast days for display. It is filled from a
 * WeatherWidgetResponse by setData and passed between Android components as a Parcelable. setData
 * first picks a time-of-day mode from today's sunrise and sunset in the site's time zone. It then
 * copies the live readings, maps the condition text to an icon name and builds the forecast list.
 * The unit getters build their labels from systemUnit rather than reading stored unit strings. The
 * Parcel constructor and writeToParcel must keep the same field order, or every value after the
 * first mismatch lands in the wrong field.
 */
package com.evnelio.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.response.WeatherSingleForecastResponse;
import com.evnelio.common.models.response.WeatherWidgetResponse;
import com.evnelio.common.utils.repos.SiteDetailsRepo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CurrentWeatherData implements Parcelable {

    private static final String EMPTY_STRING = "";
    private static final String SYSTEM_UNIT_IMPERIAL = "imperial";
    private static final String API_KEY_PREFIX = "API_";
    private static final String API_MPH = "API_MPH";
    private static final String API_KPH = "API_KPH";

    private static final String WEATHER_ICON_PARTLY_CLOUDY = "Partly";
    private static final String WEATHER_ICON_FAIR = "Fair";
    private static final String WEATHER_ICON_MIX = "FrozenMix";
    private static final String WEATHER_ICON_FOG = "Fog";
    private static final String WEATHER_ICON_SHOWERS = "Showers";
    private static final String WEATHER_ICON_WINDY = "Windy";
    private static final String WEATHER_ICON_SNOW = "Snow";
    private static final String WEATHER_ICON_SUNNY = "Sunny";
    private static final String WEATHER_ICON_CLOUDY = "Cloudy";
    private static final String WEATHER_ICON_DUST = "Dust";

    /**
     * Set by initTimeMode through setData, or by setTimeMode. writeToParcel calls name() on it, so
     * it must be set before the object is parceled.
     */
    private PowerFlowData.TimeMode timeMode;

    /**
     * NaN marks a reading that has not been loaded. The float readings stay NaN until setData sees
     * live weather.
     */
    private float currentTemperature = Float.NaN;
    private String currentTemperatureUnit = EMPTY_STRING;
    private String currentCondition = EMPTY_STRING;
    private String currentConditionIcon = EMPTY_STRING;
    private String sunrise = EMPTY_STRING;
    private String sunset = EMPTY_STRING;
    private float feelsLike = Float.NaN;
    private String feelsLikeUnit = EMPTY_STRING;
    private float windSpeed = Float.NaN;
    private String windSpeedUnit = EMPTY_STRING;
    private float humidity = Float.NaN;
    private String humidityUnit = EMPTY_STRING;
    /**
     * The unit getters compare this to "imperial" ignoring case. Null or any other value gives
     * metric labels.
     */
    private String systemUnit;
    /**
     * Null until setData runs with a non-null forecast list. After that it holds at most three
     * entries.
     */
    private List<ForecastWeatherData> forecastWeatherData;

    public CurrentWeatherData() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, with systemUnit last after the
     * forecast list. TimeMode.valueOf throws if the stored name is not a constant of that enum.
     */
    protected CurrentWeatherData(Parcel in) {
        this.timeMode = PowerFlowData.TimeMode.valueOf(in.readString());
        this.currentTemperature = in.readFloat();
        this.currentTemperatureUnit = in.readString();
        this.currentCondition = in.readString();
        this.currentConditionIcon = in.readString();
        this.sunrise = in.readString();
        this.sunset = in.readString();
        this.feelsLike = in.readFloat();
        this.feelsLikeUnit = in.readString();
        this.windSpeed = in.readFloat();
        this.windSpeedUnit = in.readString();
        this.humidity = in.readFloat();
        this.humidityUnit = in.readString();
        this.forecastWeatherData = in.createTypedArrayList(ForecastWeatherData.CREATOR);
        this.systemUnit = in.readString();
    }

    public static final Creator<CurrentWeatherData> CREATOR = new Creator<CurrentWeatherData>() {
        @Override
        public CurrentWeatherData createFromParcel(Parcel in) {
            return new CurrentWeatherData(in);
        }

        @Override
        public CurrentWeatherData[] newArray(int size) {
            return new CurrentWeatherData[size];
        }
    };


    public PowerFlowData.TimeMode getTimeMode() {
        return timeMode;
    }

    public void setTimeMode(PowerFlowData.TimeMode timeMode) {
        this.timeMode = timeMode;
    }

    public float getCurrentTemperature() {
        return currentTemperature;
    }

    public String getCurrentTemperatureUnit() {
        // For example, systemUnit "Imperial" lowercases to "imperial" and gives "F", while
        // "metric" or null give "C".
        if (systemUnit != null && systemUnit.toLowerCase().equals(SYSTEM_UNIT_IMPERIAL)) {
            return "F";
        } else {
            return "C";
        }
    }

    public String getCurrentCondition() {
        return currentCondition;
    }

    public String getCurrentConditionIcon() {
        return currentConditionIcon;
    }

    public String getCurrentConditionKeyString() {
        // Prefixes the raw condition, so "Rain" becomes "API_Rain". This is the same prefix as the
        // keys getWindSpeedUnit passes to LocalizationManager. A null condition gives an empty
        // string, not "API_null".
        return this.currentCondition != null ? API_KEY_PREFIX + this.currentCondition : EMPTY_STRING;
    }

    public String getSunrise() {
        // setData can store null from the response getters, so both sun getters fall back to an
        // empty string.
        return sunrise == null ? EMPTY_STRING : sunrise;
    }

    public String getSunset() {
        return sunset == null ? EMPTY_STRING : sunset;
    }

    public float getFeelsLike() {
        return feelsLike;
    }

    public String getFeelsLikeUnit() {
        if (systemUnit != null && systemUnit.toLowerCase().equals(SYSTEM_UNIT_IMPERIAL)) {
            return "F";
        } else {
            return "C";
        }
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public String getWindSpeedUnit() {
        // Unlike the temperature getters, this returns a label looked up by key through
        // LocalizationManager rather than fixed text.
        if (systemUnit != null && systemUnit.toLowerCase().equals(SYSTEM_UNIT_IMPERIAL)) {
            return LocalizationManager.getInstance().getString(API_MPH);
        } else {
            return LocalizationManager.getInstance().getString(API_KPH);
        }
    }

    public float getHumidity() {
        return humidity;
    }

    public String getHumidityUnit() {
        return "%";
    }

    public List<ForecastWeatherData> getForecastWeatherData() {
        return forecastWeatherData;
    }

    private void initTimeMode(WeatherWidgetResponse weatherWidgetResponse) {
        // Without valid sun data the mode falls back to Noon and no time parsing happens, so a
        // missing SunTime never throws here.
        if (weatherWidgetResponse.getSunTime() == null ||
                !weatherWidgetResponse.getSunTime().isDataValid()) {
            setTimeMode(PowerFlowData.TimeMode.Noon);
            return;
        }

        // Hours are expected as "H:mm" text. A value without a colon, or with non-digit parts,
        // makes the index access or parseInt below throw.
        String[] sunriseTime = weatherWidgetResponse.getSunTime().getSunriseHour().split(":");
        String[] sunsetTime = weatherWidgetResponse.getSunTime().getSunsetHour().split(":");


        Integer sunriseHour = Integer.parseInt(sunriseTime[0]);
        Integer sunriseMinutes = Integer.parseInt(sunriseTime[1]);
        Integer sunsetHour = Integer.parseInt(sunsetTime[0]);
        Integer sunsetMinutes = Integer.parseInt(sunsetTime[1]);

        // Defaults to GMT when the site has no solar field, location or time zone.
        // TimeZone.getTimeZone also returns GMT for an id it does not recognise.
        String timeZone = "GMT";
        if (SiteDetailsRepo.getInstance().getSolarField() != null &&
                SiteDetailsRepo.getInstance().getSolarField().getLocation() != null &&
                SiteDetailsRepo.getInstance().getSolarField().getLocation().getTimeZone() != null) {
            timeZone = SiteDetailsRepo.getInstance().getSolarField().getLocation().getTimeZone();
        }

        // Calendar.getInstance starts at the current instant and only the hour and minute are
        // replaced. Both marks therefore fall on today's date in the site zone and keep the
        // current seconds.
        Calendar sunMorning = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        sunMorning.set(Calendar.HOUR_OF_DAY, sunriseHour);
        sunMorning.set(Calendar.MINUTE, sunriseMinutes);

        Calendar sunNight = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        sunNight.set(Calendar.HOUR_OF_DAY, sunsetHour);
        sunNight.set(Calendar.MINUTE, sunsetMinutes);

        long difference = sunNight.getTimeInMillis() - sunMorning.getTimeInMillis();
        // Widens the daylight window by half an hour on each side, so the time just before sunrise
        // and just after sunset still counts as day.
        int CONST_ADDED_MILI = 1000 * 60 * 30; // 30 minutes

        // Splits daylight at 20% and 80%. For example, sunrise 06:00 and sunset 20:00 give a 14
        // hour span and marks at 06:00, 08:48, 17:12 and 20:00.
        long[] sunMarks = {
                sunMorning.getTimeInMillis(),
                (long) (sunMorning.getTimeInMillis() + difference * 0.2),
                (long) (sunMorning.getTimeInMillis() + difference * 0.8),
                sunNight.getTimeInMillis()
        };

        Calendar currentTime = Calendar.getInstance(TimeZone.getTimeZone(timeZone));

        // With those marks, 05:30 up to 08:48 is Morning, 08:48 up to 17:12 is Noon, and 17:12 up
        // to 20:30 is Afternoon. Anything outside 05:30 to 20:30 is Night.
        if (currentTime.getTimeInMillis() >= sunMarks[0] - CONST_ADDED_MILI && currentTime.getTimeInMillis() < sunMarks[3] + CONST_ADDED_MILI) {
            if (currentTime.getTimeInMillis() >= sunMarks[0] - CONST_ADDED_MILI && currentTime.getTimeInMillis() < sunMarks[1]) {
                setTimeMode(PowerFlowData.TimeMode.Morning);
            } else if (currentTime.getTimeInMillis() >= sunMarks[1] && currentTime.getTimeInMillis() < sunMarks[2]) {
                setTimeMode(PowerFlowData.TimeMode.Noon);
            } else if (currentTime.getTimeInMillis() >= sunMarks[2] && currentTime.getTimeInMillis() < sunMarks[3] + CONST_ADDED_MILI) {
                setTimeMode(PowerFlowData.TimeMode.Afternoon);
            } else {
                setTimeMode(PowerFlowData.TimeMode.Noon);
            }
        } else {
            setTimeMode(PowerFlowData.TimeMode.Night);
        }
    }

    /**
     * Runs initTimeMode first so the mode is set even when live weather is missing. The response
     * must not be null, because initTimeMode dereferences it before any check.
     */
    public void setData(WeatherWidgetResponse weatherWidgetResponse) {
        initTimeMode(weatherWidgetResponse);

        // When live weather is absent, the previous readings, condition, icon, sun times and
        // systemUnit are all left unchanged.
        if (weatherWidgetResponse.getLiveWeather() != null) {
            this.currentTemperature = weatherWidgetResponse.getLiveWeather().getCurrentTemp();
            this.systemUnit = weatherWidgetResponse.getSystemUnit();
            this.currentCondition = weatherWidgetResponse.getLiveWeather().getCurrentCondition();
            // The icon is derived from the same condition text just stored, so the two stay in
            // step.
            setIconByCondition(weatherWidgetResponse.getLiveWeather().getCurrentCondition());

            if (weatherWidgetResponse.getSunTime() != null && weatherWidgetResponse.getSunTime().isDataValid()) {
                // The display strings come from the ...HourString getters, not from the "H:mm"
                // values that initTimeMode parses.
                this.sunrise = weatherWidgetResponse.getSunTime().getSunriseHourString();
                this.sunset = weatherWidgetResponse.getSunTime().getSunsetHourString();
            } else {
                this.sunrise = EMPTY_STRING;
                this.sunset = EMPTY_STRING;
            }
            this.feelsLike = weatherWidgetResponse.getLiveWeather().getFeelsLike();
            this.windSpeed = weatherWidgetResponse.getLiveWeather().getWindSpeed();
            this.humidity = weatherWidgetResponse.getLiveWeather().getHumidity();
        }
        // Runs whether or not live weather was present, so forecasts can change while the current
        // readings stay as they were.
        loadForecastList(weatherWidgetResponse);
    }

    private void loadForecastList(WeatherWidgetResponse weatherWidgetResponse) {
        // A null forecast list keeps the previous forecastWeatherData. A non-null one always
        // replaces it with a new list, which may be empty.
        if (weatherWidgetResponse != null && weatherWidgetResponse.getWeatherForecasts() != null) {

            forecastWeatherData = new ArrayList<>();
            List<WeatherSingleForecastResponse> rawList = weatherWidgetResponse.getWeatherForecasts();
            // Only the first three raw entries are used, and a null entry is skipped without a
            // later one taking its place. A raw list [a, null, c, d] yields [a, c].
            if (rawList.size() > 0 && rawList.get(0) != null) {
                // Each forecast is given the response's systemUnit directly, not this object's
                // stored field.
                forecastWeatherData.add(new ForecastWeatherData(rawList.get(0), weatherWidgetResponse.getSystemUnit()));
            }

            if (rawList.size() > 1 && rawList.get(1) != null) {
                forecastWeatherData.add(new ForecastWeatherData(rawList.get(1), weatherWidgetResponse.getSystemUnit()));
            }

            if (rawList.size() > 2 && rawList.get(2) != null) {
                forecastWeatherData.add(new ForecastWeatherData(rawList.get(2), weatherWidgetResponse.getSystemUnit()));
            }
        }
    }

    private void setIconByCondition(String condition) {
        currentConditionIcon = getWeatherConditionIconFromWeatherDescription(condition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor field by field.
        dest.writeString(this.timeMode.name());
        dest.writeFloat(this.currentTemperature);
        dest.writeString(this.currentTemperatureUnit);
        dest.writeString(this.currentCondition);
        dest.writeString(this.currentConditionIcon);
        dest.writeString(this.sunrise);
        dest.writeString(this.sunset);
        dest.writeFloat(this.feelsLike);
        dest.writeString(this.feelsLikeUnit);
        dest.writeFloat(this.windSpeed);
        dest.writeString(this.windSpeedUnit);
        dest.writeFloat(this.humidity);
        dest.writeString(this.humidityUnit);
        // For a null list, writeTypedList writes a null marker that createTypedArrayList reads
        // back as null.
        dest.writeTypedList(this.forecastWeatherData);
        dest.writeString(this.systemUnit);
    }


    /**
     * Matches lowercase substrings against keyword groups in a fixed order and returns the first
     * hit, so the order decides overlaps. "Partly Cloudy" hits isPartly before isCloudy and gives
     * "Partly", and "Mostly Clear" gives "Partly" rather than "Sunny". A null or unmatched
     * condition returns EMPTY_STRING.
     */
    public static String getWeatherConditionIconFromWeatherDescription(String weatherCondition) {
        if (weatherCondition == null) {
            return EMPTY_STRING;
        }

        // Lowercasing makes every keyword test case-insensitive, and all keywords below are
        // lowercase.
        weatherCondition = weatherCondition.toLowerCase();

        if (isPartly(weatherCondition)) {
            return WEATHER_ICON_PARTLY_CLOUDY;
        }

        if (isFair(weatherCondition)) {
            return WEATHER_ICON_FAIR;
        }

        // Any text containing "mix", such as "Rain/Snow Mix", stops here before the showers and
        // snow tests.
        if (isFrozenMix(weatherCondition)) {
            return WEATHER_ICON_MIX;
        }

        if (isFoggy(weatherCondition)) {
            return WEATHER_ICON_FOG;
        }

        // Showers is tested before snow, so "Rain and Snow" gives "Showers".
        if (isShowers(weatherCondition)) {
            return WEATHER_ICON_SHOWERS;
        }

        if (isWindy(weatherCondition)) {
            return WEATHER_ICON_WINDY;
        }

        if (isSnow(weatherCondition)) {
            return WEATHER_ICON_SNOW;
        }

        // Sunny is tested after showers and snow, so "Cold Rain" gives "Showers" even though
        // "cold" is a sunny keyword.
        if (isSunny(weatherCondition)) {
            return WEATHER_ICON_SUNNY;
        }

        if (isCloudy(weatherCondition)) {
            return WEATHER_ICON_CLOUDY;
        }

        if (isDust(weatherCondition)) {
            return WEATHER_ICON_DUST;
        }

        return EMPTY_STRING;
    }


    /**
     * Cloudy
     */
    private static boolean isCloudy(String weatherCondition) {
        // These are plain substring tests, so "cloud" matches any word that contains it.
        if (weatherCondition.contains("cloudy") ||
                weatherCondition.contains("clearing") ||
                weatherCondition.contains("cloud")) {
            return true;
        }

        return false;
    }

    /**
     * Dust
     */
    private static boolean isDust(String weatherCondition) {
        if (weatherCondition.contains("dust")) {
            return true;
        }

        return false;
    }

    /**
     * Fair
     */
    private static boolean isFair(String weatherCondition) {
        // Humid conditions share the Fair icon.
        if (weatherCondition.contains("fair") || weatherCondition.contains("humid")) {
            return true;
        }

        return false;
    }

    /**
     * Foggy
     */
    private static boolean isFoggy(String weatherCondition) {
        // Haze and smoke share the Fog icon.
        if (weatherCondition.contains("fog") ||
                weatherCondition.contains("hazy") ||
                weatherCondition.contains("haze") ||
                weatherCondition.contains("smoke")) {
            return true;
        }

        return false;
    }

    /**
     * Frozen Mix
     */
    private static boolean isFrozenMix(String weatherCondition) {
        if (weatherCondition.contains("mix") ||
                weatherCondition.contains("ice crystals")) {
            return true;
        }

        return false;
    }

    /**
     * Partly
     */
    private static boolean isPartly(String weatherCondition) {
        // The caller tests these phrases first, so they win over the plain cloudy and sunny
        // groups.
        if (weatherCondition.contains("partly cloudy") ||
                weatherCondition.contains("mostly cloudy") ||
                weatherCondition.contains("mostly clear") ||
                weatherCondition.contains("partly sunny") ||
                weatherCondition.contains("mostly sunny") ||
                weatherCondition.contains("more sun") ||
                weatherCondition.contains("more clouds")) {
            return true;
        }

        return false;
    }

    /**
     * Showers
     */
    private static boolean isShowers(String weatherCondition) {
        // "storm" also matches "thunderstorm" and "snowstorm", so a snowstorm maps to Showers.
        if (weatherCondition.contains("rain") ||
                weatherCondition.contains("storm") ||
                weatherCondition.contains("sleet") ||
                weatherCondition.contains("shower") ||
                weatherCondition.contains("drizzle") ||
                weatherCondition.contains("thunder")) {
            return true;
        }

        return false;
    }

    /**
     * Snow
     */
    private static boolean isSnow(String weatherCondition) {
        // "flurr" is a stem that covers both "flurry" and "flurries".
        if (weatherCondition.contains("snow") ||
                weatherCondition.contains("flurr")) {
            return true;
        }

        return false;
    }


    /**
     * Sunny
     */
    private static boolean isSunny(String weatherCondition) {
        // The temperature words "hot" and "cold" count as sunny, and "clear" also matches
        // "clearing".
        if (weatherCondition.contains("clear") ||
                weatherCondition.contains("sunny") ||
                weatherCondition.contains("hot") ||
                weatherCondition.contains("cold")) {
            return true;
        }

        return false;
    }


    /**
     * Windy
     */
    private static boolean isWindy(String weatherCondition) {
        // Only "windy" matches; "wind" on its own does not.
        if (weatherCondition.contains("windy")) {
            return true;
        }

        return false;
    }


}
