/*
 * Builds the site details form from the synced accounts, module models and currencies, prefills it
 * from the details last entered or from the edited site, and reads it back as a SolarSite. Each
 * spinner is backed by a list field kept at the same positions as its items (mAccounts,
 * mManufacturerModels, mCurrencies), so the getSelected methods turn a selected position straight
 * back into its object. The callbacks and the current address must be set before the view is
 * created, because onCreateView calls mCallbacks and fillAddress reads mCurrentAddress without
 * null checks. getSiteData does no validation of its own; isDataValid is the check that reports
 * missing choices and fields.
 */
package com.garveria.evnelio.mapper.ui.sites;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.api.sync.UtilSyncHelper;
import com.garveria.evnelio.mapper.events.RequestResultEvent;
import com.garveria.evnelio.mapper.models.Account;
import com.garveria.evnelio.mapper.models.Location;
import com.garveria.evnelio.mapper.models.ModuleResponse;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.response.CurrencyResponse;
import com.garveria.evnelio.mapper.models.response.ModuleManufacturerResponse;
import com.garveria.evnelio.mapper.ui.ISiteDataCallbacks;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.response.CreateUpdateSiteModule;
import com.evnelio.common.utils.D;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The site wizard's last step, under the mini map: the account, the primary module, the address of
 * the pin and, for a new site, the tariff. Accounts and module models are the ones
 * AddSolarSiteActivity synced through UtilSyncHelper before this step; currencies are loaded here
 * once a tariff is wanted, when none were synced yet. getSiteData returns the step as a SolarSite, whose account, location,
 * primary module and tariff the activity copies into the request.
 */
public class AddSolarSiteDetailsFragment extends Fragment {

    /**
     * Identifies the currency load in the sticky failure event, alongside the activity's own sync
     * tags.
     */
    private static final String TAG_CURRENCIES = "LocalizationService.currencies";

    /**
     * Set by setSiteDataCallbacks or, failing that, by onAttach from the host; it supplies the
     * last step, the edited site and the default tariff state.
     */
    private ISiteDataCallbacks mCallbacks;
    private Address mCurrentAddress;
    /**
     * Only consulted by fillAddress, and only when there is no last step to restore.
     */
    private boolean mIsLocationChanged;

    private Spinner mAccountSpinner;
    private Spinner mManufacturerSpinner;
    private Spinner mModelSpinner;
    private EditText mAddressEditText;
    private EditText mAddress2EditText;
    private EditText mCityEditText;
    private EditText mStateEditText;
    private EditText mZipEditText;
    private EditText mCountryEditText;
    private View mTariffWrapper;
    private CheckBox mTariffCheckBox;
    private EditText mTariffEditText;
    private Spinner mCurrencySpinner;

    private List<Account> mAccounts = new ArrayList<>();
    /**
     * All synced module models plus, at most, one user-created entry for the site's own module
     * when the synced list lacks it.
     */
    private List<CreateUpdateSiteModule> mModules = new ArrayList<>();
    private List<String> mManufacturers = new ArrayList<>();
    /**
     * The manufacturer whose models fill the model spinner; the manufacturer listener compares
     * against it to avoid rebuilding the same list.
     */
    private String mShownManufacturer;
    /**
     * Same order as the model spinner's items, so a model position indexes this list directly.
     */
    private List<CreateUpdateSiteModule> mManufacturerModels = new ArrayList<>();
    /**
     * Same order as the currency spinner's items.
     */
    private List<String> mCurrencies = new ArrayList<>();

    public static AddSolarSiteDetailsFragment newInstance() {
        return new AddSolarSiteDetailsFragment();
    }

    public void setSiteDataCallbacks(ISiteDataCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * A step that the fragment manager restores itself (AddSolarSiteActivity recreated) gets its
     * host as callbacks here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A callback set through setSiteDataCallbacks is kept; the host is used only when none was
        // set and it implements the interface.
        if (mCallbacks == null && context instanceof ISiteDataCallbacks)
            mCallbacks = (ISiteDataCallbacks) context;
    }

    /**
     * @param address the pin's address from the address step; its position is the site's
     */
    public void setCurrentAddress(Address address) {
        mCurrentAddress = address;
    }

    /**
     * @param isLocationChanged whether the pin left the edited site's location; the site's own
     *                          address is then not offered
     */
    public void setisLocationChanged(boolean isLocationChanged) {
        mIsLocationChanged = isLocationChanged;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_solarsite_details, container, false);

