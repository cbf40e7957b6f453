/*
 * Fetches, caches and hands out dashboard chart data for one site at a time, either as parsed
 * legacy JSON (DashboardCharts) or as typed MeasurementsResponse objects. One shared instance
 * keeps the current site id across launches in SharedPreferences, and init resets both caches and
 * the consumption flag when the site changes. Chart requests use blocking Retrofit calls, so
 * callers run them on worker threads. Fresh results are cached under the result's object id and
 * posted to listeners on the main looper; cache hits are delivered at once on the calling thread.
 * Helpers reduce fetched data to peak values or a consumption flag, and resetCurrentSite drops
 * entries covering the present or the last day.
 */
package com.evnelio.common.charts.repositories;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.charts.adapters.DashboardGraphPagerAdapter;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.interfaces.Cacheable;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.BillingMeasurementsBody;
import com.evnelio.common.models.DashboardCharts;
import com.evnelio.common.models.DateSeries;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.LegacyPowerEnergyCategory;
import com.evnelio.common.models.UtilizationElement;
import com.evnelio.common.models.response.DataAvailabilityResponse;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.repos.SiteDetailsRepo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All state lives in the single instance from getInstance. The two cache maps are read and written
 * only inside blocks synchronized on that instance. The public chart getters block on network I/O,
 * so Android forbids calling them on the main thread.
 */
@SuppressWarnings("SpellCheckingInspection")
public class ChartsRepo {

    private static final String TAG = "ChartsRepo";
    /**
     * Created lazily by getInstance, which also restores siteId from preferences.
     */
    private static ChartsRepo instance;
    private boolean hasBattery;

    /**
     * Used in every request; restored by loadLastData (0 when nothing was saved) and persisted by
     * init.
     */
    private long siteId;
    /**
     * Read only while parsing legacy utilization data, where a CONSUMPTION site drops the
     * production element.
     */
    private String mSiteType;
    /**
     * Null means not yet determined; once checkForSiteWithoutMeterWithConsumptionData fills it,
     * later checks answer from it without a request.
     */
    private Boolean isCurrentSiteWithConsumption;
    /**
     * A successful availability response kept for one later getEnergySpanInfo call, which returns
     * it and then clears it.
     */
    private Response<DataAvailabilityResponse> lastSpanInfoResponse;

    /**
     * Legacy charts keyed by object id; a getter's lookup by its start_end_period key only hits
     * when that key equals the stored object id.
     */
    private HashMap<String, DashboardCharts> legacyChartsData = new HashMap<>();
    /**
     * Measurement responses keyed by object id; resetCurrentSite prunes this map and init clears
     * it together with the legacy map.
     */
    private HashMap<String, MeasurementsResponse> chartsData = new HashMap<>();

    /**
     * Returns the persisted or last initialized site id, boxed; it is 0 before any site was saved.
     */
    public Long getCurrentSiteId() {
        return siteId;
    }

    /**
     * First day of the month span built by checkForSiteWithoutMeterWithConsumptionData; with 1 the
     * span starts on the 1st.
     */
    protected int START_MONTH_DAY = 1;

    /**
     * Synchronized so concurrent first calls create and load only one instance. loadLastData reads
     * preferences through CommonInitializer's context, so that context must exist before the first
     * call.
     */
    public static synchronized ChartsRepo getInstance() {
        if (instance == null) {
            instance = new ChartsRepo();
            instance.loadLastData();
        }
        return instance;
    }

    /**
     * Only a change of id clears both caches, the consumption flag and the kept availability
     * response. Calling again with the same id keeps cached charts but still updates the site type
     * and rewrites preferences.
     */
    public synchronized void init(long siteId, String siteType) {
        if (this.siteId != siteId){
            chartsData.clear();
            legacyChartsData.clear();
            isCurrentSiteWithConsumption = null;
            lastSpanInfoResponse = null;
        }

        this.siteId = siteId;

        mSiteType = siteType;

        // commit writes synchronously, so init waits on disk while it holds this instance's lock.
        saveLastData();
    }

    /**
     * Returns false while the flag is still undetermined, so callers cannot tell unknown from no
     * consumption here.
     */
    public boolean isCurrentSiteWithConsumption() {
        return isCurrentSiteWithConsumption != null && isCurrentSiteWithConsumption;
    }

    /**
     * Answers from SiteDetailsRepo's storage setting, not from any state kept in this class.
     */
    public boolean hasBattery() {
        return SiteDetailsRepo.getInstance().isStorageAllowed();
    }

    /**
     * Loads the shown period with the caller's listener. It then prefetches the neighbouring
     * periods with no listener and the short timeout, so paging to them finds cache hits. Each
     * call blocks, so the requests run one after another on the calling thread. Example: with 5
     * periods, index 0 prefetches only period 1, index 4 only period 3, and index 2 both 1 and 3.
     */
    public void getMultiChartsData(EnergySpanInfo mEnergySpanInfo, BillingCycleData billingCycleData, int calendarPeriodCount, int calendarIndexOnAdapter, OnChartDataReceivedListener onDataReceivedListener) {

        getChartData(mEnergySpanInfo, billingCycleData, onDataReceivedListener);


        if (lastPeriodExist(calendarPeriodCount, calendarIndexOnAdapter))
            getChartData(DashboardGraphPagerAdapter.getEnergySpanPeriod(mEnergySpanInfo, billingCycleData, calendarPeriodCount, calendarIndexOnAdapter - 1), billingCycleData, null, true);

        if (nextPeriodExist(calendarPeriodCount, calendarIndexOnAdapter))
            getChartData(DashboardGraphPagerAdapter.getEnergySpanPeriod(mEnergySpanInfo, billingCycleData, calendarPeriodCount, calendarIndexOnAdapter + 1), billingCycleData, null, true);
    }

