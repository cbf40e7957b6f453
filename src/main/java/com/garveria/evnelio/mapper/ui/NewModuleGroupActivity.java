/*
 * Screen for defining a new rectangular group of modules: the user picks rows and columns, a
 * vertical or horizontal module orientation, a tilt and an azimuth, and Done returns a Group in
 * the result intent under KEY_NEW_GROUP. Starting values come from values stored in this
 * activity's private preferences at the last Done for the same site, or from defaults derived from
 * the open site's latitude, and a restored instance state replaces both. A location-services
 * GoogleApiClient is built in onCreate, connected in onStart and disconnected in onStop. Its first
 * successful connection applies the preference or latitude defaults again unless mDefaultsApplied
 * is already set.
 */
package com.garveria.evnelio.mapper.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.models.Location;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.utils.GooglePlayServicesHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.TrackerManager;

import net.simonvt.numberpicker.NumberPicker;

public class NewModuleGroupActivity extends AppCompatActivity
{	
	/**
	 * Upper limit both for each picker and for rows times columns; the pickers alone allow up to
	 * 1000 × 1000, so onDoneClick checks the product separately.
	 */
	private final static int MAX_MODULES_PER_GROUP = 1000;
	/**
	 * Extra key under which onDoneClick puts the new Group; public so the activity receiving the
	 * result can read it.
	 */
	public final static String KEY_NEW_GROUP = "com.garveria.evnelio.mapper.key_new_group";
	/**
	 * Keys shared by the saved instance state Bundle and the private preferences; STATE_SITE is
	 * only written to preferences, where it ties the stored values to a site name.
	 */
	private static final String STATE_ORIENTIATION = "orientation";
	private static final String STATE_COLUMNS = "columns";
	private static final String STATE_ROWS = "rows";
	private static final String STATE_TILT = "tilt";
	private static final String STATE_AZIMUTH = "azimuth";
	private static final String STATE_SITE = "site";
	
	private static final String ACTIVITY_NAME = "Create Module Group";
	
	private SeekBar mAzimuth;
	private SeekBar mTilt;
	private TextView mlblTiltValue;
	private TextView mlblAzimuthValue;
	private NumberPicker mRowsNumberPicker;
	private ImageButton mDecreaseTilt;
	private ImageButton mIncreaseTilt;
	private ImageButton mIncreaseAzimuth;
	private ImageButton mDecreaseAzimuth;
	private NumberPicker mColumnsNumberPicker;
	private RadioGroup mOrientation;

