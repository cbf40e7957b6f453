package com.garveria.evnelio.mapper.ui.map;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.models.map.ScanBundle;
import com.garveria.evnelio.mapper.ui.map.adapters.MapItemPropertiesPagerAdapter;
import com.garveria.evnelio.mapper.undo.ModuleDataSaver;
import com.garveria.evnelio.mapper.utils.AnimationsHelper;
import com.garveria.evnelio.mapper.views.InverterView;
import com.garveria.evnelio.mapper.views.ModuleView;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;
import com.facebook.react.bridge.WritableNativeArray;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.MapUtils;
import com.evnelio.common.views.IMapViewItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class managing the map in the app.
 */

public class MapFragment extends Fragment implements PhysicalLayoutView.IMapCallbacks, MapUtils.IGestureCallback {

    /**
     * Origin of the view being dragged, taken at drag start. Used for the position deltas sent on
     * release and to put the view back when a delete is cancelled.
     */
    private PhysicalLayoutView mMap;
    private ImageButton mUndoButton;
    private ImageButton mRedoButton;
    private RelativeLayout mPropertiesWrapper;
    private MapItemPropertiesPagerAdapter mPropertiesAdapter;

    private ImageButton mbtnDelete;
    private float morigX;
    private float morigY;


    private boolean mInEditModuleGroupMode = false;
    private boolean draggingView = false;
    private Rect mDeleteHitRect;
    private boolean mIsInExternalScannerMode = false;
    private boolean mInEditVisibilityMode = false;
    private IScanCallbacks mScanCallbacks;
    private boolean mIsInHighContrastMode = true;
    private boolean mIsBundleMode = false;
    private boolean mIsCameraMode = false;

    private View mViewForDeletion = null;
    private Tracker mTracker;
    private boolean mIsInQuadMode = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Keyed by the serial number of a dual or quad module. Holds every ModuleView that shares that
     * serial, which can span several groups.
     */
    private HashMap<String, List<ModuleView>> multipleInputTrackingMap = new HashMap<>();


    private void handleFirstDualScanningInARow() {

        ScanBundle currentBundle = MapManager.getInstance().getScanBundle();
        ModuleView module1 = currentBundle.getModule1();
        ModuleView module2 = currentBundle.getModule2();
        Group currentGroup = module1.getModuleGroup();

        boolean sameGroup = currentGroup.equals(module2.getModuleGroup());
        int rowCount = currentGroup.getRows();


        // Checks that the row below module1 is inside its group before asking whether that cell is
        // free.
        if ((module1.getRow() + 1) < rowCount) {
            boolean firstModulePlaceEmpty = MapManager.getInstance().isModuleFree(module1.getRow() + 1, module1.getColumn());
            if (firstModulePlaceEmpty) {
                boolean secondModulePlaceEmpty = MapManager.getInstance().isModuleFree(module2.getRow() + 1, module2.getColumn());
            }
        }


    }

    private boolean isNextSelectedModulesValid() {

        // A set, so a module that appears in both bundles, or twice in one, is counted once. The
        // size checks then reject any overlap.
        Set<ModuleView> selectedModules = new HashSet<>();

        ScanBundle firstScanBundle = MapManager.getInstance().getScanBundle();
        ScanBundle secondScanBundle = MapManager.getInstance().getDualScanAutoBundle();

        if (mIsBundleMode) {
            if (firstScanBundle == null || secondScanBundle == null) {
                return false;
            }
            selectedModules.add(firstScanBundle.getModule1());
            selectedModules.add(firstScanBundle.getModule2());
            selectedModules.add(secondScanBundle.getModule1());
            selectedModules.add(secondScanBundle.getModule2());

            // Bundle mode needs two bundles that together give four distinct modules.
            if (selectedModules.size() != 4) {
                return false;
            }

        } else {
            if (firstScanBundle == null) {
                return false;
            }
            selectedModules.add(firstScanBundle.getModule1());
            selectedModules.add(firstScanBundle.getModule2());


            if (selectedModules.size() != 2) {
                return false;
            }
        }
        return true;
    }

