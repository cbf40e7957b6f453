/*
 * Keeps one shared list of permitted action strings and refreshes it from the site JSON service.
 * updatePermittedActions cancels any pending request and sends a new one through
 * APIHelper.enqueueWithRetry. On a successful reply that carries a non-null list, it replaces the
 * stored list before calling onSuccess. A 403 shows a no-permission message and logs the user out
 * without calling back. Other error codes go to onNotSuccessful, transport failures go to
 * onFailure, and contains and isEmpty treat a list that was never set as empty.
 */
package com.evnelio.common.api;

import com.google.android.gms.analytics.Tracker;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.managers.TrackerManager;
import com.evnelio.common.models.response.PermittedActionsResponse;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PermittedActions {

    /**
     * Created on the first getInstance call; the synchronized getter keeps concurrent first calls
     * from building two instances.
     */
    private static PermittedActions instance;

    public static synchronized PermittedActions getInstance() {
        if (instance == null) {
            instance = new PermittedActions();
        }

        return instance;
    }

    private Tracker tracker;

    /**
     * Null until setPermittedActions or a successful update. setPermittedActions stores the given
     * reference, so clear() empties the caller's list as well.
     */
    private ArrayList<String> mPermittedActions;
    /**
     * Latest request, kept so the next update can cancel it.
     */
    private Call<PermittedActionsResponse> permittedActionsCall;


    private PermittedActions() {
        tracker = TrackerManager.getInstance().getDefaultTracker();
    }

    public void setPermittedActions(ArrayList<String> permittedActions) {
        mPermittedActions = permittedActions;
    }

    public boolean contains(String action) {
        return mPermittedActions != null && mPermittedActions.contains(action);
    }

    public boolean isEmpty() {
        return mPermittedActions == null || mPermittedActions.isEmpty();
    }

    public void clear() {
        if (mPermittedActions != null) {
            mPermittedActions.clear();
        }
    }

    public void updatePermittedActions(Long siteId, final OnPermissionUpdated callback) {
        // Cancelling the older request makes its callback return early below, so only the newest
        // siteId's result reaches the stored list.
        if (permittedActionsCall != null) {
            permittedActionsCall.cancel();
        }
        permittedActionsCall = ServiceClient.getInstance().getSiteJsonDataService().getPermittedActions(siteId);
        APIHelper.enqueueWithRetry(
                permittedActionsCall,
                new Callback<PermittedActionsResponse>() {
                    @Override
                    public void onResponse(Call<PermittedActionsResponse> call, Response<PermittedActionsResponse> response) {
                        if (call.isCanceled()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            // A success whose body has no list leaves the stored list unchanged
                            // and calls no callback method.
                            if (response.body().getPermittedActions() != null) {
                                mPermittedActions = response.body().getPermittedActions();
                                callback.onSuccess();
                            }
                        } else {
                            if (response.code() == ServiceClient.ACCESS_FORBIDDEN_CODE) {
                                Utils.displayNoPermissionToViewContent();
                                LoginHandler.getInstance().getLoginListener().onLogout(false);
                            } else {
                                callback.onNotSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PermittedActionsResponse> call, Throwable t) {
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            callback.onFailure(t);
                        }
                    }
                }
        );
    }

    public interface OnPermissionUpdated {

        void onFailure(Throwable t);

        void onSuccess();

        void onNotSuccessful(Response response);
    }
}
