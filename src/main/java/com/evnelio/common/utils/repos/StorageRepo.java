/*
 * Keeps one process-wide cache of storage data for the current site. getInstance builds it and
 * restores the last saved Storage response and site id from SharedPreferences. init sets the site
 * and drops cached data when the site changes, and getStorEdge fetches fresh data for that site. A
 * successful fetch is saved back, its battery and inverter lists are passed into the two maps, and
 * batteries are then attached to inverters, either by serial number or all to one inverter. The
 * query methods read those maps and the last response.
 */
package com.evnelio.common.utils.repos;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.HomeAutomationServiceClient;
import com.evnelio.common.interfaces.Cacheable;
import com.evnelio.common.models.Battery;
import com.evnelio.common.models.Inverter;
import com.evnelio.common.models.Storage;
import com.evnelio.common.utils.D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Provides runtime cache for storage data
 */

public class StorageRepo {

    /**
     * Preference keys; both entries live in one preferences file named after this class plus
     * "_SP".
     */
    private static final String LAST_VALID_RESPONSE = "last_valid_response";
    private static final String SITE_ID = "site_id";
    private static StorageRepo instance;
    private Storage storedgeResponse;
    private long siteId;

    /**
     * Device maps are not persisted, so after a restart they stay empty until a fetch succeeds,
     * even though the saved response is restored.
     */
    private HashMap<String, Battery> batteriesData = new HashMap<>();
    private HashMap<String, Inverter> invertersData = new HashMap<>();


    public static synchronized StorageRepo getInstance() {
        if (instance == null) {
            instance = new StorageRepo();
            // Loading here lets the cached response and site id survive a process restart before
            // any init call.
            instance.loadLastData();
        }
        return instance;
    }

    public void init(long siteId) {
        // Changing the site, e.g. from 12 to 34, clears the response and both maps, while calling
        // again with 12 keeps everything. The save that follows then removes the stored response
        // from preferences.
        if (this.siteId != siteId) { //if new site_id vs, last site_id in cache.
            storedgeResponse = null;
            batteriesData.clear();
            invertersData.clear();
        }
        this.siteId = siteId;
        saveLastData();
    }


    public List<Battery> getBatteriesDevices() {
        return new ArrayList<>(batteriesData.values());
    }

    public List<Inverter> getInvertersDevices() {
        return new ArrayList<>(invertersData.values());
    }

    public boolean isWeatherGuardMode() {
        // True only when a response exists with storage info and a charging initiator, and that
        // initiator is anything other than "MOBILE".
        return getLastStorageResponse() != null && getLastStorageResponse().getStorageInfo() != null && getLastStorageResponse().getStorageInfo().getChargingInitiator() != null && !getLastStorageResponse().getStorageInfo().getChargingInitiator().equals("MOBILE");
    }

    public Storage getLastStorageResponse() {
        return storedgeResponse;
    }