    private void suspendScan(String s) {
        // Without camera permission, the caller's message is replaced by the localized permission
        // prompt.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ((MapActivity) getActivity()).suspendScan(LocalizationManager.getInstance().getString("API_Mapper_Please_Allow_Camera_Permissions"));
        } else {
            ((MapActivity) getActivity()).suspendScan(s);
        }
    }

    private void resumeScan() {
        // Scanning is only resumed once camera permission is granted; otherwise the suspended
        // state stays.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ((MapActivity) getActivity()).resumeScan();
        }
    }

    private void ScaleOrCentertoView() {
        View toFocus = MapManager.getInstance().getCurrentSelectedView();

        String gaString;

        // Centering needs a selected view and either scanner mode or camera mode. In every other
        // case the map is resized and scaled to fit. Each branch logs the same action to Firebase
        // and to the tracker.
        if (toFocus != null && (mIsInExternalScannerMode || mIsCameraMode)) {
            centerToVIew(toFocus);
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("Focus_Tapped", bundle);
            gaString = "Focus Tapped";
        } else {
            recalculateMapSize();
            mMap.scaleToFit();
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("Fit_Screen_Tapped", bundle);
            gaString = "Fit Screen Tapped";
        }

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction(gaString)
                .setLabel("")
                .build());

    }


    /**
     * Centers the map on the given view.
     */

    private void centerToVIew(View view) {

        int viewCenterX;
        int viewCenterY;

        // A ModuleView sits inside a group layout, so its own getX/getY are relative to that
        // group. Window coordinates are used instead, with the map's vertical window offset
        // subtracted.
        if (view instanceof ModuleView) {
            int[] coords = new int[2];
            view.getLocationInWindow(coords);

            int[] mapCoords = new int[2];
            mMap.getLocationInWindow(mapCoords);

            coords[1] -= mapCoords[1];
            viewCenterX = coords[0];
            viewCenterY = coords[1];

        } else {

            // Other items are direct children of the map, so their getX/getY are already in map
            // coordinates.
            viewCenterX = (int) view.getX();
            viewCenterY = (int) view.getY();
        }

        mMap.centerToPoint(viewCenterX, viewCenterY);
    }

    private void zoomToView(View item) {
        int[] coords = new int[2];
        item.getLocationInWindow(coords);

        int[] mapCoords = new int[2];
        mMap.getLocationInWindow(mapCoords);

        // Only the vertical offset of the map is removed, the same way centerToVIew handles module
        // views.
        coords[1] -= mapCoords[1];
        int viewCenterX = coords[0];
        int viewCenterY = coords[1];

        mMap.zoomTo(viewCenterX, viewCenterY);
    }


    @Override
    public void onItemReleased(View item, int viewType) {

        // Types 2 and 0 are the group and inverter types that onItemDoubleTapped handles.
        // Releasing either closes an open properties panel.
        switch (viewType) {

            case 2:

                if (mPropertiesWrapper != null && mPropertiesWrapper.getVisibility() == View.VISIBLE) {
                    hideModuleGroupProperties();
                }
                break;
            case 0:

                if (mPropertiesWrapper != null && mPropertiesWrapper.getVisibility() == View.VISIBLE) {
                    hideModuleGroupProperties();
                }
                break;
        }
    }

    @Override
    public void onItemDoubleTapped(View view, int type) {

        // Double taps are ignored while scanning by camera or external scanner, and while editing
        // visibility.
        if (mScanCallbacks.isInCameraScanMode() || mIsInExternalScannerMode || mInEditVisibilityMode) {
            return;
        }

        switch (type) {
            case 0:
                InverterView inverterView = (InverterView) view;
                if (inverterView.getInverter().is3rdParty()) {
                    show3rdPatyInverterProperties();
                }
                break;

            case 2:

                // If the panel is already open, it is refreshed instead of opened a second time.
                if (mPropertiesWrapper.getVisibility() == View.VISIBLE) {
                    mPropertiesAdapter.notifyDataSetChanged();
                } else {
                    showModuleGroupProperties();
                }

                break;
        }
    }

    @Override
    public void onDragViewStarted(View v) {

        // React-side polling is paused for the whole drag. onDragViewReleased resumes it on every
        // path, including delete.
        setReactPollingSuspended(true);
        mUndoButton.setVisibility(View.INVISIBLE);
        mRedoButton.setVisibility(View.INVISIBLE);
        draggingView = true;
        // No delete target is offered for a group that was selected by double tap in
        // edit-module-group mode. The same exclusion is repeated in the drag and release checks.
        if (!(mInEditModuleGroupMode && (v instanceof PanelGroupLayout) && (((PanelGroupLayout) v).isDoubleTapSelected()))) {
            if (!mIsInQuadMode) {
                mbtnDelete.setVisibility(View.VISIBLE);
            }
            // In quad mode the button's visibility is never set, so this fade only shows if it is
            // already visible.
            mbtnDelete.setAlpha(0f);
            mbtnDelete.animate().alpha(1f).start();
        }
        morigX = v.getX();
        morigY = v.getY();
        // Group and inverter views keep their own start position as well as morigX/morigY.
        if (v instanceof PanelGroupLayout) {
            ((PanelGroupLayout) v).setmStartX(v.getX());
            ((PanelGroupLayout) v).setmStartY(v.getY());

        }

        if (v instanceof InverterView) {
            ((InverterView) v).setmStartX(v.getX());
            ((InverterView) v).setmStartY(v.getY());

        }
    }

    private void setReactPollingSuspended(boolean shouldSuspend) {
        WritableNativeArray arr = new WritableNativeArray();
        arr.pushBoolean(shouldSuspend);
        MapManager.getInstance().makeReactOperation("setSuspendPolling", arr);

        if (shouldSuspend) {
            D.m("Suspend polling for updates");
        } else {
            D.m("enable polling for updates");

        }
    }

    @Override
    public void onDragViewReleased(View v, MotionEvent event) {

        setReactPollingSuspended(false);
        draggingView = false;
        mUndoButton.setVisibility(View.VISIBLE);
        mRedoButton.setVisibility(View.VISIBLE);
        if (mDeleteHitRect == null) {
            mDeleteHitRect = new Rect();
        }
        mbtnDelete.getHitRect(mDeleteHitRect);
        // Uses the pointer that triggered this event, which is not always pointer 0 in a
        // multi-touch release.
        final int pointerIndex = MotionEventCompat.findPointerIndex(event,
                MotionEventCompat.getPointerId(event, MotionEventCompat.getActionIndex(event)));
        final float x = MotionEventCompat.getX(event, pointerIndex);
        final float y = MotionEventCompat.getY(event, pointerIndex);

        //Intersected with delete button. delete the view.
        if (!mIsInQuadMode && mDeleteHitRect != null && mDeleteHitRect.contains((int) x, (int) y) && !(mInEditModuleGroupMode && (v instanceof PanelGroupLayout) && (((PanelGroupLayout) v).isDoubleTapSelected()))) {
            safelyDeleteView(v);
            return;
        }

        final float newX = v.getX();
        final float newY = v.getY();
        // The undo deltas are origin minus new position, in pixels.
        final float xToUndo = morigX - newX;
        final float yToUndo = morigY - newY;


        WritableNativeArray argArray = new WritableNativeArray();


        if (v instanceof PanelGroupLayout) {
            long newGroupId = ((PanelGroupLayout) v).getGroup().getGroupId();
            argArray.pushString(String.valueOf(newGroupId));
            // Sent as id, dx, dy with 100 pixels per unit and y flipped so that up is positive.
            // Example: a move from (200,300) to (450,100) sends dx = -250/-100 = 2.5 and dy =
            // 200/100 = 2.0. Inverters use the same layout.
            argArray.pushDouble(xToUndo / -100f);
            argArray.pushDouble(yToUndo / 100f);
            MapManager.getInstance().makeReactOperation("groupPositionChanges", argArray);
            D.m("Moving a group with id: " + newGroupId);

        }

        if (v instanceof InverterView) {
            String desId = ((InverterView) v).getInverter().getDesInverterId();
            argArray.pushString(desId);
            argArray.pushDouble(xToUndo / -100f);
            argArray.pushDouble(yToUndo / 100f);
            MapManager.getInstance().makeReactOperation("inverterPositionChanges", argArray);

            D.m("Moving an inverter with id: " + desId);
        }

        ObjectAnimator ypx = ObjectAnimator.ofFloat(mbtnDelete, "alpha", new float[]{1.0f, 0});
        ypx.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha goes back to 1 once the button is hidden. onDragViewStarted sets alpha to
                // 0 before each fade-in, so this does not flash.
                mbtnDelete.setVisibility(View.INVISIBLE);
                mbtnDelete.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ypx.start();
    }

    @Override
    public void onDragViewDragged(View v, MotionEvent event) {


        if (mDeleteHitRect == null) {
            mDeleteHitRect = new Rect();
        }
        mbtnDelete.getHitRect(mDeleteHitRect);
        final int pointerIndex = MotionEventCompat.findPointerIndex(event,
                MotionEventCompat.getPointerId(event, MotionEventCompat.getActionIndex(event)));
        final float x = MotionEventCompat.getX(event, pointerIndex);
        final float y = MotionEventCompat.getY(event, pointerIndex);

        //Dragged over the delete button: highlight the map in red.

        if (!mIsInQuadMode && mDeleteHitRect != null && mDeleteHitRect.contains((int) x, (int) y) && !(mInEditModuleGroupMode && (v instanceof PanelGroupLayout) && (((PanelGroupLayout) v).isDoubleTapSelected()))) {
            mMap.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.highlight_red_50));
        } else {
            mMap.setBackgroundColor(ContextCompat.getColor(getContext(), mIsInHighContrastMode ? R.color.map_background_high_contrast : R.color.map_background));

        }


    }

    private void safelyDeleteView(View v) {

        if (v instanceof InverterView) {
            // An inverter without a serial number is deleted at once. One with a serial number
            // needs confirmation.
            if (TextUtils.isEmpty(((InverterView) v).getInverter().getSerialNumber())) {
                deleteView(v);
            } else {
                askForDeletionConfirmation(v);
            }
        } else if (v instanceof PanelGroupLayout) {
            boolean hasChildren = false;

            Group g = ((PanelGroupLayout) v).getGroup();

            for (com.garveria.evnelio.mapper.models.map.Module m : g.getModules().values()) {
                // A group needs confirmation only if at least one enabled module has a serial
                // number. Views that are neither groups nor inverters are never deleted here.
                if (m.isEnabled() && !TextUtils.isEmpty(m.getSerialNumber())) {
                    hasChildren = true;
                    break;
                }
            }

            if (hasChildren) {
                askForDeletionConfirmation(v);
            } else {
                deleteView(v);
            }
        }

    }

    private void askForDeletionConfirmation(View v) {
        // Kept in a field because the dialog callbacks and cancelViewDeletion work on this view
        // after the method returns.
        mViewForDeletion = v;


        new MaterialDialog.Builder(getContext())
                .content(LocalizationManager.getInstance().getString("API_MAP_Delete_With_SN"))
                .contentColor(Color.BLACK)
                .positiveText(LocalizationManager.getInstance().getString("API_Delete"))
                .cancelable(true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelViewDeletion();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteView(mViewForDeletion);
                    }
                }).negativeText(LocalizationManager.getInstance().getString("API_Cancel")).show();

    }

    private void cancelViewDeletion() {
        mbtnDelete.setVisibility(View.INVISIBLE);
        mMap.setBackgroundColor(ContextCompat.getColor(getContext(), mIsInHighContrastMode ? R.color.map_background_high_contrast : R.color.map_background));
        ObjectAnimator ypx = ObjectAnimator.ofFloat(mbtnDelete, "alpha", new float[]{1.0f, 0});
        ypx.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mbtnDelete.setVisibility(View.INVISIBLE);
                mbtnDelete.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ypx.start();
        // The view is moved back to its drag origin. A group whose origin is not inside the canvas
        // is placed there at once instead of animated.
        boolean needsRotation = true;
        if (mViewForDeletion instanceof PanelGroupLayout) {
            needsRotation = ((PanelGroupLayout) mViewForDeletion).containedInCanvas(morigX, morigY);
        }
        if (needsRotation) {
            // mViewForDeletion is read in the end action, so it is cleared only after the layout
            // is saved there.
            mViewForDeletion.animate().x(morigX).y(morigY).rotationBy(360f).setDuration(1000).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Sets the final position exactly after the animation, then saves the layout
                    // and recomputes the map size.
                    mViewForDeletion.setX(morigX);
                    mViewForDeletion.setY(morigY);
                    MapManager.getInstance().saveLayout(getContext());
                    recalculateMapSize();
                    mViewForDeletion = null;
                }
            }).start();
        } else {
            mViewForDeletion.setX(morigX);
            mViewForDeletion.setY(morigY);
            MapManager.getInstance().saveLayout(getContext());
            recalculateMapSize();
            mViewForDeletion = null;
        }
    }

    /**
     * Function delete a view from the map
     *
     * @param v the view to delete
     */
    private void deleteView(View v) {

        // If the deleted item holds the current selection, the selection is cleared first. That
        // means the same inverter id, or a group that contains the selected module.
        if ((v instanceof InverterView) && ((MapManager.getInstance().getCurrentSelectedView()) instanceof InverterView) && (((InverterView) v).getInverter().getId() == ((InverterView) (MapManager.getInstance().getCurrentSelectedView())).getInverter().getId())) {
            MapManager.getInstance().setCurrentSelectedView(null, -1, getActivity().getApplicationContext());
            onViewReleased();

        } else if ((v instanceof PanelGroupLayout) && ((MapManager.getInstance().getCurrentSelectedView()) instanceof ModuleView) && (((PanelGroupLayout) v).getGroup().getId() == ((ModuleView) (MapManager.getInstance().getCurrentSelectedView())).getModuleGroup().getId())) {
            MapManager.getInstance().setCurrentSelectedView(null, -1, getActivity().getApplicationContext());
            onViewReleased();

        }

        // Keyed by a shared dual/quad serial. Lists the partner modules outside the deleted group
        // by row, column, group undo identifier and serial, which MapManager.deleteView receives.
        HashMap<String, List<ModuleDataSaver>> serialNumbers = new HashMap<>();
        if (v instanceof PanelGroupLayout) {
            PanelGroupLayout groupLayoutToDelete = (PanelGroupLayout) v;
            for (int row = 0; row < groupLayoutToDelete.getRowCount(); row++) {
                for (int col = 0; col < groupLayoutToDelete.getColumnCount(); col++) {
                    if (groupLayoutToDelete.getModuleViewAt(row, col).isQuad() || groupLayoutToDelete.getModuleViewAt(row, col).isDual()) {
                        List<ModuleView> h = multipleInputTrackingMap.get(groupLayoutToDelete.getModuleViewAt(row, col).getSerialNumber());
                        List<ModuleDataSaver> toStore = new ArrayList<>();
                        // Only serials tracked in multipleInputTrackingMap produce an entry. Every
                        // tracked module loses its serial registration and its dual/quad flags.
                        if (h != null) {
                            for (ModuleView m : h) {
                                MapManager.getInstance().removeSerialNumber(m.getSerialNumber());
                                // Partners in other groups stay on the map, so their serial is
                                // cleared through setSerialNumber with mode 3 and an empty value.
                                if (!groupLayoutToDelete.getGroup().equals(m.getModuleGroup())) {
                                    ModuleDataSaver toSave = new ModuleDataSaver(m.getRow(), m.getColumn(), m.getModuleGroup().getUndoIdentifier());
                                    toSave.setSerial(m.getSerialNumber());
                                    toStore.add(toSave);
                                    MapManager.getInstance().setSerialNumber(m, 3, "");

                                }
                                m.setQuadInputIndex(-1);
                                m.setQuad(false);
                                m.setDualInputIndex(-1);
                                m.setDual(false);
                            }
                            serialNumbers.put(groupLayoutToDelete.getModuleViewAt(row, col).getSerialNumber(), toStore);
                        }
                    } else {
                        // Single-input modules release both their serial number and their module
                        // SE serial number.
                        MapManager.getInstance().removeSerialNumber(groupLayoutToDelete.getModuleViewAt(row, col).getSerialNumber());
                        MapManager.getInstance().removeSerialNumber(groupLayoutToDelete.getModuleViewAt(row, col).getModule().getSeSerialNumber());
                    }
                }
            }
        } else {
            // Any non-group view reaching this point must implement IMapViewItem, or this cast
            // throws.
            MapManager.getInstance().removeSerialNumber(((IMapViewItem) v).getSerialNumber());
        }


        MapManager.getInstance().deleteView(getActivity(), v, mMap, true, serialNumbers);
        mMap.removeView(v);
        // The background may still be red from dragging over the delete button.
        mMap.setBackgroundColor(ContextCompat.getColor(getContext(), mIsInHighContrastMode ? R.color.map_background_high_contrast : R.color.map_background));

        recalculateMapSize();
        updateLegend();
        AnimatorSet shakeSequence = new AnimatorSet();
        ObjectAnimator vanish = ObjectAnimator.ofFloat(mbtnDelete, "alpha", new float[]{1.0f, 0});
        // Shakes the delete button, then fades it out, and resets it to invisible at full alpha.
        shakeSequence.playSequentially(AnimationsHelper.shake(mbtnDelete), vanish);
        shakeSequence.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mbtnDelete.setVisibility(View.INVISIBLE);
                mbtnDelete.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        shakeSequence.start();

    }
}
