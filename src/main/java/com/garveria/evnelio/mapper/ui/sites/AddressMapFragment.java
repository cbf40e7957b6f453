package com.garveria.evnelio.mapper.ui.sites;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.models.Location;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.ui.ISiteDataCallbacks;
import com.evnelio.common.utils.D;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The site wizard's address step: the site's pin, shown as its title, coordinates and address
 * rather than on a map. The pin starts at the edited site's location, or for a new site at the
 * device's last known position, and moves to coordinates typed in. Its address comes from the
 * platform Geocoder; where that finds none, the address is only the position (and the country the
 * pin had) and the details step takes the typed address.
 */
public class AddressMapFragment extends Fragment {

    private static final String ARG_MARKER_MOVABLE = "com.garveria.evnelio.mapper.ui.sites.ARG_MARKER_MOVABLE";
    private static final String ARG_MARKER_TITLE = "com.garveria.evnelio.mapper.ui.sites.ARG_MARKER_TITLE";
    private static final String STATE_POSITION_SET = "com.garveria.evnelio.mapper.ui.sites.STATE_POSITION_SET";
    private static final String STATE_LATITUDE = "com.garveria.evnelio.mapper.ui.sites.STATE_LATITUDE";
    private static final String STATE_LONGITUDE = "com.garveria.evnelio.mapper.ui.sites.STATE_LONGITUDE";
    private static final String STATE_ADDRESS = "com.garveria.evnelio.mapper.ui.sites.STATE_ADDRESS";
    private static final String STATE_COUNTRY_CODE = "com.garveria.evnelio.mapper.ui.sites.STATE_COUNTRY_CODE";

    private ISiteDataCallbacks mCallbacks;

    private TextView mMarkerTitleTextView;
    private TextView mPositionTextView;
    private TextView mAddressTextView;
    private View mControls;
    private EditText mLatitudeEditText;
    private EditText mLongitudeEditText;

    private boolean mIsMarkerMovable;
    private String mMarkerTitle;
    private boolean mIsMiniMode;

    private boolean mIsPositionSet;
    private double mLatitude;
    private double mLongitude;
    /**
     * The edited site's location when the step opened; null for a new site.
     */
    private Location mPrevSiteLocation;
    /**
     * The pin's address; null while there is no position or while it is being looked up.
     */
    private Address mCurrentAddress;
    /**
     * The country the pin had before its latest move, kept while its address is being looked up.
     */
    private String mPendingCountryCode;

    private final ExecutorService mGeocoderExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param isMarkerMovable whether coordinates can be typed to move the pin
     * @param markerTitle     the text shown with the pin, the site's name
     */
    public static AddressMapFragment newInstance(boolean isMarkerMovable, String markerTitle) {
        AddressMapFragment fragment = new AddressMapFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_MARKER_MOVABLE, isMarkerMovable);
        args.putString(ARG_MARKER_TITLE, markerTitle);
        fragment.setArguments(args);
        return fragment;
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
        if (mCallbacks == null && context instanceof ISiteDataCallbacks)
            mCallbacks = (ISiteDataCallbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsMarkerMovable = getArguments().getBoolean(ARG_MARKER_MOVABLE);
        mMarkerTitle = getArguments().getString(ARG_MARKER_TITLE);

        SolarSite solarSite = mCallbacks.isUncompletedSolarSitePresent() ? mCallbacks.getSolarSite() : null;
        // A local site that never had a position carries 0,0, which is no location.
        if (solarSite != null && solarSite.getLocation() != null
                && (solarSite.getLocation().getLatitude() != 0 || solarSite.getLocation().getLongitude() != 0)) {
            mPrevSiteLocation = solarSite.getLocation();
            mIsPositionSet = true;
            mLatitude = mPrevSiteLocation.getLatitude();
            mLongitude = mPrevSiteLocation.getLongitude();
            mCurrentAddress = toAddress(mPrevSiteLocation);
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_POSITION_SET)) {
            mIsPositionSet = true;
            mLatitude = savedInstanceState.getDouble(STATE_LATITUDE);
            mLongitude = savedInstanceState.getDouble(STATE_LONGITUDE);
            mCurrentAddress = savedInstanceState.getParcelable(STATE_ADDRESS);
            mPendingCountryCode = savedInstanceState.getString(STATE_COUNTRY_CODE);
            if (mCurrentAddress == null)
                movePin(mLatitude, mLongitude);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_address_map, container, false);

        mMarkerTitleTextView = v.findViewById(R.id.address_map_marker_title);
        mPositionTextView = v.findViewById(R.id.address_map_position);
        mAddressTextView = v.findViewById(R.id.address_map_address);
        mControls = v.findViewById(R.id.address_map_controls);
        mLatitudeEditText = v.findViewById(R.id.address_map_latitude);
        mLongitudeEditText = v.findViewById(R.id.address_map_longitude);