        mAccountSpinner = v.findViewById(R.id.details_account);
        mManufacturerSpinner = v.findViewById(R.id.details_module_manufacturer);
        mModelSpinner = v.findViewById(R.id.details_module_model);
        mAddressEditText = v.findViewById(R.id.details_address);
        mAddress2EditText = v.findViewById(R.id.details_address2);
        mCityEditText = v.findViewById(R.id.details_city);
        mStateEditText = v.findViewById(R.id.details_state);
        mZipEditText = v.findViewById(R.id.details_zip);
        mCountryEditText = v.findViewById(R.id.details_country);
        mTariffWrapper = v.findViewById(R.id.details_tariff_wrapper);
        mTariffCheckBox = v.findViewById(R.id.details_tariff_enabled);
        mTariffEditText = v.findViewById(R.id.details_tariff);
        mCurrencySpinner = v.findViewById(R.id.details_currency);

        ((TextView) v.findViewById(R.id.details_account_label)).setText(LocalizationManager.getInstance().getString("API_Configuration_Account"));
        ((TextView) v.findViewById(R.id.details_module_label)).setText(LocalizationManager.getInstance().getString("API_Site_Primary_Module"));
        mAddressEditText.setHint(LocalizationManager.getInstance().getString("API_Site_Address"));
        mAddress2EditText.setHint(LocalizationManager.getInstance().getString("API_Site_Address") + " 2");
        mCityEditText.setHint(LocalizationManager.getInstance().getString("API_Site_City"));
        mStateEditText.setHint(LocalizationManager.getInstance().getString("API_Site_State"));
        mZipEditText.setHint(LocalizationManager.getInstance().getString("API_Site_Zip"));
        mCountryEditText.setHint(LocalizationManager.getInstance().getString("API_Site_Country"));
        mTariffCheckBox.setText(LocalizationManager.getInstance().getString("API_Site_Tariff"));

        // The details last entered come back when the step is shown again; otherwise an edited
        // site fills the form.
        SolarSite lastStep = mCallbacks.isLastStepSolarSitePresent() ? mCallbacks.getLastStepSolarSite() : null;
        SolarSite solarSite = mCallbacks.isUncompletedSolarSitePresent() ? mCallbacks.getSolarSite() : null;
        // The last step takes precedence for both account and module, so details typed earlier
        // survive returning to this step.
        SolarSite filled = lastStep != null ? lastStep : solarSite;

        // Account id 0 stands for "nothing to prefill" here; unless some account has id 0,
        // setUpAccounts then falls back to the first account.
        setUpAccounts(filled != null ? filled.getAccountId() : 0);
        setUpModules(filled != null ? filled.getPrimaryModule() : null);
        fillAddress(lastStep, solarSite);