    public void getStorEdge(final OnStorageDataReceivedListener onDataReceivedListener) {
        // Uses the current siteId, so init or the restored value must be in place before calling;
        // a site id of 0 is sent as is.
        Call<Storage> call = HomeAutomationServiceClient.getInstance().getHomeAutomationService().getStoredgeData(siteId);
        APIHelper.enqueueWithRetry(call, new Callback<Storage>() {
            @Override
            public void onResponse(Call<Storage> call, Response<Storage> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The order matters: save first so the response persists, then rebuild the
                    // device maps and links, and only then notify, so the listener sees the
                    // updated lists.
                    storedgeResponse = response.body();
                    saveLastData();
                    loadBatteriesAndInverters();
                    if (onDataReceivedListener != null)
                        onDataReceivedListener.onReceive();
                } else {
                    if (onDataReceivedListener != null)
                        onDataReceivedListener.onFailed();
                }
            }

            @Override
            public void onFailure(Call<Storage> call, Throwable t) {
                D.m(t.getMessage());
                if (onDataReceivedListener != null)
                    onDataReceivedListener.onFailed();
            }
        });
    }

    private void loadBatteriesAndInverters() {
        // Missing battery or inverter lists are treated as empty lists.
        List<Battery> batteries = storedgeResponse.getDevicesByType().getBatteries() != null ? storedgeResponse.getDevicesByType().getBatteries() : new ArrayList<>();
        List<Inverter> inverters = storedgeResponse.getDevicesByType().getInverters() != null ? storedgeResponse.getDevicesByType().getInverters() : new ArrayList<>();
        Cacheable.Utils.updateCachablesList(batteries, batteriesData);
        Cacheable.Utils.updateCachablesList(inverters, invertersData);
        // More than one battery goes through matching by serial; zero or one battery goes through
        // the single-inverter path.
        if (batteries.size() > 1) {
            setMultipleBatteries();
        } else {
            setSingleBattery();
        }
    }

    private void setSingleBattery() {
        Inverter inverter = new Inverter("");
        // These are new ArrayLists holding the same objects as the maps, so setBatteries changes
        // the cached inverters.
        List<Inverter> inverters = getInvertersDevices();
        List<Battery> batteries = getBatteriesDevices();

        // Picks the last inverter that has connected devices and a non-null communication status.
        // If none qualifies, the battery list goes to the new Inverter made above.
        for (Inverter i : inverters) {
            if (i.getConnectedDevices().size() != 0 && i.getCommunicationStatus() != null) {
                inverter = i;
            }
        }
        Battery battery = new Battery("");
        if (batteries.size() > 0) {
            battery = batteries.get(0);
        }
        inverter.setBatteries(batteries);
    }

    private void setMultipleBatteries() {
        List<Inverter> inverters = getInvertersDevices();
        List<Battery> batteries = getBatteriesDevices();

        for (Inverter inverter : inverters) {
            List<Battery> batteriesList = new ArrayList<>();
            for (Battery battery : batteries) {
                // Example: batteries with portia SN values A, A, B and inverters A, B, C give A
                // two batteries, B one and C an empty list.
                if (battery.getPortiaSN().equals(inverter.getSerialNumber())) {
                    batteriesList.add(battery);
                }
            }
            inverter.setBatteries(batteriesList);
        }

    }

    public boolean isStorageNotCommunicating() {
        boolean isNotActiveDevice = false;
        int notActiveBatteries = 0;
        List<Battery> storageDeviceList = getBatteriesDevices();
        for (Battery storageDevice : storageDeviceList) {
            // Any status other than "ACTIVE" counts as not communicating.
            if (!storageDevice.getCommunicationStatus().equals("ACTIVE")) {
                notActiveBatteries++;
            }
        }
        // Every battery must be inactive for a true result. With no batteries, 0 equals 0, so the
        // result is also true.
        if (notActiveBatteries == getBatteriesDevices().size())
            isNotActiveDevice = true;
        return isNotActiveDevice;
    }

    public List<Inverter> getInvertersWithBatteries() {
        List<Inverter> inverters = getInvertersDevices();
        for (int i = 0; i < inverters.size(); i++) {
            if (inverters.get(i).getBatteries() == null || inverters.get(i).getBatteries().size() == 0) {
                // Stepping i back after a removal rechecks the element that shifted into slot i.
                // For example, removing index 1 of [X, Y, Z] rechecks Z at index 1.
                inverters.remove(i);
                i--;
            }
        }
        return inverters;
    }

    private void loadLastData() {
        SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(StorageRepo.class.getName() + "_SP", Context.MODE_PRIVATE);
        Gson g = new Gson();
        String json = sp.getString(LAST_VALID_RESPONSE, null);
        if (!TextUtils.isEmpty(json))
            storedgeResponse = g.fromJson(json, Storage.class);
        // 0 is the default when no site id was saved, which matches saveLastData removing the key
        // for 0.
        siteId = sp.getLong(SITE_ID, 0);

    }

    private void saveLastData() {
        SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(StorageRepo.class.getName() + "_SP", Context.MODE_PRIVATE);
        Gson g = new Gson();
        // A null response removes the saved entry rather than storing it, so loadLastData then
        // finds nothing and leaves the response null.
        if (storedgeResponse != null) {
            String json = g.toJson(storedgeResponse);
            sp.edit().putString(LAST_VALID_RESPONSE, json).commit();
        } else {
            sp.edit().remove(LAST_VALID_RESPONSE).commit();
        }

        if (siteId != 0) {
            // commit writes synchronously, and each key is committed in its own edit.
            sp.edit().putLong(SITE_ID, siteId).commit();
        } else {
            sp.edit().remove(SITE_ID).commit();
        }

    }


}
