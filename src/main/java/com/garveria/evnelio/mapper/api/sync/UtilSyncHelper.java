package com.garveria.evnelio.mapper.api.sync;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.models.Account;
import com.garveria.evnelio.mapper.models.response.AccountListResponse;
import com.garveria.evnelio.mapper.models.response.CurrencyResponse;
import com.garveria.evnelio.mapper.models.response.ModuleManufacturerResponse;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.utils.D;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the data that the site forms choose from: the user's accounts, the currencies and the
 * module manufacturers, as last synced.
 */
public class UtilSyncHelper {

    /**
     * Broadcast locally when an accounts sync is over; KEY_ACCOUNTS_SYNCED tells whether it
     * succeeded.
     */
    public static final String ACTION_SYNC_COMPLETED = "com.garveria.evnelio.mapper.api.sync.ACTION_SYNC_COMPLETED";
    public static final String KEY_ACCOUNTS_SYNCED = "com.garveria.evnelio.mapper.api.sync.KEY_ACCOUNTS_SYNCED";

    private static final int ACCOUNTS_PAGE_SIZE = 100;

    private static UtilSyncHelper instance;

    private List<Account> mAccounts = new ArrayList<>();
    private CurrencyResponse mCurrencies;
    private ModuleManufacturerResponse mModuleManufacturers;

    public static synchronized UtilSyncHelper getInstance() {
        if (instance == null) {
            instance = new UtilSyncHelper();
        }
        return instance;
    }

    /**
     * Fetches the accounts page by page, from startIndex on, adding them to the accounts already
     * fetched (null when starting). With the last page the accounts replace the ones held and
     * ACTION_SYNC_COMPLETED is broadcast; a failed page broadcasts it as not synced.
     */
    public void syncAccounts(final Context context, final int startIndex, List<Account> fetchedAccounts) {
        final List<Account> accounts = fetchedAccounts != null ? fetchedAccounts : new ArrayList<Account>();
        APIHelper.enqueueWithRetry(LocalServiceClient.getInstance().getAccountsService().getAccounts(startIndex, ACCOUNTS_PAGE_SIZE),
                new Callback<AccountListResponse>() {
                    @Override
                    public void onResponse(Call<AccountListResponse> call, Response<AccountListResponse> response) {
                        AccountListResponse page = response.body();
                        if (!response.isSuccessful() || page == null) {
                            D.m("syncAccounts - failed, code " + response.code());
                            notifyAccountsSynced(context, false);
                            return;
                        }
                        accounts.addAll(page.getAccounts());
                        if (!page.getAccounts().isEmpty() && accounts.size() < page.getTotal()) {
                            syncAccounts(context, startIndex + page.getAccounts().size(), accounts);
                        } else {
                            mAccounts = accounts;
                            notifyAccountsSynced(context, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountListResponse> call, Throwable t) {
                        D.m("syncAccounts - failed: " + t.getMessage());
                        notifyAccountsSynced(context, false);
                    }
                });
    }

    private void notifyAccountsSynced(Context context, boolean synced) {
        Intent intent = new Intent(ACTION_SYNC_COMPLETED);
        intent.putExtra(KEY_ACCOUNTS_SYNCED, synced);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public List<Account> getAccounts() {
        return mAccounts;
    }

    /**
     * @return the currencies last synced, or null before the first sync
     */
    public CurrencyResponse getCurrencies() {
        return mCurrencies;
    }

    public void setCurrencies(CurrencyResponse currencies) {
        mCurrencies = currencies;
    }

    /**
     * @return the module models last synced, or null before the first sync
     */
    public ModuleManufacturerResponse getModuleManufacturers() {
        return mModuleManufacturers;
    }

    public void setModuleManufacturers(ModuleManufacturerResponse moduleManufacturers) {
        mModuleManufacturers = moduleManufacturers;
    }
}