        // Tariff and currency are not part of an update.
        boolean isUpdate = solarSite != null && solarSite.getSiteId() != null;
        // A hidden wrapper also makes isTariffChecked false, so an update never reports a tariff
        // even if the checkbox was checked.
        mTariffWrapper.setVisibility(isUpdate ? View.GONE : View.VISIBLE);
        if (!isUpdate) {
            // Without a last step, the initial tariff state comes from the host.
            mTariffCheckBox.setChecked(lastStep != null ? lastStep.isTariffEnabled() : mCallbacks.isTariffEnabled());
            if (lastStep != null && lastStep.isTariffEnabled())
                mTariffEditText.setText(String.valueOf(lastStep.getTariff()));
            // Currencies are loaded only when a tariff is wanted, now or later through the
            // checkbox listener below.
            if (mTariffCheckBox.isChecked())
                setUpCurrencies(lastStep != null ? lastStep.getCurrency() : null);
            mTariffCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // An adapter already set means currencies were shown before; unchecking and
                    // checking again does not rebuild the list.
                    if (isChecked && mCurrencySpinner.getAdapter() == null)
                        setUpCurrencies(null);
                }
            });
        }
        return v;
    }

    private void setUpAccounts(long selectedAccountId) {
        // A copy of the synced list, so the positions here stay aligned with the spinner built
        // from them.
        mAccounts = new ArrayList<>(UtilSyncHelper.getInstance().getAccounts());
        List<String> names = new ArrayList<>();
        int selection = 0;
        // The last account with a matching id wins, and no match leaves position 0; for example
        // ids [5, 9] with 9 selected give position 1.
        for (int i = 0; i < mAccounts.size(); i++) {
            names.add(mAccounts.get(i).getName());
            if (mAccounts.get(i).getAccountId() == selectedAccountId)
                selection = i;
        }
        mAccountSpinner.setAdapter(createAdapter(names));
        mAccountSpinner.setSelection(selection);
    }

    /**
     * The manufacturers are those of the synced module models; a module the site already has but
     * the list lacks is offered too.
     */
    private void setUpModules(ModuleResponse selectedModule) {
        mModules = new ArrayList<>();
        ModuleManufacturerResponse moduleManufacturers = UtilSyncHelper.getInstance().getModuleManufacturers();
        if (moduleManufacturers != null && moduleManufacturers.getModules() != null)
            mModules.addAll(moduleManufacturers.getModules());

        String selectedManufacturer = null;
        String selectedModel = null;
        // Only a module with both names non-empty is preselected; otherwise the first manufacturer
        // and its first model are shown.
        if (selectedModule != null && !TextUtils.isEmpty(selectedModule.getManufacturerName()) && !TextUtils.isEmpty(selectedModule.getModelName())) {
            selectedManufacturer = selectedModule.getManufacturerName();
            selectedModel = selectedModule.getModelName();
            // The site's own module is appended when the synced models lack it, so it can still be
            // shown and selected; a new manufacturer from it appears last in the spinner.
            if (findModule(selectedManufacturer, selectedModel) == null) {
                CreateUpdateSiteModule module = new CreateUpdateSiteModule();
                module.setManufacturerName(selectedManufacturer);
                module.setModelName(selectedModel);
                module.setMaximumPower(selectedModule.getMaximumPower());
                module.setTemperatureCoef(selectedModule.getTemperatureCoef());
                module.setIsUserCreated(true);
                mModules.add(module);
            }
        }

        mManufacturers = new ArrayList<>();
        for (CreateUpdateSiteModule module : mModules) {
            // Manufacturers keep their first-appearance order without duplicates: modules A/x,
            // B/y, A/z give [A, B].
            if (!mManufacturers.contains(module.getManufacturerName()))
                mManufacturers.add(module.getManufacturerName());
        }
        mManufacturerSpinner.setAdapter(createAdapter(mManufacturers));
        // indexOf gives -1 for a null or unknown manufacturer, and the clamp turns that into the
        // first entry.
        int manufacturerIndex = Math.max(mManufacturers.indexOf(selectedManufacturer), 0);
        mManufacturerSpinner.setSelection(manufacturerIndex);
        // With no modules both lists are empty, so the model spinner is empty too and isDataValid
        // reports the missing module.
        showModels(mManufacturers.isEmpty() ? null : mManufacturers.get(manufacturerIndex), selectedModel);

        mManufacturerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener also reports the selection made above; the models shown then stay.
                if (!TextUtils.equals(mManufacturers.get(position), mShownManufacturer))
                    showModels(mManufacturers.get(position), null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showModels(String manufacturer, String selectedModel) {
        // Recorded before the list is rebuilt, so the manufacturer listener sees it when it fires
        // for the selection made in setUpModules.
        mShownManufacturer = manufacturer;
        mManufacturerModels = new ArrayList<>();
        List<String> names = new ArrayList<>();
        int selection = 0;
        for (CreateUpdateSiteModule module : mModules) {
            if (TextUtils.equals(module.getManufacturerName(), manufacturer)) {
                // The index is taken before the add, so it equals the module's position in the new
                // list: for models [m1, m2, m3] with m2 selected the size is 1 at that point. A
                // null or unmatched model leaves position 0.
                if (TextUtils.equals(module.getModelName(), selectedModel))
                    selection = mManufacturerModels.size();
                mManufacturerModels.add(module);
                names.add(module.getModelName());
            }
        }
        // A fresh adapter per call keeps the model spinner's positions equal to
        // mManufacturerModels.
        mModelSpinner.setAdapter(createAdapter(names));
        mModelSpinner.setSelection(selection);
    }

    private CreateUpdateSiteModule findModule(String manufacturer, String model) {
        for (CreateUpdateSiteModule module : mModules) {
            if (TextUtils.equals(manufacturer, module.getManufacturerName()) && TextUtils.equals(model, module.getModelName()))
                return module;
        }
        return null;
    }

    private void setUpCurrencies(final String selectedCurrency) {
        // Currencies already synced are shown at once without a request.
        CurrencyResponse currencies = UtilSyncHelper.getInstance().getCurrencies();
        if (currencies != null && currencies.getCurrencies() != null) {
            showCurrencies(currencies.getCurrencies(), selectedCurrency);
            return;
        }

        // A failed load is posted like the activity's own syncs, which then offers to go on
        // offline.
        APIHelper.enqueueWithRetry(LocalServiceClient.getInstance().getLocalizationService().getCurrencies(), new Callback<CurrencyResponse>() {
            @Override
            public void onResponse(Call<CurrencyResponse> call, Response<CurrencyResponse> response) {
                // A success status alone is not enough: a missing body or missing list takes the
                // failure path too.
                if (response.isSuccessful() && response.body() != null && response.body().getCurrencies() != null) {
                    // Stored in UtilSyncHelper, so a later setUpCurrencies call, including one
                    // from a recreated view, uses it without a new request.
                    UtilSyncHelper.getInstance().setCurrencies(response.body());
                    // The response can arrive after the fragment is detached; the currencies are
                    // still stored, but the views are not touched.
                    if (isAdded())
                        showCurrencies(response.body().getCurrencies(), selectedCurrency);
                } else {
                    D.m("getCurrencies - failed, code " + response.code());
                    RequestResultEvent event = new RequestResultEvent(TAG_CURRENCIES, null);
                    event.setFailure(true);
                    // Posted sticky, so a subscriber that registers after the failure still
                    // receives it.
                    EventBus.getDefault().postSticky(event);
                }
            }

            @Override
            public void onFailure(Call<CurrencyResponse> call, Throwable t) {
                D.m("getCurrencies - failed: " + t.getMessage());
                RequestResultEvent event = new RequestResultEvent(TAG_CURRENCIES, null);
                event.setFailure(true);
                EventBus.getDefault().postSticky(event);
            }
        });
    }

    private void showCurrencies(List<String> currencies, String selectedCurrency) {
        mCurrencies = new ArrayList<>(currencies);
        mCurrencySpinner.setAdapter(createAdapter(mCurrencies));
        // A null or unknown currency gives -1 from indexOf, which becomes the first currency.
        mCurrencySpinner.setSelection(Math.max(mCurrencies.indexOf(selectedCurrency), 0));
    }

    /**
     * The address entered before stands while the pin is where it was then: the last step's, or
     * the edited site's own unless the pin moved. Otherwise the pin's looked-up address fills the
     * fields, and what it lacks is typed.
     */
    private void fillAddress(SolarSite lastStep, SolarSite solarSite) {
        Location stored = null;
        // The last step is preferred, and the edited site's address is used only when there is no
        // last step and the pin has not moved.
        if (lastStep != null)
            stored = lastStep.getLocation();
        else if (solarSite != null && !mIsLocationChanged)
            stored = solarSite.getLocation();

        // Exact equality of both coordinates is required, so any pin movement, however small,
        // switches to the looked-up address.
        if (stored != null && stored.getLatitude() == mCurrentAddress.getLatitude()
                && stored.getLongitude() == mCurrentAddress.getLongitude()) {
            mAddressEditText.setText(stored.getAddressLine1());
            mAddress2EditText.setText(stored.getAddressLine2());
            mCityEditText.setText(stored.getCity());
            mStateEditText.setText(stored.getState());
            mZipEditText.setText(stored.getZipCode());
            // The stored location holds a country code, which is turned back into a display name
            // for the field.
            mCountryEditText.setText(getCountryName(stored.getSiteLocation(getActivity()).getCountryCode()));
        } else {
            String street = mCurrentAddress.getThoroughfare();
            if (street != null && mCurrentAddress.getSubThoroughfare() != null)
                street = street + " " + mCurrentAddress.getSubThoroughfare();
            mAddressEditText.setText(street);
            mCityEditText.setText(mCurrentAddress.getLocality());
            mStateEditText.setText(mCurrentAddress.getAdminArea());
            mZipEditText.setText(mCurrentAddress.getPostalCode());
            mCountryEditText.setText(getCountryName(mCurrentAddress.getCountryCode()));
        }
    }

    private String getCountryName(String countryCode) {
        if (TextUtils.isEmpty(countryCode))
            return null;
        // The name comes in the device's default locale, for example "NL" giving Netherlands on an
        // English device; an empty name falls back to the code itself.
        String name = new Locale("", countryCode).getDisplayCountry();
        return TextUtils.isEmpty(name) ? countryCode : name;
    }

    private ArrayAdapter<String> createAdapter(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private Account getSelectedAccount() {
        int position = mAccountSpinner.getSelectedItemPosition();
        // An empty spinner reports a negative position, which the bounds check turns into null.
        return position >= 0 && position < mAccounts.size() ? mAccounts.get(position) : null;
    }

    private CreateUpdateSiteModule getSelectedModule() {
        int position = mModelSpinner.getSelectedItemPosition();
        return position >= 0 && position < mManufacturerModels.size() ? mManufacturerModels.get(position) : null;
    }

    private String getSelectedCurrency() {
        int position = mCurrencySpinner.getSelectedItemPosition();
        return position >= 0 && position < mCurrencies.size() ? mCurrencies.get(position) : null;
    }

    private boolean isTariffChecked() {
        // Checking visibility keeps the hidden wrapper of an update from counting as a tariff.
        return mTariffWrapper.getVisibility() == View.VISIBLE && mTariffCheckBox.isChecked();
    }

    /**
     * @return the tariff typed, or null when it is not a number
     */
    private Float getTariff() {
        try {
            // "0.12" parses to 0.12, while "0,12" or an empty field throws and gives null.
            return Float.parseFloat(mTariffEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Shows what is missing: a toast for the choices, an error on the first empty address field.
     */
    public boolean isDataValid() {
        // Only the first failing check is reported, in this order: account, module, then address
        // fields, then tariff.
        if (getSelectedAccount() == null) {
            Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_SITE_Account_Empty"), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (getSelectedModule() == null) {
            Toast.makeText(getActivity(), LocalizationManager.getInstance().getString("API_SITE_PM_Empty"), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isFieldFilled(mAddressEditText, "API_SITE_Address_Empty")
                || !isFieldFilled(mCityEditText, "API_SITE_City_Empty")
                || !isFieldFilled(mZipEditText, "API_SITE_Zip_Code_Empty")
                || !isFieldFilled(mCountryEditText, "API_SITE_Country_Empty"))
            return false;
        // A missing currency is reported on the tariff field as well, because the currency spinner
        // has no error display of its own.
        if (isTariffChecked() && (getTariff() == null || getSelectedCurrency() == null)) {
            mTariffEditText.setError(LocalizationManager.getInstance().getString("API_SITE_Tariff_Empty"));
            return false;
        }
        return true;
    }

    private boolean isFieldFilled(EditText editText, String errorKey) {
        if (TextUtils.isEmpty(getText(editText))) {
            editText.setError(LocalizationManager.getInstance().getString(errorKey));
            editText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The step as a SolarSite: account, location (the pin's position with the address typed, the
     * country as its code), primary module and tariff.
     */
    public SolarSite getSiteData() {
        SolarSite siteData = new SolarSite();

        Account account = getSelectedAccount();
        if (account != null)
            siteData.setAccountId(account.getAccountId());

        Location location = new Location();
        location.setAddressLine1(getText(mAddressEditText));
        location.setAddressLine2(getText(mAddress2EditText));
        location.setCity(getText(mCityEditText));
        location.setState(getText(mStateEditText));
        location.setZipCode(getText(mZipEditText));
        location.setCountry(getText(mCountryEditText));
        // The typed country is stored first and getSiteLocation is called only after every address
        // field is set; the country code it returns then replaces the typed text, which is the
        // code that fillAddress turns back into a name.
        location.setCountry(location.getSiteLocation(getActivity()).getCountryCode());
        // The position always comes from the pin, never from the typed address.
        location.setLatitude(mCurrentAddress.getLatitude());
        location.setLongitude(mCurrentAddress.getLongitude());
        siteData.setLocation(location);

        // A primary module object is always set; with no model selected its fields stay empty.
        ModuleResponse primaryModule = new ModuleResponse();
        CreateUpdateSiteModule module = getSelectedModule();
        if (module != null) {
            primaryModule.setManufacturerName(module.getManufacturerName());
            primaryModule.setModelName(module.getModelName());
            primaryModule.setMaximumPower(module.getMaximumPower());
            primaryModule.setTemperatureCoef(module.getTemperatureCoef());
        }
        siteData.setPrimaryModule(primaryModule);

        siteData.setTariffEnabled(isTariffChecked());
        if (isTariffChecked()) {
            Float tariff = getTariff();
            // An unparsable tariff is stored as 0; isDataValid rejects that case, so this is
            // reached only when validation was skipped.
            siteData.setTariff(tariff != null ? tariff : 0);
            // The currency may be null when no currencies have been loaded yet.
            siteData.setCurrency(getSelectedCurrency());
        }
        return siteData;
    }
}
