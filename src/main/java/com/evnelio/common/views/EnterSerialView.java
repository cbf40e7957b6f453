package com.evnelio.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.QRUtils;

/**
 * Manual entry of a serial in the short form that SignUpScanSerialActivity also returns for a
 * scanned code: the last eight characters of the id, a dash and the two-character checksum, e.g.
 * "1A2B3C4D-CE". It is valid when the checksum matches the id.
 */
public class EnterSerialView extends LinearLayout {

    private static final int ID_LENGTH = 8;
    private static final int CHECKSUM_LENGTH = 2;

    private EditText mIdInput;
    private EditText mChecksumInput;

    public EnterSerialView(Context context) {
        this(context, null);
    }

    public EnterSerialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterSerialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_enter_serial, this);

        mIdInput = findViewById(R.id.esv_serial_id);
        mChecksumInput = findViewById(R.id.esv_serial_checksum);

        mIdInput.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(ID_LENGTH)});
        mChecksumInput.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(CHECKSUM_LENGTH)});

        // A complete id moves the cursor on to the checksum.
        mIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == ID_LENGTH && mIdInput.hasFocus()) {
                    mChecksumInput.requestFocus();
                }
            }
        });
    }

    public String getSerialNumber() {
        return mIdInput.getText().toString().trim() + "-" + mChecksumInput.getText().toString().trim();
    }

    /**
     * An invalid serial is marked on the checksum field.
     */
    public boolean isValid() {
        String id = mIdInput.getText().toString().trim();
        String checksum = mChecksumInput.getText().toString().trim();

        boolean valid = id.length() == ID_LENGTH && QRUtils.ValidateSSID(id, checksum);

        mChecksumInput.setError(valid ? null : LocalizationManager.getInstance()
                .getString("API_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100"));
        return valid;
    }
}
