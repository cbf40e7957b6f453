/*
 * Syncs third-party inverter models and per-field-type serial-number prefixes from the server into
 * private SharedPreferences as Gson JSON, and reads the prefixes back. syncSerialNumberPrefixes
 * writes one key per field type into the prefixes file and posts a sticky SNPrefixesSyncedEvent
 * once every field type has been stored. loadSerialNumberPrefixes reads one of those same keys on
 * a worker thread and posts the parsed list. sync3rdPartyInverterModels stores its list under a
 * single key in a separate file. All of them share one lazily created instance and its Gson.
 */
package com.garveria.evnelio.mapper.managers;

import android.app.Activity;
import android.content.Context;

import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.events.SNPrefixesLoadedEvent;
import com.garveria.evnelio.mapper.events.SNPrefixesSyncedEvent;
import com.garveria.evnelio.mapper.models.SNEquipment;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.response.SNPrefixesResponse;
import com.garveria.evnelio.mapper.models.response.ThirdPartyInverterModelsResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.TaskFinishedInterface;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Components of other manufacturers and the serial-number prefixes of the vendor's equipment,
 * synced from the server and kept in preferences, so that the map can check scanned serials
 * without a connection.
 */
public class ThirdPartyComponentsManager {

    /**
     * Prefs file holding one JSON list of SNEquipment per field type, keyed by the field type
     * string itself; syncSerialNumberPrefixes writes these keys and loadSerialNumberPrefixes reads
     * them.
     */
    private static final String SP_SN_PREFIXES = "sp_sn_prefixes";
    private static final String SP_THIRD_PARTY_COMPONENTS = "sp_third_party_components";
    private static final String KEY_INVERTER_MODELS = "inverter_models";

    /**
     * The field types whose prefixes are synced.
     */
    private static final String[] FIELD_TYPES = {SolarSite.FIELD_TYPE_SEI, SolarSite.FIELD_TYPE_SMI};

    private static ThirdPartyComponentsManager instance;

    private final Gson mGson = new Gson();

    /**
     * Synchronized, so two threads that ask at the same moment cannot build two instances with
     * separate Gson objects.
     */
    public static synchronized ThirdPartyComponentsManager getInstance() {
        if (instance == null) {
            instance = new ThirdPartyComponentsManager();
        }
        return instance;
    }

    /**
     * Stores the server's list of third-party inverter models. The caller, when given, is told once
     * the sync is over, whatever its outcome.
     */
    public void sync3rdPartyInverterModels(final Context context, final TaskFinishedInterface caller) {
        APIHelper.enqueueWithRetry(LocalServiceClient.getInstance().get3rdPartyComponentsOperationsService().get3rdPartyInverterModels(),
                new Callback<ThirdPartyInverterModelsResponse>() {
                    @Override
                    public void onResponse(Call<ThirdPartyInverterModelsResponse> call, Response<ThirdPartyInverterModelsResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so a later read in this process already sees the
                            // new list.
                            context.getSharedPreferences(SP_THIRD_PARTY_COMPONENTS, Context.MODE_PRIVATE).edit()
                                    .putString(KEY_INVERTER_MODELS, mGson.toJson(response.body().getInverterModels()))
                                    .apply();
                        } else {
                            D.m("sync3rdPartyInverterModels - failed, code " + response.code());
                        }
                        // The caller is told after an error response as well as after success, and
                        // onFailure does the same, so a waiting task is never left hanging.
                        if (caller != null) {
                            caller.onTaskFinished();
                        }
                    }

                    @Override
                    public void onFailure(Call<ThirdPartyInverterModelsResponse> call, Throwable t) {
                        D.m("sync3rdPartyInverterModels - failed: " + t.getMessage());
                        if (caller != null) {
                            caller.onTaskFinished();
                        }
                    }
                });
    }

    /**
     * Stores the prefixes of every field type. Once all of them are stored, a sticky
     * SNPrefixesSyncedEvent tells an open map to load them again.
     */
    public void syncSerialNumberPrefixes(final Context context) {
        // A one-element array, because the anonymous callbacks may only capture effectively final
        // locals yet must count down; it starts at 2, one for SEI and one for SMI.
        final int[] pendingFieldTypes = {FIELD_TYPES.length};
        for (final String fieldType : FIELD_TYPES) {
            // Each loop pass captures its own fieldType, so each callback stores its answer under
            // the key it asked for.
            APIHelper.enqueueWithRetry(LocalServiceClient.getInstance().get3rdPartyComponentsOperationsService().getSerialNumberPrefixes(fieldType),
                    new Callback<SNPrefixesResponse>() {
                        @Override
                        public void onResponse(Call<SNPrefixesResponse> call, Response<SNPrefixesResponse> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                context.getSharedPreferences(SP_SN_PREFIXES, Context.MODE_PRIVATE).edit()
                                        .putString(fieldType, mGson.toJson(response.body().getEquipment()))
                                        .apply();
                                // Only a stored answer counts down. If SEI and SMI both succeed,
                                // the count goes 2, then 1, then 0, and the event is posted. If
                                // SMI fails, the count stays at 1 and no event comes from this
                                // round. A later call starts its own counter.
                                pendingFieldTypes[0]--;
                                if (pendingFieldTypes[0] == 0) {
                                    // Sticky, so a map that registers after the sync has ended
                                    // still receives the event.
                                    EventBus.getDefault().postSticky(new SNPrefixesSyncedEvent());
                                }
                            } else {
                                D.m("syncSerialNumberPrefixes - " + fieldType + " failed, code " + response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call<SNPrefixesResponse> call, Throwable t) {
                            D.m("syncSerialNumberPrefixes - " + fieldType + " failed: " + t.getMessage());
                        }
                    });
        }
    }

    /**
     * Reads the stored prefixes of the field type off the main thread and posts them, on the main
     * thread, as an SNPrefixesLoadedEvent; the list is empty when none are stored for it.
     */
    public void loadSerialNumberPrefixes(final Activity activity, final String fieldType) {
        // Reading the prefs file and parsing the JSON happen off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = activity.getSharedPreferences(SP_SN_PREFIXES, Context.MODE_PRIVATE).getString(fieldType, null);
                // The TypeToken supplies the generic list type, so Gson builds SNEquipment
                // elements rather than plain maps. A field type never synced has no key, which
                // gives an empty list.
                final List<SNEquipment> equipmentPrefixes = json != null
                        ? mGson.<List<SNEquipment>>fromJson(json, new TypeToken<List<SNEquipment>>() {
                        }.getType())
                        : new ArrayList<SNEquipment>();
                // Posting from the main thread lets subscribers on the posting thread update views
                // directly.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new SNPrefixesLoadedEvent(equipmentPrefixes));
                    }
                });
            }
        }).start();
    }
}