        v.findViewById(R.id.address_map_move_pin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMovePinClicked();
            }
        });

        if (!mIsPositionSet)
            moveToDevicePosition();

        mMarkerTitleTextView.setText(mMarkerTitle);
        showPosition();
        showAddress();
        applyMiniMode();
        return v;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_POSITION_SET, mIsPositionSet);
        outState.putDouble(STATE_LATITUDE, mLatitude);
        outState.putDouble(STATE_LONGITUDE, mLongitude);
        outState.putParcelable(STATE_ADDRESS, mCurrentAddress);
        outState.putString(STATE_COUNTRY_CODE, mPendingCountryCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGeocoderExecutor.shutdownNow();
    }

    /**
     * Places the pin at the device's last known position, when location may be read; the
     * activity asks for that permission before this step.
     */
    private void moveToDevicePosition() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        android.location.Location lastKnown = null;
        for (String provider : locationManager.getProviders(true)) {
            android.location.Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime()))
                lastKnown = location;
        }
        if (lastKnown != null)
            movePin(lastKnown.getLatitude(), lastKnown.getLongitude());
    }

    private void onMovePinClicked() {
        Double latitude = parseCoordinate(mLatitudeEditText, 90);
        Double longitude = parseCoordinate(mLongitudeEditText, 180);
        if (latitude != null && longitude != null)
            movePin(latitude, longitude);
    }

    /**
     * @return the coordinate typed, or null (the field showing an error) when it is not a number
     * within +-limit
     */
    private Double parseCoordinate(EditText editText, double limit) {
        try {
            double value = Double.parseDouble(editText.getText().toString().trim());
            if (value >= -limit && value <= limit)
                return value;
        } catch (NumberFormatException e) {
            // shown as an error below
        }
        editText.setError(editText.getHint());
        return null;
    }

    /**
     * Moves the pin and looks up its address off the main thread. Until the answer comes,
     * getCurrentAddress is null; an answer for a position the pin has left since is dropped. When
     * the Geocoder finds no address, the pin keeps the country it had, which the activity copies
     * into the designer site of an edit.
     */
    private void movePin(final double latitude, final double longitude) {
        final String previousCountryCode = mCurrentAddress != null ? mCurrentAddress.getCountryCode() : mPendingCountryCode;
        mPendingCountryCode = previousCountryCode;
        mIsPositionSet = true;
        mLatitude = latitude;
        mLongitude = longitude;
        mCurrentAddress = null;
        showPosition();
        showAddress();

        final Geocoder geocoder = new Geocoder(getActivity().getApplicationContext(), Locale.getDefault());
        mGeocoderExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = new ArrayList<>();
                if (Geocoder.isPresent()) {
                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    } catch (IOException | IllegalArgumentException e) {
                        D.m("AddressMapFragment - no address for " + latitude + "," + longitude + ": " + e.getMessage());
                    }
                }
                final Address address;
                if (addresses != null && !addresses.isEmpty()) {
                    address = addresses.get(0);
                } else {
                    address = new Address(Locale.getDefault());
                    address.setCountryCode(previousCountryCode);
                }
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (latitude == mLatitude && longitude == mLongitude) {
                            mCurrentAddress = address;
                            showAddress();
                        }
                    }
                });
            }
        });
    }

    private void showPosition() {
        if (mPositionTextView == null)
            return;
        if (mIsPositionSet) {
            mPositionTextView.setText(String.format(Locale.US, "%.6f, %.6f", mLatitude, mLongitude));
            mLatitudeEditText.setText(String.valueOf(mLatitude));
            mLongitudeEditText.setText(String.valueOf(mLongitude));
        } else {
            mPositionTextView.setText(null);
        }
    }

    private void showAddress() {
        if (mAddressTextView == null)
            return;
        mAddressTextView.setText(mCurrentAddress != null && mCurrentAddress.getMaxAddressLineIndex() >= 0
                ? mCurrentAddress.getAddressLine(0) : null);
    }

    /**
     * The edited site's location as an Address, so its own address stands until the pin moves.
     */
    private Address toAddress(Location location) {
        Address address = new Address(Locale.getDefault());
        List<String> lines = new ArrayList<>();
        for (String part : new String[]{location.getAddressLine1(), location.getAddressLine2(), location.getCity(),
                location.getState(), location.getZipCode(), location.getCountry()}) {
            if (!TextUtils.isEmpty(part))
                lines.add(part);
        }
        address.setAddressLine(0, TextUtils.join(", ", lines));
        address.setThoroughfare(location.getAddressLine1());
        address.setLocality(location.getCity());
        address.setAdminArea(location.getState());
        address.setPostalCode(location.getZipCode());
        address.setCountryCode(location.getSiteLocation(getActivity()).getCountryCode());
        address.setLatitude(location.getLatitude());
        address.setLongitude(location.getLongitude());
        return address;
    }

    public void setMarkerTitle(String markerTitle) {
        mMarkerTitle = markerTitle;
        if (mMarkerTitleTextView != null)
            mMarkerTitleTextView.setText(markerTitle);
    }

    /**
     * In mini mode only the pin is shown, above the details form, and it can't be moved.
     */
    public void setMiniMode(boolean isMiniMode, boolean animate) {
        mIsMiniMode = isMiniMode;
        if (animate && getView() != null)
            TransitionManager.beginDelayedTransition((ViewGroup) getView());
        applyMiniMode();
    }

    private void applyMiniMode() {
        if (mControls == null)
            return;
        mControls.setVisibility(mIsMarkerMovable && !mIsMiniMode ? View.VISIBLE : View.GONE);
        mAddressTextView.setVisibility(mIsMiniMode ? View.GONE : View.VISIBLE);
    }

    public Address getCurrentAddress() {
        return mCurrentAddress;
    }

    public Location getPrevSiteLocation() {
        return mPrevSiteLocation;
    }

    /**
     * @return whether the pin has left the edited site's location; always false for a new site
     */
    public boolean isLocationChanged() {
        return mPrevSiteLocation != null && mIsPositionSet
                && (mLatitude != mPrevSiteLocation.getLatitude() || mLongitude != mPrevSiteLocation.getLongitude());
    }
}
