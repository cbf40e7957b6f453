package com.garveria.evnelio.mapper.models.react;

import com.evnelio.common.models.response.PublishResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The callbacks of the designer model, each doing nothing here; a screen overrides the ones it
 * handles. They may arrive on any thread.
 */
public class ReactModelListenerAdapter {

    /**
     * The whole model of the open site, to rebuild the map from.
     */
    public void onDataReceived(DesignerModelData designerModel) {
    }

    public void onNewGroup(DesignerModuleGroup designerModuleGroup) {
    }

    public void onDeleteGroup(String groupToDeleteId) {
    }

    public void onGroupChanges(DesignerModuleGroup designerModuleGroup) {
    }

    public void onGroupAzimuthTiltChanges(DesignerModuleGroup designerModuleGroup) {
    }

    public void onGroupOrientationChanges(DesignerModuleGroup designerModuleGroup) {
    }

    public void onGroupPositionChanges(DesignerModuleGroup designerModuleGroup) {
    }

    public void onGroupModuleStatusChanges(DesignerModuleGroup designerModuleGroup) {
    }

    public void onGroupModulesSerialNumberChanges(List<ModuleId> moduleIdList, String serialNumber) {
    }

    public void onCreateInverter(DesignerInverter inverter) {
    }

    public void onDeleteInverter(String inverterToDeleteId) {
    }

    public void onInverterChanges(DesignerInverter designerInverter) {
    }

    public void onInverterStatusChanged(DesignerInverter inverter) {
    }

    public void onOptimizerStatusChanged(List<ModuleId> moduleIds) {
    }

    public void onViewClickedApproved(ModuleId moduleId) {
    }

    public void onNextModule(List<ModuleId> selectedModulesIds) {
    }

    /**
     * @param isEmpty true when there is nothing to undo
     */
    public void setUndoButton(boolean isEmpty) {
    }

    /**
     * @param isEmpty true when there is nothing to redo
     */
    public void setRedoButton(boolean isEmpty) {
    }

    public void setOnExceptionOccurred(String exceptionMessage, String functionName) {
    }

    public void resolveConflicts(ArrayList<RejectedMutation> rejected, String rejectedMutationJson) {
    }

    /**
     * The designer asks for a fresh access token.
     */
    public void refreshAccessToken() {
    }

    public void onPublished(PublishResponse publishResponse) {
    }

    public void onPublishedFailure(PublishResponse publishResponse) {
    }

    public void onHasPendingChanges(boolean value) {
    }

    public void setHasNonSyncedChanges(boolean value) {
    }

    public void onRevert() {
    }

    public void onRevertFailed() {
    }

    public void onDidNotRevert(String reason) {
    }

    public void onSiteLocationChanged() {
    }

    public void onSiteUnsupported() {
    }
}
