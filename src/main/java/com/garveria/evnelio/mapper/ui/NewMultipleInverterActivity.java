/*
 * Screen for adding several inverters at once: the user sets an amount from 1 to 10 with a seek
 * bar or its +/- buttons, and picks a horizontal or vertical layout by tapping one of two images,
 * which are recoloured to show the choice. Every click goes through the activity's single onClick,
 * which dispatches on the view id. Done writes the amount and orientation to this activity's
 * private preferences and returns them as extras under the same public keys with RESULT_OK. Cancel
 * returns RESULT_CANCELED.
 */
package com.garveria.evnelio.mapper.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garveria.evnelio.mapper.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.TrackerManager;

public class NewMultipleInverterActivity extends AppCompatActivity implements View.OnClickListener
{
	private static final String ACTIVITY_NAME = "Add Multiple Inverters";
	/**
	 * Public so the caller can read the result extras; the same keys name the preferences written
	 * on Done.
	 */
	public static final String STATE_ORIENTATION = "orientation";
	public static final String STATE_INVERTER_AMOUNT = "inverter_amount";
	private TextView mInverterAmount;
	private SeekBar mInverterAmountSeekbar;
	/**
	 * Holds the orientation string returned on Done; only the two orientation handlers change it,
	 * and each also swaps the red and black images.
	 */
	private String mSelectedOrientation = "horizontal";
	private ImageView mHorizontalInverter1;
	private ImageView mVerticalInverter1;
	private Tracker mTracker;


    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_multiple_inverter);

		mTracker = TrackerManager.getInstance().getDefaultTracker();

        getPreferences(MODE_PRIVATE);

		ImageButton decreaseAmount = (ImageButton)findViewById(R.id.new_multiple_inverter_decrease_amount);
		ImageButton increaseAmount = (ImageButton)findViewById(R.id.new_multiple_inverter_increase_amount);
		mInverterAmountSeekbar = (SeekBar)findViewById(R.id.new_multiple_inverter_amount);
		mInverterAmount = (TextView)findViewById(R.id.lbl_new_multiple_inverter_amount_value);
		mHorizontalInverter1 = (ImageView)findViewById(R.id.horizontal_inverter_1);
        mVerticalInverter1 = (ImageView)findViewById(R.id.vertical_inverter_1);

		TextView mInverterTitle = (TextView)findViewById(R.id.new_multiple_inverter_title);
		TextView mNumberOfInverters = (TextView)findViewById(R.id.number_of_inverters_label);
		TextView mInverterOrientation = (TextView)findViewById(R.id.orientation_label);
		TextView mColumnsLabel = (TextView)findViewById(R.id.columns_label);
		TextView mRowsLabel = (TextView)findViewById(R.id.rows_label);

		mInverterTitle.setText(LocalizationManager.getInstance().getString("API_MAP_Add_Multiple_Inverters__MAX_25"));
		mNumberOfInverters.setText(LocalizationManager.getInstance().getString("API_Multiple_Inverters_Number_Of_Inverters__MAX_30"));
		mInverterOrientation.setText(LocalizationManager.getInstance().getString("API_Multiple_Inverters_Layout__MAX_40"));
		mColumnsLabel.setText(LocalizationManager.getInstance().getString("API_NMG_Columns"));
		mRowsLabel.setText(LocalizationManager.getInstance().getString("API_NMG_Rows"));

		TextView mCancel = (TextView)findViewById(R.id.new_multiple_inverter_cancel);
		TextView mDone = (TextView)findViewById(R.id.new_multiple_inverter_done);

		mInverterAmountSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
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
				// the seek bar starts at 0, the amount at 1
				mInverterAmount.setText(String.valueOf(progress + 1));
			}
		});
		// Progress 0 to 9 maps to amounts 1 to 10, so the starting progress of 1 shows, and on
		// Done returns, 2 inverters.
		mInverterAmountSeekbar.setMax(9);
		mInverterAmountSeekbar.setProgress(1);
		mInverterAmount.setText(String.valueOf(mInverterAmountSeekbar.getProgress() + 1));

        // Applies the images matching the starting mSelectedOrientation, so the pictures and the
        // field agree from the start.
        if (mSelectedOrientation.equalsIgnoreCase("vertical"))
        {
            onVerticalOrientationClick();
        }
		else
		{
			onHorizontalOrientationClick();
		}

		decreaseAmount.setOnClickListener(this);
		increaseAmount.setOnClickListener(this);
		mHorizontalInverter1.setOnClickListener(this);
		mVerticalInverter1.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		mDone.setOnClickListener(this);
	}


    @Override
	protected void onResume() {
		super.onResume();
		mTracker.setScreenName(ACTIVITY_NAME);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

	}


	@Override
	public void onClick(View v)
	{
		// Views with any other id are ignored; only the six views registered in onCreate send
		// clicks here.
		switch (v.getId())
		{
			case R.id.new_multiple_inverter_cancel:
				onCancelClick();
				break;

			case R.id.new_multiple_inverter_done:
				onDoneClick();
				break;

			case R.id.new_multiple_inverter_decrease_amount:
				// setProgress clamps to 0 to 9, so the amount stays between 1 and 10 at either
				// end.
				mInverterAmountSeekbar.setProgress(mInverterAmountSeekbar.getProgress() - 1);
				break;

			case R.id.new_multiple_inverter_increase_amount:
				mInverterAmountSeekbar.setProgress(mInverterAmountSeekbar.getProgress() + 1);
				break;

			case R.id.horizontal_inverter_1:
				onHorizontalOrientationClick();
				break;

			case R.id.vertical_inverter_1:
				onVerticalOrientationClick();
				break;
		}
	}


	private void onDoneClick()
	{
		SharedPreferences p = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor e = p.edit();

		// Adds 1 to turn progress into the amount, e.g. progress 4 stores and returns 5; the same
		// value goes to the preferences and to the intent.
		e.putInt(STATE_INVERTER_AMOUNT, mInverterAmountSeekbar.getProgress() + 1);
		e.putString(STATE_ORIENTATION, mSelectedOrientation);
		// commit writes synchronously, so the values are stored before the result is sent.
		e.commit();

		Intent i = new Intent();
		i.putExtra(STATE_INVERTER_AMOUNT, mInverterAmountSeekbar.getProgress() + 1);
		i.putExtra(STATE_ORIENTATION, mSelectedOrientation);

		setResult(Activity.RESULT_OK, i);
		finish();
	}

	private void onCancelClick()
	{
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	/**
	 * Marks vertical as chosen by colouring its image red and the horizontal one black;
	 * onHorizontalOrientationClick does the reverse.
	 */
	private void onVerticalOrientationClick() {
		mSelectedOrientation = "vertical";
		mVerticalInverter1.setImageResource(R.drawable.inverter_vertical_red);
		mHorizontalInverter1.setImageResource(R.drawable.inverter_horizontal_black);
	}

	private void onHorizontalOrientationClick()
	{
		mSelectedOrientation = "horizontal";
		mVerticalInverter1.setImageResource(R.drawable.inverter_vertical_black);
		mHorizontalInverter1.setImageResource(R.drawable.inverter_horizontal_red);
	}
}
