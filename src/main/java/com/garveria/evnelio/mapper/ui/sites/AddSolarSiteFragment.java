/*
 * Collects a solar site's name, field type, peak power, installation date, notes and photo, and
 * gives them back to the host as a CreateSite. The form is pre-filled from the host's draft or
 * from the site being edited, both read through ISiteDataCallbacks, so the callbacks must be set
 * before the view is created. Choosing a photo goes through a permission check that the activity
 * answers; the result arrives in onActivityResult and lands in one file in the app's files dir.
 * validateData reports its verdict through onSiteMainDataValidated, and getSiteData reads the
 * widgets back into a new CreateSite.
 */
package com.garveria.evnelio.mapper.ui.sites;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.LocalServiceClient;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.events.RequestResultEvent;
import com.garveria.evnelio.mapper.models.CreateSite;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.response.SiteNameExistsResponse;
import com.garveria.evnelio.mapper.ui.ISiteDataCallbacks;
import com.garveria.evnelio.mapper.utils.ConnectionManager;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.D;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The site wizard's first step: name, field type, peak power, installation date, notes and photo.
 * validateData checks the form and asks the server whether the name is taken; the answer reaches
 * the activity as the sticky RequestResultEvent "SiteDataService.siteNameExists".
 */
public class AddSolarSiteFragment extends Fragment {

    /**
     * Every event that validateData posts carries this tag, whether the call answered, failed or
     * returned no body.
     */
    public static final String TAG_SITE_NAME_EXISTS = "SiteDataService.siteNameExists";

    /**
     * Both limits apply to the trimmed name and are inclusive: 3 and 48 characters pass, "ab"
     * fails.
     */
    private static final int NAME_MIN_LENGTH = 3;
    private static final int NAME_MAX_LENGTH = 48;
    /**
     * The request codes tell the two results apart in onActivityResult; any other code is ignored
     * there.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_CHOOSE_IMAGE = 2;
    /**
     * FileProvider.getUriForFile throws IllegalArgumentException when no provider with this
     * authority is configured to cover the files dir.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.garveria.evnelio.mapper.provider";
    /**
     * The photo taken or chosen is kept in the app's files dir under this name until it is
     * uploaded; the upload needs a file path.
     */
    private static final String SITE_IMAGE_FILE_NAME = "site_image.jpg";

    /**
     * Read without a null check in fillForm, during onCreateView, and in validateData, so it must
     * be set by then, either by setSiteDataCallbacks or by onAttach.
     */
    private ISiteDataCallbacks mCallbacks;

    private EditText mNameEditText;
    private RadioGroup mTypeRadioGroup;
    private EditText mPeakPowerEditText;
    private TextView mInstallationDateTextView;
    private EditText mNotesEditText;
    private ImageView mImageView;

    /**
     * May be null when the draft or site has no date; the label is then empty and the picker opens
     * at today.
     */
    private Calendar mInstallationDate;
    /**
     * Holds a file: URI of the local copy, a server image URL parsed as a Uri, or null;
     * getSiteData passes it on unchanged.
     */
    private Uri mImageUri;

    public static AddSolarSiteFragment newInstance() {
        return new AddSolarSiteFragment();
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
        // Callbacks set earlier through setSiteDataCallbacks take precedence over the host
        // context.
        if (mCallbacks == null && context instanceof ISiteDataCallbacks)
            mCallbacks = (ISiteDataCallbacks) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_solarsite, container, false);

        mNameEditText = v.findViewById(R.id.add_site_name);
        mTypeRadioGroup = v.findViewById(R.id.add_site_type);
        mPeakPowerEditText = v.findViewById(R.id.add_site_peak_power);
        mInstallationDateTextView = v.findViewById(R.id.add_site_installation_date);
        mNotesEditText = v.findViewById(R.id.add_site_notes);
        mImageView = v.findViewById(R.id.add_site_image);
        TextView tvInstallationDateLabel = v.findViewById(R.id.add_site_installation_date_label);
        TextView tvAddPicture = v.findViewById(R.id.add_site_add_picture);

        // The hints and labels come from LocalizationManager; the two radio buttons instead show
        // the field type constants themselves.
        mNameEditText.setHint(LocalizationManager.getInstance().getString("API_Site_Solar_Site_Name"));
        ((RadioButton) v.findViewById(R.id.add_site_type_sei)).setText(SolarSite.FIELD_TYPE_SEI);
        ((RadioButton) v.findViewById(R.id.add_site_type_smi)).setText(SolarSite.FIELD_TYPE_SMI);
        mPeakPowerEditText.setHint(LocalizationManager.getInstance().getString("API_List_PeakPower"));
        tvInstallationDateLabel.setText(LocalizationManager.getInstance().getString("API_Site_Installation_Date"));
        mNotesEditText.setHint(LocalizationManager.getInstance().getString("API_Site_Notes"));
        tvAddPicture.setText(LocalizationManager.getInstance().getString("API_Site_Add_Picture"));

        mInstallationDateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInstallationDatePicker();
            }
        });
        tvAddPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPictureOptions();
            }
        });

        // Runs on every view creation, so the form always starts from the host's current draft or
        // site.
        fillForm();
        return v;
    }

    /**
     * The data already entered comes back when the step is shown again; otherwise an edited site
     * fills the form. The field type is not part of an update, so it is hidden for an edit.
     */
    private void fillForm() {
        CreateSite createSite = mCallbacks.getCreateSite();
        // The edited site counts only while the host reports an uncompleted site.
        SolarSite solarSite = mCallbacks.isUncompletedSolarSitePresent() ? mCallbacks.getSolarSite() : null;
        // A draft counts only if it has a name, so a draft with an empty name falls through to the
        // edited site or to the defaults.
        if (createSite != null && !TextUtils.isEmpty(createSite.getName())) {
            fillForm(createSite.getName(), createSite.getType(), createSite.getPeakPower(),
                    createSite.getInstallationDateCalendar(), createSite.getNotes(), createSite.getImageUri());
        } else if (solarSite != null) {
            fillForm(solarSite.getName(), solarSite.getFieldType(), solarSite.getPeakPower(), solarSite.getInstallationDate(),
                    solarSite.getNotes(), TextUtils.isEmpty(solarSite.getFieldImageUrl()) ? null : Uri.parse(solarSite.getFieldImageUrl()));
        } else {
            // A new site starts as SEI with an empty peak power field (0 is shown as empty) and
            // today's date.
            fillForm(null, SolarSite.FIELD_TYPE_SEI, 0, Calendar.getInstance(), null, null);
        }
        // A site with no id yet, such as a local uncompleted one, still offers the type choice.
        mTypeRadioGroup.setVisibility(solarSite != null && solarSite.getSiteId() != null ? View.GONE : View.VISIBLE);
    }

    private void fillForm(String name, String type, float peakPower, Calendar installationDate, String notes, Uri imageUri) {
        mNameEditText.setText(name);
        // Any type other than SMI, including null, selects SEI.
        mTypeRadioGroup.check(SolarSite.FIELD_TYPE_SMI.equals(type) ? R.id.add_site_type_smi : R.id.add_site_type_sei);
        // A value of 0 or less leaves the field empty so the hint shows; 10f is shown as "10.0".
        mPeakPowerEditText.setText(peakPower > 0 ? String.valueOf(peakPower) : null);
        mNotesEditText.setText(notes);
        setInstallationDate(installationDate);
        setImageUri(imageUri);
    }

    private void setInstallationDate(Calendar installationDate) {
        mInstallationDate = installationDate;
        // Formatted as a MEDIUM date in the default locale.
        mInstallationDateTextView.setText(installationDate != null
                ? DateFormat.getDateInstance(DateFormat.MEDIUM).format(installationDate.getTime()) : null);
    }

    /**
     * Only a photo on the device is shown; a site's image on the server is kept as its URL, which
     * AddSolarSiteActivity does not upload again.
     */
    private void setImageUri(Uri imageUri) {
        mImageUri = imageUri;
        // The old bitmap is cleared first, so removing the image or switching to a remote URL
        // leaves nothing stale on screen.
        mImageView.setImageDrawable(null);
        if (imageUri != null && "file".equals(imageUri.getScheme())) {
            mImageView.setImageBitmap(BitmapFactory.decodeFile(imageUri.getPath()));
            mImageView.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.GONE);
        }
    }

    private void showInstallationDatePicker() {
        // The picker opens at the chosen date, or at today when none is set.
        final Calendar date = mInstallationDate != null ? mInstallationDate : Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar installationDate = Calendar.getInstance();
                // clear() zeroes the time fields, so the stored date is midnight in the default
                // time zone rather than the current time of day.
                installationDate.clear();
                // The month arrives zero-based from DatePicker, which matches Calendar's own
                // numbering.
                installationDate.set(year, month, dayOfMonth);
                setInstallationDate(installationDate);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showPictureOptions() {
        List<String> items = new ArrayList<>();
        items.add(LocalizationManager.getInstance().getString("API_Site_Take_Photo"));
        items.add(LocalizationManager.getInstance().getString("API_Site_Choose_Image"));
        // The third item exists only when there is an image, so position 2 can only be reached
        // when there is something to remove.
        if (mImageUri != null)
            items.add(LocalizationManager.getInstance().getString("API_Site_Remove_Image"));

        new MaterialDialog.Builder(getActivity())
                .title(LocalizationManager.getInstance().getString("API_Site_Add_Picture"))
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The positions follow the order in which the items were added above.
                        switch (position) {
                            case 0:
                                onTakePhotoSelected();
                                break;
                            case 1:
                                onChoosePhotoSelected();
                                break;
                            case 2:
                                setImageUri(null);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * The permission is requested for the activity, whose onRequestPermissionsResult calls
     * takePhoto once it is granted.
     */
    private void onTakePhotoSelected() {
        // The request is made on the activity, so its answer reaches the activity and not this
        // fragment.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                    AddSolarSiteActivity.MY_PERMISSIONS_TAKE_PHOTO);
        } else {
            takePhoto();
        }
    }

    /**
     * Storage permission exists only before Android 13; from then on the picker needs none.
     */
    private void onChoosePhotoSelected() {
        // Below API 33 the read permission is checked first; from API 33 on the chooser opens
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    AddSolarSiteActivity.MY_PERMISSIONS_READ_EXTERNAL_STORAGE);
        } else {
            choosePhoto();
        }
    }

    public void takePhoto() {
        // Every photo uses the same file, so a new one overwrites the previous picture.
        Uri outputUri = FileProvider.getUriForFile(getActivity(), FILE_PROVIDER_AUTHORITY, getSiteImageFile());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // The grant lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image MIME type is accepted.
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, LocalizationManager.getInstance().getString("API_Site_Choose_Image")),
                REQUEST_CHOOSE_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or choice leaves mImageUri untouched.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == REQUEST_TAKE_PHOTO) {
            // The camera wrote the picture to the file that takePhoto passed, so the intent data
            // is not read; setImageUri decodes the file again.
            setImageUri(Uri.fromFile(getSiteImageFile()));
        } else if (requestCode == REQUEST_CHOOSE_IMAGE && data != null && data.getData() != null) {
            // The chosen image is copied into the app's files, since the upload reads a file path.
            File file = getSiteImageFile();
            // try-with-resources closes both streams even when reading or writing fails.
            try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                // The data is copied in 8 KB chunks; only the count of bytes read is written, so
                // the last, shorter chunk is not padded.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The form points at the file only after the whole copy has succeeded.
                setImageUri(Uri.fromFile(file));
            } catch (IOException e) {
                D.e("AddSolarSiteFragment - copying the chosen image failed: " + e.getMessage());
                // A stream that could not be opened left the file as it was; a failed copy cut it short.
                if (!(e instanceof FileNotFoundException)) {
                    file.delete();
                    // If the cut-short file was the one the form showed, the image is cleared so
                    // the form no longer points at a deleted file.
                    if (Uri.fromFile(file).equals(mImageUri))
                        setImageUri(null);
                }
            }
        }
    }

    private File getSiteImageFile() {
        // Both the camera path and the gallery path share this one fixed file in the internal
        // files dir.
        return new File(getActivity().getFilesDir(), SITE_IMAGE_FILE_NAME);
    }

    /**
     * Checks the form, then whether the name is free on the server. A name that already passed
     * that check (validatedName) or the edited site's own name is not asked again. The result goes
     * to onSiteMainDataValidated, through AddSolarSiteActivity's event handler when the server was
     * asked.
     *
     * @param validatedName the name of the data that passed the last validation, or null
     */
    public void validateData(String validatedName) {
        // Trimmed first, so "  ab  " counts as 2 characters and fails the length check.
        final String name = mNameEditText.getText().toString().trim();
        // The checks run in order and stop at the first failure, so each call marks at most one
        // field and reports false once.
        if (TextUtils.isEmpty(name)) {
            mNameEditText.setError(LocalizationManager.getInstance().getString("API_Site_Name_Missing"));
            mCallbacks.onSiteMainDataValidated(false);
            return;
        }
        if (name.length() < NAME_MIN_LENGTH || name.length() > NAME_MAX_LENGTH) {
            mNameEditText.setError(LocalizationManager.getInstance().getString("API_Site_Name_InValid_Length"));
            mCallbacks.onSiteMainDataValidated(false);
            return;
        }
        // An empty field gets the "missing" message, while text that parses to 0 or less gets the
        // "invalid" one: "abc" and "-1" both fail at the second check.
        if (TextUtils.isEmpty(mPeakPowerEditText.getText().toString().trim())) {
            mPeakPowerEditText.setError(LocalizationManager.getInstance().getString("API_Site_Peak_Power_Missing"));
            mCallbacks.onSiteMainDataValidated(false);
            return;
        }
        if (getPeakPower() <= 0) {
            mPeakPowerEditText.setError(LocalizationManager.getInstance().getString("API_Site_Peak_Power_Invalid"));
            mCallbacks.onSiteMainDataValidated(false);
            return;
        }

        SolarSite solarSite = mCallbacks.isUncompletedSolarSitePresent() ? mCallbacks.getSolarSite() : null;
        // Skipping the server keeps an unchanged name valid, since an edited site on the server
        // would otherwise find its own name taken.
        if (name.equals(validatedName) || (solarSite != null && solarSite.getSiteId() != null && name.equals(solarSite.getName()))) {
            mCallbacks.onSiteMainDataValidated(true);
            return;
        }

        // When offline, 10 is passed to onNetworkRequestEvent and onSiteMainDataValidated is not
        // called on this path.
        if (!ConnectionManager.getInstance().isConnected(getActivity().getApplicationContext())) {
            mCallbacks.onNetworkRequestEvent(10);
            return;
        }

        // The code 100 is reported before the request is enqueued.
        mCallbacks.onNetworkRequestEvent(100);
        APIHelper.enqueueWithRetry(LocalServiceClient.getInstance().getMapperSiteDataService().siteNameExists(name),
                new Callback<SiteNameExistsResponse>() {
                    @Override
                    public void onResponse(Call<SiteNameExistsResponse> call, Response<SiteNameExistsResponse> response) {
                        RequestResultEvent event;
                        // A successful answer with a body puts the SiteNameExistsResponse into the
                        // event, and a taken name also marks the name field at once.
                        if (response.isSuccessful() && response.body() != null) {
                            event = new RequestResultEvent(TAG_SITE_NAME_EXISTS, null);
                            event.setResult(response.body());
                            if (response.body().isExists())
                                mNameEditText.setError(LocalizationManager.getInstance().getString("API_Site_Name_Already_Exists"));
                        } else if (response.isSuccessful()) {
                            // An answer without a body counts as a failed call.
                            D.m("siteNameExists - empty answer");
                            event = new RequestResultEvent(TAG_SITE_NAME_EXISTS, null);
                            event.setFailure(true);
                        } else {
                            D.m("siteNameExists - failed, code " + response.code());
                            // An HTTP error passes the raw response on in the event, and the
                            // failure flag is not set here.
                            event = new RequestResultEvent(TAG_SITE_NAME_EXISTS, response);
                        }
                        // Because the event is sticky, a subscriber that registers after the
                        // answer arrives, such as a recreated activity, still receives it.
                        EventBus.getDefault().postSticky(event);
                    }

                    @Override
                    public void onFailure(Call<SiteNameExistsResponse> call, Throwable t) {
                        D.m("siteNameExists - failed: " + t.getMessage());
                        // A transport failure is reported the same way as an empty body: no
                        // result, failure flag set.
                        RequestResultEvent event = new RequestResultEvent(TAG_SITE_NAME_EXISTS, null);
                        event.setFailure(true);
                        EventBus.getDefault().postSticky(event);
                    }
                });
    }

    /**
     * @return the peak power typed, or 0 when it is not a number
     */
    private float getPeakPower() {
        try {
            // "12.5" gives 12.5, while "12,5" throws and so gives 0, because parseFloat accepts
            // only a dot as the decimal separator.
            return Float.parseFloat(mPeakPowerEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public CreateSite getSiteData() {
        // Builds a new object from the widgets as they are, without checking them; peak power that
        // is not a number becomes 0.
        CreateSite createSite = new CreateSite();
        createSite.setName(mNameEditText.getText().toString().trim());
        // Any checked state other than SMI maps to SEI; this includes an edit whose radio group is
        // hidden, where fillForm has still checked the site's type.
        createSite.setType(mTypeRadioGroup.getCheckedRadioButtonId() == R.id.add_site_type_smi
                ? SolarSite.FIELD_TYPE_SMI : SolarSite.FIELD_TYPE_SEI);
        createSite.setPeakPower(getPeakPower());
        // The same Calendar reference is passed on; the picker never changes it in place but
        // replaces it with a new instance.
        createSite.setInstallationDateCalendar(mInstallationDate);
        createSite.setNotes(mNotesEditText.getText().toString().trim());
        // For an edit that kept its image, this is the server URL parsed as a Uri, not a local
        // file.
        createSite.setImageUri(mImageUri);
        return createSite;
    }
}