	private Tracker mTracker;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set once the starting values are final, either by a restored state in onCreate or by the
     * first onConnected, so later connections (onStart reconnects each time) do not overwrite what
     * the user sees.
     */
    private boolean mDefaultsApplied;


    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_module_group);

        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());
		mTracker = TrackerManager.getInstance().getDefaultTracker();
		LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());

        // Must run before onStart, which connects the client; the callback fields passed to the
        // builder are already set because field initializers run when the activity object is
        // constructed.
        buildGoogleApiClient();
		initUI();	
		
		// A restored state replaces the values initUI took from preferences and marks defaults as
		// applied so onConnected leaves them alone.
		if(savedInstanceState != null)
		{
			mDefaultsApplied = true;
			mColumnsNumberPicker.setValue(savedInstanceState.getInt(STATE_COLUMNS));
			mRowsNumberPicker.setValue(savedInstanceState.getInt(STATE_ROWS));
			mTilt.setProgress(savedInstanceState.getInt(STATE_TILT));
			mlblTiltValue.setText(String.valueOf(mTilt.getProgress()));
			mAzimuth.setProgress(savedInstanceState.getInt(STATE_AZIMUTH));;
			mlblAzimuthValue.setText(String.valueOf(mAzimuth.getProgress()));
			// Any stored orientation other than the vertical string restores the horizontal
			// button.
			mOrientation.check(TextUtils.equals(savedInstanceState.getString(STATE_ORIENTIATION), Group.ModuleOrientation.vertical.getOrientation()) ? R.id.new_group_orientation_vertical : R.id.new_group_orientation_horizontal);
		}
	}


	@Override
	protected void onResume() 
	{
		super.onResume();
		// Reports a screen view on every resume, so coming back from another activity counts
		// again.
		mTracker.setScreenName(ACTIVITY_NAME);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		outState.putInt(STATE_COLUMNS, mColumnsNumberPicker.getValue());
		outState.putInt(STATE_ROWS, mRowsNumberPicker.getValue());
		outState.putInt(STATE_TILT, mTilt.getProgress());
		outState.putInt(STATE_AZIMUTH, mAzimuth.getProgress());
		// Orientation is saved as the enum's string rather than as the radio button id, matching
		// how onCreate and the preferences compare it.
		outState.putString(STATE_ORIENTIATION, mOrientation.getCheckedRadioButtonId() == R.id.new_group_orientation_vertical ? Group.ModuleOrientation.vertical.getOrientation() : Group.ModuleOrientation.horizontal.getOrientation());
		super.onSaveInstanceState(outState);
	}


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only a successful resolution retries; any other result leaves the client unconnected
        // until the next onStart.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // resolution of a Google Play services connection failure
                case 9000:
                    // 9000 is the request code that onConnectionFailed passes to
                    // startResolutionForResult; connecting again leads to onConnected or to
                    // another failure callback.
                    mGoogleApiClient.connect();
            }
        }
    }


    private synchronized void buildGoogleApiClient()
    {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(mGoogleApiConnectionCallbacks)
                .addOnConnectionFailedListener(mGoogleApiConnectionFailedListener)
                .addApi(LocationServices.API)
                .build();
    }


    private void setupDoneCancelActionBar()
	{
		LayoutInflater li = (LayoutInflater) getSupportActionBar().getThemedContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		View doneCancelCustomView = li.inflate(R.layout.actionbar_custom_view_done_cancel, null);
		
		View actionBarDone = doneCancelCustomView.findViewById(R.id.actionbar_done);
		TextView tvDone = (TextView) actionBarDone.findViewById(R.id.actionbar_done_text);
		tvDone.setText(LocalizationManager.getInstance().getString("API_Done"));
		actionBarDone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onDoneClick();	
			}
		});
		
		View actionBarCancel = doneCancelCustomView.findViewById(R.id.actionbar_cancel);
		TextView tvCancel = (TextView) actionBarCancel.findViewById(R.id.actionbar_cancel_text);
		tvCancel.setText(LocalizationManager.getInstance().getString("API_Cancel"));
		actionBarCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		});
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setCustomView(doneCancelCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
	}
	
	private void onDoneClick()
	{
		// Each picker is at most 1000, so the product cannot overflow an int; for example 40
		// columns × 30 rows = 1200 is refused with a toast and the screen stays open, while 25 ×
		// 40 = 1000 passes.
		if(mColumnsNumberPicker.getValue() * mRowsNumberPicker.getValue() > MAX_MODULES_PER_GROUP)
		{
			Toast.makeText(this, LocalizationManager.getInstance().getString("API_NMG_Max_Modules", String.valueOf(MAX_MODULES_PER_GROUP)), Toast.LENGTH_SHORT).show();
			return;
		}

		// Builds the result from the current widget values; the azimuth goes onto the group's
		// rectangle rather than onto the group itself.
		final Group group = new Group();
		group.setModuleOrientation(mOrientation.getCheckedRadioButtonId() == R.id.new_group_orientation_vertical ? Group.ModuleOrientation.vertical : Group.ModuleOrientation.horizontal);
		group.setColumns(mColumnsNumberPicker.getValue());
		group.setRows(mRowsNumberPicker.getValue());
        group.setModuleTilt(mTilt.getProgress());
		group.getRectangle().setAzimuth(mAzimuth.getProgress());
		
		// Stores the chosen values with the current site's name so the next group created on the
		// same site starts from them; initUI discards them when another site is open.
		SharedPreferences.Editor e = getPreferences(MODE_PRIVATE).edit();
		e.putString(STATE_SITE, MapManager.getInstance().getCurrentlyOpenSite().getName());
		e.putInt(STATE_COLUMNS, mColumnsNumberPicker.getValue());
		e.putInt(STATE_ROWS, mRowsNumberPicker.getValue());
		e.putInt(STATE_TILT, mTilt.getProgress());
		e.putInt(STATE_AZIMUTH, mAzimuth.getProgress());
		e.putString(STATE_ORIENTIATION, group.getModuleOrientation().getOrientation());
		// commit writes synchronously, so the values are stored before the result is returned and
		// the activity finishes.
		e.commit();
		
		Intent i = new Intent();
		i.putExtra(KEY_NEW_GROUP, group);
		// The caller receives RESULT_OK with the Group; both cancel paths return RESULT_CANCELED
		// without an intent.
		setResult(Activity.RESULT_OK, i);
		finish();
	}
	
	
	private void initUI()
	{
		// Reads the values stored by onDoneClick; these are only starting values, since a restored
		// state or the first onConnected can set tilt and azimuth again.
		SharedPreferences p = getPreferences(MODE_PRIVATE);
		String site = p.getString(STATE_SITE, "");
		// the saved values belong to another site, forget them
		if(!site.equals(MapManager.getInstance().getCurrentlyOpenSite().getName()))
		{
			SharedPreferences.Editor e = p.edit();
			// Clearing every key, STATE_SITE included, makes each getInt and getString below fall
			// back to its default.
			e.clear();
			e.commit();
		}

        ((TextView) findViewById(R.id.lbl_new_map_title)).setText(LocalizationManager.getInstance().getString("API_MAP_Add_Module_Group__MAX_25"));
        ((TextView) findViewById(R.id.lbl_new_group_rows)).setText(LocalizationManager.getInstance().getString("API_NMG_Rows"));
        ((TextView) findViewById(R.id.lbl_new_group_columns)).setText(LocalizationManager.getInstance().getString("API_NMG_Columns"));
        ((TextView) findViewById(R.id.lbl_new_group_orientation)).setText(LocalizationManager.getInstance().getString("API_NMG_Orientation"));
        ((TextView) findViewById(R.id.lbl_new_group_azimuth)).setText(LocalizationManager.getInstance().getString("API_NMG_Azimuth"));
        ((TextView) findViewById(R.id.lbl_new_group_tilt)).setText(LocalizationManager.getInstance().getString("API_NMG_Tilt"));

        TextView tvCancel = (TextView) findViewById(R.id.new_module_group_cancel);
        tvCancel.setText(LocalizationManager.getInstance().getString("API_Cancel"));
        tvCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onCancelClick();
            }
        });
        TextView tvDone = (TextView) findViewById(R.id.new_module_group_done);
        tvDone.setText(LocalizationManager.getInstance().getString("API_Done"));
        tvDone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onDoneClick();
            }
        });

        mRowsNumberPicker = (NumberPicker)findViewById(R.id.new_group_rows_numberPicker);
		mRowsNumberPicker.setMinValue(1);
		// The per-dimension maximum equals the total limit, so a 1 × 1000 strip can be chosen,
		// while a larger product is refused only on Done.
		mRowsNumberPicker.setMaxValue(MAX_MODULES_PER_GROUP);
		mRowsNumberPicker.setValue(p.getInt(STATE_ROWS, 1));
		
		mColumnsNumberPicker = (NumberPicker)findViewById(R.id.new_group_columns_numberPicker);
		mColumnsNumberPicker.setMinValue(1);
		mColumnsNumberPicker.setMaxValue(MAX_MODULES_PER_GROUP);
		mColumnsNumberPicker.setValue(p.getInt(STATE_COLUMNS, 1));
		
		mlblTiltValue = (TextView)findViewById(R.id.lbl_new_group_tilt_value);
		mlblAzimuthValue = (TextView)findViewById(R.id.lbl_new_group_azimuth_value);

		mTilt = (SeekBar)findViewById(R.id.new_group_tilt);
		mAzimuth = (SeekBar)findViewById(R.id.new_group_azimuth);
		
		mDecreaseTilt = (ImageButton)findViewById(R.id.new_group_decrease_tilt);
		mIncreaseTilt = (ImageButton)findViewById(R.id.new_group_increase_tilt);
		mDecreaseAzimuth = (ImageButton)findViewById(R.id.new_group_decrease_azimuth);
		mIncreaseAzimuth = (ImageButton)findViewById(R.id.new_group_increase_azimuth);
		
		mTilt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Keeps the label in step with every change, including those made by setProgress
				// and the +/- buttons, not only with drags.
				mlblTiltValue.setText(String.valueOf(progress));
			}
		});
		
		mAzimuth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				mlblAzimuthValue.setText(String.valueOf(progress));				
			}
		});
		
		// Tilt starts at the stored value or 0; onConnected may later replace a missing stored
		// tilt with a latitude-based one.
		mTilt.setProgress(p.getInt(STATE_TILT, 0));
		int defaultOrientation = 0;
		// A latitude above 0 (northern hemisphere) gives a default azimuth of 180, e.g. 48.1 →
		// 180, while -33.9, or a site without a location, gives 0.
		if(MapManager.getInstance().getCurrentlyOpenSite().getLocation() != null && MapManager.getInstance().getCurrentlyOpenSite().getLocation().getLatitude() > 0.0)
		{
			defaultOrientation = 180;
		}
		// -1 marks a missing preference, so a stored azimuth of 0 is kept rather than replaced by
		// the default.
		int orientation = p.getInt(STATE_AZIMUTH, -1);
		if(orientation == -1)
		{
			orientation = defaultOrientation;
		}
		mAzimuth.setProgress(orientation);

		// Labels are set directly because the listeners fire only when setProgress changes the
		// value; a stored 0 on a bar already at 0 would otherwise leave the label as the layout
		// set it.
		mlblTiltValue.setText(String.valueOf(mTilt.getProgress()));
		mlblAzimuthValue.setText(String.valueOf(mAzimuth.getProgress()));
		
		mDecreaseTilt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{				
				// SeekBar clamps setProgress to its range, so decreasing at 0 or increasing at the
				// maximum changes nothing.
				mTilt.setProgress(mTilt.getProgress() - 1);				
			}
		});
		
		mIncreaseTilt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mTilt.setProgress(mTilt.getProgress() + 1);
			}
		});
		
		mDecreaseAzimuth.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mAzimuth.setProgress(mAzimuth.getProgress() - 1);				
			}
		});
		
		mIncreaseAzimuth.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mAzimuth.setProgress(mAzimuth.getProgress() + 1);
			}
		});
		
		mOrientation = (RadioGroup)findViewById(R.id.new_group_orientation_radio);

        // A missing stored orientation, or any value other than the horizontal string, selects
        // vertical.
        mOrientation.check(p.getString(STATE_ORIENTIATION, "").equals(Group.ModuleOrientation.horizontal.getOrientation()) ? R.id.new_group_orientation_horizontal : R.id.new_group_orientation_vertical);
	}


	@Override
	public void onStop()
	{
		// Disconnect a connected or connecting client. This pairs with connect in onStart.
		if(mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting())
        {
			mGoogleApiClient.disconnect();
		}
		super.onStop();
	}


	private void onCancelClick()
	{
		setResult(Activity.RESULT_CANCELED);
		// Returns RESULT_CANCELED with no intent, so the caller gets no Group.
		finish();
	}


    /**
     * Applies the preference values or these location defaults once, unless onCreate restored a
     * saved instance state.
     */
    private GoogleApiClient.ConnectionCallbacks mGoogleApiConnectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle)
        {
            // Returns at once when onCreate restored a state or an earlier connection already
            // applied the defaults.
            if (mDefaultsApplied)
            {
                return;
            }
            mDefaultsApplied = true;
            // set the default values for the azimuth and tilt by the site's location
            SharedPreferences p = getPreferences(MODE_PRIVATE);
            Location location = MapManager.getInstance().getCurrentlyOpenSite().getLocation();

            int defaultOrientation = 0;
            // Here a latitude of exactly 0 gets 180, while initUI needs a latitude above 0; in
            // both branches a stored azimuth takes precedence over the default.
            if (location != null && location.getLatitude() >= 0)
            {
                defaultOrientation = 180;
                mAzimuth.setProgress(p.getInt(STATE_AZIMUTH, defaultOrientation));
            }
            else
            {
                mAzimuth.setProgress(p.getInt(STATE_AZIMUTH, defaultOrientation));
            }

            if (location != null)
            {
                // Without a stored tilt, the default is the absolute latitude truncated to an int,
                // e.g. -33.9 gives 33; without a location the tilt set by initUI stays.
                mTilt.setProgress(p.getInt(STATE_TILT, (int) Math.abs(location.getLatitude())));
            }
        }


        @Override
        public void onConnectionSuspended(int i)
        {

        }
    };


    private GoogleApiClient.OnConnectionFailedListener mGoogleApiConnectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
      @Override
      public void onConnectionFailed(ConnectionResult connectionResult)
      {
          // A resolvable failure starts the Play services resolution activity with request code
          // 9000, whose result reaches onActivityResult; otherwise the helper shows an error
          // dialog for the error code.
          if (connectionResult.hasResolution())
          {
              try
              {
                  connectionResult.startResolutionForResult(NewModuleGroupActivity.this, 9000);
              } catch (IntentSender.SendIntentException e)
              {
                  // A failed attempt to start the resolution is only logged, and the client stays
                  // unconnected until the next onStart.
                  e.printStackTrace();
              }
          } else
          {
              GooglePlayServicesHelper.getInstance().showErrorDialog(connectionResult.getErrorCode(), NewModuleGroupActivity.this);
          }
      }
    };


    @Override
    public void onStart()
    {
        super.onStart();
        // Connecting here and disconnecting in onStop means onConnected can run after each return
        // to the screen, which is why mDefaultsApplied guards it.
        mGoogleApiClient.connect();

    }
}