    public void getLegacyChartData(EnergySpanInfo mEnergySpanInfo, BillingCycleData billingCycleData, OnLegacyChartDataReceivedListener onDataReceivedListener) {
        // Uses the normal timeout.
        getLegacyChartData(mEnergySpanInfo, billingCycleData, onDataReceivedListener, false);
    }

    /**
     * A cache hit is served synchronously on the calling thread. Otherwise the legacy endpoint is
     * chosen from the period code and the request is executed on this thread. The JSON is parsed
     * into a DashboardCharts, cached, and the cached object is posted to the listener on the main
     * looper. Non-2xx replies, empty bodies and I/O errors all end in onFailed posted to the main
     * looper.
     */
    public void getLegacyChartData(final EnergySpanInfo mEnergySpanInfo, BillingCycleData billingCycleData, final OnLegacyChartDataReceivedListener onLegacyDataReceivedListener, boolean shortTimeout) {
        long startTime = mEnergySpanInfo.getPeriodStartDate().getTimeInMillis();
        long endTime = mEnergySpanInfo.getPeriodEndDate().getTimeInMillis();

        // Cache key built from the span bounds in milliseconds and the period code; e.g. start
        // 1000, end 86399000 and period 0 give "1000_86399000_0".
        final String chartId = startTime + "_" + endTime + "_" + mEnergySpanInfo.getTimePeriod();

        DashboardCharts cachedCharts;
        // Read under the lock because response handling on other threads writes this map.
        synchronized (this) {
            cachedCharts = legacyChartsData.get(chartId);
        }
        if (cachedCharts != null) {
            // Logging is wrapped so that any Exception or AssertionError it raises does not stop
            // the lookup.
            try{
                Log.d(TAG, "get from cache. ID:" + chartId + "\n" + new Date(startTime).toString());
            } catch(Exception | AssertionError e) {}
            if (onLegacyDataReceivedListener != null)
                onLegacyDataReceivedListener.onReceive(cachedCharts);

            return;
        }

        try{
            Log.d(TAG, "didn't find object in cache. ID:" + chartId + "\n" + new Date(startTime).toString());
        } catch(Exception | AssertionError e) {}

        String legacyTimeUnit = null;

        boolean isPowerChart = false;
        boolean isCustomRange = false;
        // Period codes: 0 is the day power chart, 1 week, 2 month, 3 year, and 4 a custom range
        // using the billing cycle's unit, or MONTH without billing data. Any other code leaves the
        // unit null and takes the energy endpoint at the end.
        switch (mEnergySpanInfo.getTimePeriod()) {
            case 0:
                isPowerChart = true;
                legacyTimeUnit = "DAY";
                break;
            case 1:
                legacyTimeUnit = "WEEK";
                break;
            case 2:
                legacyTimeUnit = "MONTH";
                break;
            case 3:
                legacyTimeUnit = "YEAR";
                break;
            case 4:
                isCustomRange = true;
                legacyTimeUnit = billingCycleData != null ? billingCycleData.getTimeUnit() : "MONTH";
                break;
        }

        // Both bounds are rebuilt in GMT and later cast to GregorianCalendar for the
        // DashboardCharts constructor.
        final Calendar _calStart = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        final Calendar _calEnd = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        _calStart.setTimeInMillis(startTime);
        _calEnd.setTimeInMillis(endTime);

        final Callback<JsonObject> legacyCallback = new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Gson gson = new Gson();

                // onResponse is only called after a successful response; a null body is reported
                // to the listener as a failure.
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new Throwable("empty response body"));
                    return;
                }

                // The result is tagged with the requested bounds and period, not with dates read
                // from the body.
                DashboardCharts mDashboardCharts = new DashboardCharts((GregorianCalendar) _calStart, (GregorianCalendar) _calEnd, mEnergySpanInfo.getTimePeriod());
                HashMap<String, LegacyPowerEnergyCategory> powerEnergyIntervals = new HashMap<>();

                boolean hasSolarProductionValue = false;
                // Known keys set metadata on the result; every other key is treated as a chart
                // category made of date/value series.
                for (Map.Entry<String, JsonElement> categoryIndex : response.body().entrySet()) {
                    switch (categoryIndex.getKey()) {
                        case "isMSCMode":
                            mDashboardCharts.setMSCMode(categoryIndex.getValue().getAsBoolean());
                            break;
                        case "fieldEndDate":
                            // Date fields may be JSON null, in which case they stay unset on the
                            // result.
                            if (!JsonNull.INSTANCE.equals(categoryIndex.getValue())) {
                                mDashboardCharts.setFieldEndDate(DateHelper.parseMilisecToGregorian(categoryIndex.getValue().getAsString()));
                            }
                            break;
                        case "dataStartDate":
                            if (!JsonNull.INSTANCE.equals(categoryIndex.getValue())) {
                                mDashboardCharts.setDataStartDate(DateHelper.parseMilisecToGregorian(categoryIndex.getValue().getAsString()));
                            }
                            break;
                        case "dataEndDate":
                            if (!JsonNull.INSTANCE.equals(categoryIndex.getValue())) {
                                mDashboardCharts.setDataEndDate(DateHelper.parseMilisecToGregorian(categoryIndex.getValue().getAsString()));
                            }
                            break;
                        case "fieldStartDate":
                            if (!JsonNull.INSTANCE.equals(categoryIndex.getValue())) {
                                mDashboardCharts.setFieldStartDate(DateHelper.parseMilisecToGregorian(categoryIndex.getValue().getAsString()));
                            }
                            break;
                        case "measurementUnit":
                            mDashboardCharts.setMeasurementUnit(categoryIndex.getValue().getAsString());
                            break;
                        case "utilizationMeasures":
                            HashMap<String, UtilizationElement> utilizationElements = new HashMap<>();
                            for (Map.Entry<String, JsonElement> utilizationField : categoryIndex.getValue().getAsJsonObject().entrySet()) {
                                UtilizationElement utilizationElement;
                                // The two unknown-percentage keys carry a bare number. Every other
                                // key is an object with value, unit and an optional percentage.
                                if(!utilizationField.getKey().equals("unknownProductionPercentage") && !utilizationField.getKey().equals("unknownConsumptionPercentage")) {
                                    JsonObject utilizationElementObj = utilizationField.getValue().getAsJsonObject();
                                    if (utilizationElementObj != null) {
                                        Float value = gson.fromJson(utilizationElementObj.get("value"), Float.class);
                                        String unit = gson.fromJson(utilizationElementObj.get("unit"), String.class);
                                        Float percentage = gson.fromJson(utilizationElementObj.get("percentage"), Float.class);
                                        // A missing percentage is stored as -1.
                                        if (percentage == null)
                                            percentage = -1f;
                                        utilizationElement = new UtilizationElement(value, unit, percentage);
                                        utilizationElements.put(utilizationField.getKey(), utilizationElement);
                                    }
                                }else {
                                    // A null or JSON-null percentage also becomes -1.
                                    float percentage = (utilizationField.getValue() != null && !utilizationField.getValue().isJsonNull()) ? utilizationField.getValue().getAsFloat() : -1f;
                                    utilizationElement = new UtilizationElement(percentage);
                                    utilizationElements.put(utilizationField.getKey(), utilizationElement);
                                }
                            }
                            // For a consumption-only site the production element is dropped before
                            // the map is stored.
                            if("CONSUMPTION".equalsIgnoreCase(mSiteType)) {
                                utilizationElements.remove("production");
                            }
                            mDashboardCharts.setUtilizationElementMap(utilizationElements);
                            break;
                        default:
                            LegacyPowerEnergyCategory mPowerEnergyCategory = new LegacyPowerEnergyCategory();
                            mPowerEnergyCategory.setMeasurementName(categoryIndex.getKey());

                            // Each inner entry is read as an array of objects with date and value
                            // fields.
                            for (Map.Entry<String, JsonElement> categorySiteTimeIndex : categoryIndex.getValue().getAsJsonObject().entrySet()) {
                                int size = categorySiteTimeIndex.getValue().getAsJsonArray().size();
                                List<DateSeries> dsl = new ArrayList<>();

                                for (int i = 0; i < size; i++) {

                                    String date = gson.fromJson(categorySiteTimeIndex.getValue().getAsJsonArray().get(i).getAsJsonObject().get("date"), String.class);
                                    Float value = gson.fromJson(categorySiteTimeIndex.getValue().getAsJsonArray().get(i).getAsJsonObject().get("value"), Float.class);

                                    // Missing values are stored as -1
                                    dsl.add(new DateSeries(DateHelper.parseDateTimeToGregorian(date), value != null ? value : -1f));

                                    // The flag latches true at the first non-null solar value;
                                    // e.g. points null, 0.0, null set it at the second point, and
                                    // it stays true.
                                    if ("solarProduction".equalsIgnoreCase(categoryIndex.getKey()) && !hasSolarProductionValue)
                                        hasSolarProductionValue = value != null;
                                }

                                mPowerEnergyCategory.setDateSeries(dsl);
                            }

                            powerEnergyIntervals.put(categoryIndex.getKey(), mPowerEnergyCategory);


                            break;
                    }
                }

                // Solar production with actual values replaces system production
                if (powerEnergyIntervals.containsKey("solarProduction") && powerEnergyIntervals.containsKey("systemProduction") && hasSolarProductionValue) {
                    powerEnergyIntervals.remove("systemProduction");
                }

                mDashboardCharts.setPowerEnergyIntervals(powerEnergyIntervals);

                try{
                    // Besides logging errors, this catch also absorbs a null data start date,
                    // which is set only when the body carried dataStartDate.
                    Log.d(TAG, "add to cache. ID:" + mDashboardCharts.getObjectId() + "\n" + mDashboardCharts.getDataStartDate().getTime().toString());
                } catch(Exception | AssertionError e) {}

                final DashboardCharts cachedCharts;
                // The lock is the repository itself, not the anonymous callback, so this write
                // excludes the getters' lookups and resetCurrentSite.
                synchronized (ChartsRepo.this) {
                    Cacheable.Utils.addCachableObject(mDashboardCharts, legacyChartsData);
                    cachedCharts = legacyChartsData.get(mDashboardCharts.getObjectId());
                }


                if (onLegacyDataReceivedListener != null) {
                    // Delivery is posted to the main looper because this callback runs on the
                    // thread that executed the request.
                    Looper looper = CommonInitializer.getInstance().getApplicationContext().getMainLooper();
                    new Handler(looper).post(new Runnable() {
                        @Override
                        public void run() {
                            onLegacyDataReceivedListener.onReceive(cachedCharts);
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                D.m("dashboard chart call failed");
                // A canceled call is expected, so its stack trace is not printed.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
                if (onLegacyDataReceivedListener != null) {
                    new Handler(CommonInitializer.getInstance().getApplicationContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onLegacyDataReceivedListener.onFailed();
                        }
                    });
                }

            }
        };

        try{
            Log.d(TAG, "get from server. ID:" + chartId + "\n" + new Date(startTime).toString());
        } catch(Exception | AssertionError e) {}

        // Getter for legacy dashboard
        if (isPowerChart) {
            // The power chart is addressed only by the span's end instant in milliseconds.
            Call<JsonObject> call;
            if (shortTimeout) {
                call = ServiceClient.getInstance().getSiteJsonDataService().getDashboardPowerChartDataWithShortTimeout(siteId, legacyTimeUnit, Long.toString(endTime));
            } else {
                call = ServiceClient.getInstance().getSiteJsonDataService().getDashboardPowerChartData(siteId, legacyTimeUnit, Long.toString(endTime));
            }

            try {
                // execute blocks this thread until the reply arrives, and the callback is then
                // invoked directly rather than enqueued.
                Response<JsonObject> rsponse = call.execute();
                if (rsponse.isSuccessful()) {
                    legacyCallback.onResponse(call, rsponse);
                } else {
                    // A non-2xx reply becomes a failure carrying the HTTP status message.
                    legacyCallback.onFailure(call, new Throwable(rsponse.message()));
                }

            } catch (IOException e) {
                e.printStackTrace();
                legacyCallback.onFailure(call, new Throwable(e.getMessage()));
            }

        } else if (isCustomRange) {

            // The custom range sends both bounds formatted with the pattern yyyy-MM-dd HH:mm:ss in
            // GMT.
            String startDate = DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), _calStart, "yyyy-MM-dd HH:mm:ss", "GMT");
            String endDate = DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), _calEnd, "yyyy-MM-dd HH:mm:ss", "GMT");

            Call<JsonObject> call;
            if (shortTimeout) {
                call = ServiceClient.getInstance().getSiteJsonDataService().getCustomDashboardEnergyChartWithShortTimeout(siteId, legacyTimeUnit, false, startDate, endDate);
            } else {
                call = ServiceClient.getInstance().getSiteJsonDataService().getCustomDashboardEnergyChart(siteId, legacyTimeUnit, false, startDate, endDate);
            }

            try {
                Response<JsonObject> rsponse = call.execute();
                if (rsponse.isSuccessful()) {
                    legacyCallback.onResponse(call, rsponse);
                } else {
                    legacyCallback.onFailure(call, new Throwable(rsponse.message()));
                }

            } catch (IOException e) {
                e.printStackTrace();
                legacyCallback.onFailure(call, new Throwable(e.getMessage()));
            }

        } else {
            // Week, month and year codes, and any unknown code, share this endpoint, which is
            // addressed by the end instant.
            Call<JsonObject> call;
            if (shortTimeout) {
                call = ServiceClient.getInstance().getSiteJsonDataService().getDashboardEnergyChartDataWithShortTimeout(siteId, legacyTimeUnit, Long.toString(endTime));
            } else {
                call = ServiceClient.getInstance().getSiteJsonDataService().getDashboardEnergyChartData(siteId, legacyTimeUnit, Long.toString(endTime));
            }

            try {
                Response<JsonObject> rsponse = call.execute();
                if (rsponse.isSuccessful()) {
                    legacyCallback.onResponse(call, rsponse);
                } else {
                    legacyCallback.onFailure(call, new Throwable(rsponse.message()));
                }

            } catch (IOException e) {
                e.printStackTrace();
                legacyCallback.onFailure(call, new Throwable(e.getMessage()));
            }

        }
    }

    public void getChartData(EnergySpanInfo mEnergySpanInfo, BillingCycleData billingCycleData, OnChartDataReceivedListener onDataReceivedListener) {
        getChartData(mEnergySpanInfo, billingCycleData, onDataReceivedListener, false);
    }

    /**
     * Same flow as the legacy getter, but against the typed measurements service. A cache hit
     * answers synchronously on the calling thread. Otherwise the request runs here and the cached
     * response is posted to the main looper, and every failure ends in onFailed there.
     */
    public void getChartData(final EnergySpanInfo mEnergySpanInfo, BillingCycleData billingCycleData, final OnChartDataReceivedListener onDataReceivedListener, boolean shortTimeout) {
        long startTime = mEnergySpanInfo.getPeriodStartDate().getTimeInMillis();
        long endTime = mEnergySpanInfo.getPeriodEndDate().getTimeInMillis();

        final String chartId = startTime + "_" + endTime + "_" + mEnergySpanInfo.getTimePeriod();
        MeasurementsResponse cachedResponse;
        synchronized (this) {
            cachedResponse = chartsData.get(chartId);
        }
        if (cachedResponse != null) {
            try{
                Log.d(TAG, "get from cache. ID:" + chartId + "\n" + new Date(startTime).toString());
            } catch(Exception | AssertionError e) {}
            if (onDataReceivedListener != null)
                onDataReceivedListener.onReceive(cachedResponse);
            return;
        }

        try{
            Log.d(TAG, "didn't find object in cache. ID:" + chartId + "\n" + new Date(startTime).toString());
        } catch(Exception | AssertionError e) {}

        // Same period codes as the legacy getter. Only code 0 asks for WATT power data; every
        // other code asks for WATT_HOUR energy.
        String timeUnit = null;
        boolean isDay = false;
        boolean isBilling = false;
        switch (mEnergySpanInfo.getTimePeriod()) {
            case 0:
                isDay = true;
                timeUnit = "DAY";
                break;
            case 1:
                timeUnit = "WEEK";
                break;
            case 2:
                timeUnit = "MONTH";
                break;
            case 3:
                timeUnit = "YEAR";
                break;
            case 4:
                isBilling = true;
                timeUnit = billingCycleData != null ? billingCycleData.getTimeUnit() : "MONTH";
                break;
        }

        final Calendar _calStart = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        final Calendar _calEnd = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        _calStart.setTimeInMillis(startTime);
        _calEnd.setTimeInMillis(endTime);

        final Callback<MeasurementsResponse> callback = new Callback<MeasurementsResponse>() {
            @Override
            public void onResponse(Call<MeasurementsResponse> call, Response<MeasurementsResponse> response) {
                // onResponse is only called after a successful response; a null body is reported
                // to the listener as a failure.
                if (!response.isSuccessful() || response.body() == null){
                    onFailure(call, new Throwable("empty response body"));
                    return;
                }

                final MeasurementsResponse measurementsResponse = response.body();

                // Stamps the requested GMT bounds and period onto the response before it is
                // cached.
                measurementsResponse.updateDatesData((GregorianCalendar) _calStart, (GregorianCalendar) _calEnd, mEnergySpanInfo.getTimePeriod());

                try{
                    Log.d(TAG, "add to cache. ID:" + measurementsResponse.getObjectId() + "\n" + measurementsResponse.getDataStartDate().getTime().toString());
                } catch(Exception | AssertionError e) {}
                // The response is stored under its own object id, not chartId, and the listener
                // below receives the cached copy taken here.
                final MeasurementsResponse cachedResponse;
                synchronized (ChartsRepo.this) {
                    Cacheable.Utils.addCachableObject(measurementsResponse, chartsData);
                    cachedResponse = chartsData.get(measurementsResponse.getObjectId());
                }

                if (onDataReceivedListener != null) {
                    new Handler(CommonInitializer.getInstance().getApplicationContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onDataReceivedListener.onReceive(cachedResponse);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<MeasurementsResponse> call, Throwable t) {
                D.m("dashboard chart call failed");
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
                if (onDataReceivedListener != null) {
                    new Handler(CommonInitializer.getInstance().getApplicationContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onDataReceivedListener.onFailed();
                        }
                    });
                }
            }
        };

        try{
            Log.d(TAG, "get from server. ID:" + chartId + "\n" + new Date(startTime).toString());
        } catch(Exception | AssertionError e) {}

        if (isDay) {
            // The service takes only the end date, as yyyy-MM-dd in GMT.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String endDate = sdf.format(new Date(endTime));

            Call<MeasurementsResponse> call;
            if (shortTimeout) {
                call = ServicesServiceClient.getInstance().getChartsService().getMeasurementsWithShortTimeout(siteId, "WATT", timeUnit, endDate);
            } else {
                call = ServicesServiceClient.getInstance().getChartsService().getMeasurements(siteId, "WATT", timeUnit, endDate);
            }
            try {
                Response<MeasurementsResponse> response = call.execute();
                if (response.isSuccessful()) {
                    callback.onResponse(call, response);
                } else {
                    callback.onFailure(call, new Throwable(response.message()));
                }
            } catch (IOException e) {
                e.printStackTrace();
                callback.onFailure(call, new Throwable(e.getMessage()));
            }
        } else if (isBilling) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String endDate = sdf.format(_calEnd.getTime());

            // Billing requests send the cycle type, duration and start date taken from the billing
            // data, together with the GMT end date.
            BillingMeasurementsBody body = new BillingMeasurementsBody(billingCycleData);

            Call<MeasurementsResponse> call;
            if (shortTimeout) {
                call = ServicesServiceClient.getInstance().getChartsService().getBillingMeasurementsWithShortTimeout(siteId, body.getBillingCycleType(),  body.getDuration(), body.getStartDate(), endDate, "WATT_HOUR");
            } else {
                call = ServicesServiceClient.getInstance().getChartsService().getBillingMeasurements(siteId, body.getBillingCycleType(),  body.getDuration(), body.getStartDate(), endDate, "WATT_HOUR");
            }
            try {
                Response<MeasurementsResponse> response = call.execute();
                if (response.isSuccessful()) {
                    callback.onResponse(call, response);
                } else {
                    callback.onFailure(call, new Throwable(response.message()));
                }

            } catch (IOException e) {
                e.printStackTrace();
                callback.onFailure(call, new Throwable(e.getMessage()));
            }
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String endDate = sdf.format(new Date(endTime));

            Call<MeasurementsResponse> call;
            if (shortTimeout) {
                call = ServicesServiceClient.getInstance().getChartsService().getMeasurementsWithShortTimeout(siteId, "WATT_HOUR", timeUnit, endDate);
            } else {
                call = ServicesServiceClient.getInstance().getChartsService().getMeasurements(siteId, "WATT_HOUR", timeUnit, endDate);
            }
            try {
                Response<MeasurementsResponse> response = call.execute();
                if (response.isSuccessful()) {
                    callback.onResponse(call, response);
                } else {
                    callback.onFailure(call, new Throwable(response.message()));

                }

            } catch (IOException e) {
                e.printStackTrace();
                callback.onFailure(call, new Throwable(e.getMessage()));
            }
        }
    }

    /**
     * Builds a one-day span, today or yesterday when asked, and reports that day's peak production
     * and consumption. The fetch runs on a new thread because getChartData blocks. A cache hit
     * then calls the listener on that thread; a fresh result calls it on the main looper.
     */
    public void getTopValueReferenceChartData(final boolean yesterday, final EnergySpanInfo mDisplayedEnergySpanInfo, final TimeZone timeZone, final OnTopValueReceivedListener onTopValueReceivedListener) {
        final EnergySpanInfo mEnergySpanInfo = new EnergySpanInfo();
        mEnergySpanInfo.setTimePeriod(0);
        mEnergySpanInfo.setDisplayedTimePeriod(0);

        // Only the calendar date is taken in the site's time zone; the bounds are that date's
        // 00:00:00.000 and 23:59:59.000 in GMT. E.g. if the site's local day is the 15th, the span
        // runs from the 15th 00:00:00 to the 15th 23:59:59 GMT, or on the 14th for yesterday.
        Calendar _cal = Calendar.getInstance(timeZone);

        Calendar startCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        startCal.set(Calendar.DAY_OF_MONTH, _cal.get(Calendar.DAY_OF_MONTH));
        startCal.set(Calendar.MONTH, _cal.get(Calendar.MONTH));
        startCal.set(Calendar.YEAR, _cal.get(Calendar.YEAR));
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);

        if (yesterday)
            startCal.add(Calendar.DAY_OF_MONTH, -1);

        mEnergySpanInfo.setPeriodStartDate(startCal.getTimeInMillis());

        Calendar endCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        endCal.set(Calendar.DAY_OF_MONTH, _cal.get(Calendar.DAY_OF_MONTH));
        endCal.set(Calendar.MONTH, _cal.get(Calendar.MONTH));
        endCal.set(Calendar.YEAR, _cal.get(Calendar.YEAR));
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.SECOND, 59);
        endCal.set(Calendar.MILLISECOND, 0);


        if (yesterday)
            endCal.add(Calendar.DAY_OF_MONTH, -1);

        mEnergySpanInfo.setPeriodEndDate(endCal.getTimeInMillis());

        // Nothing is fetched unless the day starts before the displayed span's end; otherwise the
        // listener gets 0 and 0 at once on the calling thread.
        if (mDisplayedEnergySpanInfo != null && mDisplayedEnergySpanInfo.getEnergySpanEndDate() != null && startCal.before(mDisplayedEnergySpanInfo.getEnergySpanEndDate()))
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getChartData(mEnergySpanInfo, null, new OnChartDataReceivedListener() {
                        @Override
                        public void onReceive(Cacheable result) {
                            // A result of any other type produces no callback at all.
                            if (result instanceof MeasurementsResponse) {
                                float productionTopValueYesterday = getChartDataHigh((MeasurementsResponse) result, ChartDataEnum.PRODUCTION);
                                float consumptionTopValueYesterday = getChartDataHigh((MeasurementsResponse) result, ChartDataEnum.CONSUMPTION);
                                if (onTopValueReceivedListener != null)
                                    onTopValueReceivedListener.onReceive(productionTopValueYesterday, consumptionTopValueYesterday);
                            }
                        }

                        @Override
                        public void onFailed() {
                            if (onTopValueReceivedListener != null)
                                onTopValueReceivedListener.onFailed();
                        }
                    });
                }
            }).start();
        else
            if (onTopValueReceivedListener != null)
                onTopValueReceivedListener.onReceive(0, 0);

    }

    /**
     * Answers from the cached flag when it is known. Otherwise it fetches data availability,
     * builds the month containing the availability end date, and asks whether that month's
     * measurements contain consumption. A true answer also sets a Firebase Analytics user
     * property.
     */
    public void checkForSiteWithoutMeterWithConsumptionData(final OnCheckForSiteWithConsumptionDataListener onCheckForSiteWithConsumptionDataListener) {

        if (isCurrentSiteWithConsumption != null) {
            // When the flag is known but no listener is given, the method returns without setting
            // the analytics property.
            if (onCheckForSiteWithConsumptionDataListener != null) {
                if (isCurrentSiteWithConsumption) {
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext())
                            .setUserProperty("No_PF_With_Consumption", String.valueOf(true));
                }
                onCheckForSiteWithConsumptionDataListener.onReceive(isCurrentSiteWithConsumption);
            }
            return;
        }

        getEnergySpanInfo(new OnEnergySpanInfoResponse() {
            @Override
            public void onReceive(final Response<DataAvailabilityResponse> result) {
                if (result.isSuccessful()) {
                    if (result.body() != null && result.body().getStartDate() != null && result.body().getEndDate() != null) {
                        // Kept so that the next getEnergySpanInfo call is answered from it without
                        // a request.
                        lastSpanInfoResponse = result;

                        // A new thread is needed because getChartData executes its request
                        // synchronously, and this callback may be running on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                EnergySpanInfo mEnergySpanInfo = new EnergySpanInfo();
                                mEnergySpanInfo.setEnergySpanStartDate(result.body().getStartDate().getTimeInMillis());
                                mEnergySpanInfo.setEnergySpanEndDate(result.body().getEndDate().getTimeInMillis());
                                mEnergySpanInfo.setTimePeriod(2);
                                mEnergySpanInfo.setDisplayedTimePeriod(2);

                                // Month span: start from the span end, step back to day
                                // START_MONTH_DAY, then end on the month's last day at the same
                                // time of day. E.g. a span end on the 17th gives -17 + 1 = -16
                                // days, so the start lands on the 1st; in a 30-day month the end
                                // becomes the 30th.
                                mEnergySpanInfo.setPeriodStartDate(mEnergySpanInfo.getEnergySpanEndDate().getTimeInMillis());
                                Integer month = mEnergySpanInfo.getEnergySpanEndDate().get(Calendar.DAY_OF_MONTH);
                                mEnergySpanInfo.getPeriodStartDate().add(Calendar.DAY_OF_MONTH, -month + START_MONTH_DAY);
                                Integer endDAy = mEnergySpanInfo.getPeriodStartDate().getActualMaximum(Calendar.DAY_OF_MONTH);
                                mEnergySpanInfo.setPeriodEndDate(mEnergySpanInfo.getPeriodStartDate().getTimeInMillis());
                                mEnergySpanInfo.getPeriodEndDate().set(Calendar.DAY_OF_MONTH, endDAy);


                                ChartsRepo.getInstance().getChartData(mEnergySpanInfo, null, new OnChartDataReceivedListener() {
                                    @Override
                                    public void onReceive(Cacheable result) {
                                        if (onCheckForSiteWithConsumptionDataListener != null) {
                                            // The flag is cached only when a listener is present,
                                            // and the cast expects getChartData to deliver a
                                            // MeasurementsResponse.
                                            isCurrentSiteWithConsumption = checkForConsumptionData((MeasurementsResponse) result);
                                            if (isCurrentSiteWithConsumption) {
                                                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext())
                                                        .setUserProperty("No_PF_With_Consumption", String.valueOf(true));
                                            }
                                            onCheckForSiteWithConsumptionDataListener.onReceive(isCurrentSiteWithConsumption);
                                        }
                                    }

                                    @Override
                                    public void onFailed() {
                                        if (onCheckForSiteWithConsumptionDataListener != null)
                                            onCheckForSiteWithConsumptionDataListener.onFailed();
                                    }
                                });
                            }
                        }).start();
                        return;
                    }
                }
                // Reached for a failed reply or one missing either date, which is reported as a
                // failure.
                onFailed();
            }

            @Override
            public void onFailed() {
                if (onCheckForSiteWithConsumptionDataListener != null)
                    onCheckForSiteWithConsumptionDataListener.onFailed();
            }
        });


    }

    /**
     * Delegates to the response's own consumption flag.
     */
    private boolean checkForConsumptionData(MeasurementsResponse chartsResponse) {
        return chartsResponse.isContainsConsumption();
    }

    /**
     * Peak of a legacy series, starting from -1. Production reads solarProduction and falls back
     * to systemProduction; consumption reads consumption; any other name returns -1. Missing
     * points are stored as -1, so e.g. values -1, 3.5 and 2 give 3.5, and an all-missing series
     * gives -1.
     */
    private float getLegacyChartDataHigh(DashboardCharts response, String chartDataEnum) {
        float result = -1;
        if (response != null) {
            if (chartDataEnum.equalsIgnoreCase("solarProduction")) {

                LegacyPowerEnergyCategory mPowerEnergyCategory = response.getPowerEnergyIntervals().get("solarProduction");
                if (mPowerEnergyCategory == null)
                    mPowerEnergyCategory = response.getPowerEnergyIntervals().get("systemProduction");


                if (mPowerEnergyCategory != null) {
                    for (DateSeries ds : mPowerEnergyCategory.getDateSeries()) {
                        if (result < ds.getValue())
                            result = ds.getValue();
                    }
                }

            } else if (chartDataEnum.equalsIgnoreCase("consumption")) {
                LegacyPowerEnergyCategory mPowerEnergyCategory = response.getPowerEnergyIntervals().get("consumption");

                if (mPowerEnergyCategory != null) {
                    for (DateSeries ds : mPowerEnergyCategory.getDateSeries()) {
                        if (result < ds.getValue())
                            result = ds.getValue();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns 0 when the measurements or the requested maximum are null. Returns -1 for a null
     * response or for any enum value other than PRODUCTION and CONSUMPTION.
     */
    private float getChartDataHigh(MeasurementsResponse response, ChartDataEnum chartDataEnum) {
        if (response != null) {
            if (chartDataEnum.equals(ChartDataEnum.PRODUCTION)) {
                Float result = null;
                if (response.getMeasurements() != null)
                    result = response.getMeasurements().getMaxProductionValue();

                return result == null ? 0f : result;
            } else if (chartDataEnum.equals(ChartDataEnum.CONSUMPTION)) {
                Float result = null;
                if (response.getMeasurements() != null)
                    result = response.getMeasurements().getMaxConsumptionValue();

                return result == null ? 0f : result;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * A kept response is handed out once, synchronously on the calling thread, and then cleared,
     * so the next call goes to the network. It is consumed only when a listener is given.
     */
    public void getEnergySpanInfo(final OnEnergySpanInfoResponse onEnergySpanInfoResponse) {
        if(lastSpanInfoResponse != null && onEnergySpanInfoResponse != null) {
            onEnergySpanInfoResponse.onReceive(lastSpanInfoResponse);
            lastSpanInfoResponse = null;
            return;
        }

        // Without a kept response the request is sent. Retrofit delivers enqueue callbacks on
        // the Android main thread.
        ServicesServiceClient.getInstance().getChartsService().getDataAvailability(siteId).enqueue(new Callback<DataAvailabilityResponse>() {
            @Override
            public void onResponse(Call<DataAvailabilityResponse> call, Response<DataAvailabilityResponse> response) {
                // A null body counts as a failure, so in this path onReceive gets a response with
                // a body.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    if (onEnergySpanInfoResponse != null)
                        onEnergySpanInfoResponse.onReceive(response);
                } else {
                    if (onEnergySpanInfoResponse != null)
                        onEnergySpanInfoResponse.onFailed();
                }
            }

            @Override
            public void onFailure(Call<DataAvailabilityResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
                if (onEnergySpanInfoResponse != null)
                    onEnergySpanInfoResponse.onFailed();
            }
        });
    }

    /**
     * Drops cached measurement responses whose data may still change: those whose range contains
     * now, lies wholly in the future, or contains the instant 24 hours ago. Legacy charts are left
     * as they are.
     */
    public synchronized void resetCurrentSite() {
        List<MeasurementsResponse> toRemove;
        if (chartsData.values() != null && !chartsData.values().isEmpty()) {
            try{
                // The values are copied so entries can be removed from the map while the loop
                // iterates.
                toRemove = new ArrayList<>(chartsData.values());
            } catch(NegativeArraySizeException e) {
                Log.d(TAG, "Error while resetting repo - reason: " + e.getMessage());
                return;
            }
            for(MeasurementsResponse mChartsResponse : toRemove) {
                long dataStartDate = mChartsResponse.getDataStartDate().getTimeInMillis();
                long dataEndDate = mChartsResponse.getDataEndDate().getTimeInMillis();
                long currentTimeStamp = System.currentTimeMillis();
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, a product that fits in an int.
                long yesterdayTimeStamp = currentTimeStamp - (24 * 60 * 60 * 1000);
                // E.g. with now = 1,000,000,000,000, an entry spanning 999,950,000,000 to
                // 1,000,050,000,000 is removed by the first test. An entry spanning
                // 999,900,000,000 to 999,950,000,000 is removed by the second, because now -
                // 86,400,000 = 999,913,600,000 falls inside it. Older entries stay.
                if ((dataStartDate <= currentTimeStamp && currentTimeStamp <= dataEndDate) ||
                        (currentTimeStamp < dataStartDate)) {
                    try{
                        Log.d(TAG, "remove from cache. ID:" + mChartsResponse.getObjectId() + "\n" + mChartsResponse.getDataStartDate().getTime().toString());
                    } catch(Exception | AssertionError e) {}
                    chartsData.remove(mChartsResponse.getObjectId());
                } else if (dataStartDate <= yesterdayTimeStamp && yesterdayTimeStamp <= dataEndDate) {
                    try{
                        Log.d(TAG, "remove yesterday's data from cache. ID:" + mChartsResponse.getObjectId() + "\n" + mChartsResponse.getDataStartDate().getTime().toString());
                    } catch(Exception | AssertionError e) {}
                    chartsData.remove(mChartsResponse.getObjectId());
                }
            }
        }
    }

    private void loadLastData() {

        // Mode 0 is Context.MODE_PRIVATE; the file name, the class name plus _SP, is shared with
        // saveLastData.
        SharedPreferences mPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(ChartsRepo.class.getName() + "_SP", 0);

        // Defaults to 0 when no site was saved.
        siteId = mPreferences.getLong("site_id", 0);
    }

    private void saveLastData() {

        SharedPreferences mPreferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(ChartsRepo.class.getName() + "_SP", 0);
        mPreferences.edit().putLong("site_id", siteId).commit();
    }

    /**
     * Sets the flag directly, so the consumption check then answers without a request.
     */
    public void setCurrentSiteWithConsumption(boolean currentSiteWithConsumption) {
        isCurrentSiteWithConsumption = currentSiteWithConsumption;
    }

    /**
     * True when a previous page index exists, i.e. when the position is 1 or more.
     */
    private boolean lastPeriodExist(int calendarPeriodCount, int calendarPosition) {
        return calendarPosition - 1 >= 0;
    }

    /**
     * True while position + 1 is below the period count; e.g. a count of 3 at position 2 gives
     * false.
     */
    private boolean nextPeriodExist(int calendarPeriodCount, int calendarPosition) {
        return calendarPosition + 1 < calendarPeriodCount;
    }

    /*************************************************************************************
     * OnEnergySpanInfoResponse definition
     *************************************************************************************/
    public interface OnEnergySpanInfoResponse {

        /**
         * Gets a successful availability response with a body. It arrives on the main thread after
         * a network call, or on the caller's thread when a kept response is handed out.
         */
        void onReceive(Response<DataAvailabilityResponse> result);

        void onFailed();
    }

    /*************************************************************************************
     * OnChartDataReceivedListener definition
     *************************************************************************************/
    public interface OnChartDataReceivedListener {
        /**
         * From getChartData the result is a MeasurementsResponse. A cache hit arrives on the
         * calling thread and a fresh result on the main looper.
         */
        void onReceive(Cacheable result);

        void onFailed();
    }

    /*************************************************************************************
     * OnLegacyChartDataReceivedListener definition
     *************************************************************************************/
    public interface OnLegacyChartDataReceivedListener {
        /**
         * From getLegacyChartData the result is a DashboardCharts, delivered under the same thread
         * rules as chart data.
         */
        void onReceive(Cacheable result);

        void onFailed();
    }
    /*************************************************************************************
     * OnTopValueReceivedListener definition
     *************************************************************************************/
    public interface OnTopValueReceivedListener {
        /**
         * Peak production and consumption of the chosen day; both are 0 when no fetch was made or
         * the maxima are missing.
         */
        void onReceive(float topProduction, float topConsumption);

        void onFailed();
    }

    /*************************************************************************************
     * OnCheckForSiteWithConsumptionDataListener definition
     *************************************************************************************/
    public interface OnCheckForSiteWithConsumptionDataListener {
        /**
         * Receives either the cached consumption flag or the one just computed from the month's
         * measurements.
         */
        void onReceive(boolean hasConsumptionData);

        void onFailed();
    }
}
