/*
 * Fetches environment benefits for the site whose SolarField SiteDetailsRepo holds, and hands them
 * to an EnvironmentBenefitsProvider.OnReceive callback. One shared instance keeps the request in
 * flight, so each new request cancels the previous one before it is enqueued. Every non-success
 * path passes a failure message to the callback and logs an Error_Env_Benefits analytics event
 * with the reason under info.
 */
package com.evnelio.common.utils.repos;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.models.EnvironmentBenefitsResponse;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.interfaces.EnvironmentBenefitsProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnvironmentBenefitsRepo implements EnvironmentBenefitsProvider {
    /**
     * Created on first use; getInstance is synchronized so two concurrent first calls still create
     * only one.
     */
    private static EnvironmentBenefitsRepo instance;
    /**
     * Last enqueued request, kept so the next getEnvironmentBenefits can cancel it first.
     */
    private Call<EnvironmentBenefitsResponse> mEnvironmentBenefits;

    public static synchronized EnvironmentBenefitsRepo getInstance() {

        if (instance == null) {
            instance = new EnvironmentBenefitsRepo();
        }
        return instance;
    }

    @Override
    public void getEnvironmentBenefits(OnReceive onReceive) {
        if (mEnvironmentBenefits!=null){
            // If the earlier request is still pending, Retrofit ends it through onFailure, so its
            // callback gets onFail rather than data.
            mEnvironmentBenefits.cancel();
        }
        // The site id comes from the SolarField stored in SiteDetailsRepo, so one must be set
        // before this is called.
        mEnvironmentBenefits = ServiceClient.getInstance().getSiteJsonDataService()
                .getEnvironmentBenefits(SiteDetailsRepo.getInstance().getSolarField().getSiteId());
        mEnvironmentBenefits.enqueue(new Callback<EnvironmentBenefitsResponse>() {
            @Override
            public void onResponse(Call<EnvironmentBenefitsResponse> call, Response<EnvironmentBenefitsResponse> response) {
                // Success here means an HTTP status from 200 to 299; the body can still be null,
                // and that case is handled as a failure.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (onReceive != null)
                            onReceive.onSuccess(response.body().getEnvBenefits());
                    } else {
                        if (onReceive != null)
                            onReceive.onFail("Body is Null");
                        Bundle bundle = new Bundle();
                        bundle.putString("info", "Body is Null");

                        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Env_Benefits", bundle);
                        D.m("unSuccessful: " + response.code());
                    }
                } else {
                    if (onReceive != null)
                        onReceive.onFail(Integer.toString(response.code()));
                    Bundle bundle = new Bundle();
                    bundle.putString("info", Integer.toString(response.code()));
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Env_Benefits", bundle);
                }
            }

            @Override
            public void onFailure(Call<EnvironmentBenefitsResponse> call, Throwable t) {
                if (onReceive != null)
                    onReceive.onFail(t.getMessage());
                Bundle bundle = new Bundle();
                bundle.putString("info", t.getMessage());
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Error_Env_Benefits", bundle);
                t.printStackTrace();
            }
        });
    }
}
