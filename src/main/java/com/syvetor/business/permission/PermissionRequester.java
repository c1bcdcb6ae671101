/*
 * Drives the runtime permission requests for MustCheckPermissionActivity in two parallel flows,
 * full and without phone state. Each flow has its own permission array and request code. A request
 * method checks existing grants first, then whether a rationale is due, and otherwise asks the
 * system. handlePermissionResult later routes the system's answer by request code back to the
 * matching activity handler. The rationale callbacks hold the activity weakly and do nothing once
 * it is gone.
 */
package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionRequester {

    /**
     * These codes tell the two flows apart in handlePermissionResult, so they must stay distinct.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int STORAGE_NOT_PHONE_STATE_REQUEST_CODE = 1;
    private static final String[] STORAGE_PERMISSIONS = {};
    private static final String[] STORAGE_NOT_PHONE_STATE_PERMISSIONS = {};

    private PermissionRequester() {
    }

    /**
     * If the permissions are already granted, this goes straight to the success handler. If a
     * rationale is due, the activity receives a callback it can proceed or cancel with. Otherwise
     * the system dialog opens and its answer arrives through onRequestPermissionsResult.
     */
    static void requestStoragePermission(MustCheckPermissionActivity target) {
        String[] permissions = STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.onStorageShowRationale(new StorageRationaleCallback(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Same three-way decision as requestStoragePermission, using the permission set without phone
     * state and its own request code.
     */
    static void requestStorageNotPhoneStatePermission(MustCheckPermissionActivity target) {
        String[] permissions = STORAGE_NOT_PHONE_STATE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.onStorageNotPhoneStateShowRationale(new StorageNotPhoneStateRationaleCallback(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, STORAGE_NOT_PHONE_STATE_REQUEST_CODE);
        }
    }

    static void handlePermissionResult(MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a refusal, the absence of a rationale is treated as never-ask-again
                    // and routed to that handler; otherwise it counts as a plain denial, which
                    // records the time.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case STORAGE_NOT_PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            // Other request codes the activity may receive are ignored here.
            default:
                break;
        }
    }

    /**
     * Given to the activity when a rationale is due: proceed repeats the system request, and
     * cancel counts as a plain denial.
     */
    private static final class StorageRationaleCallback implements PermissionRequest {
        /**
         * Held weakly so that a pending rationale does not keep a destroyed activity alive.
         */
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StorageRationaleCallback(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageDenied();
        }
    }

    /**
     * Mirrors StorageRationaleCallback for the flow without phone state, using its permission
     * array, request code and denial handler.
     */
    private static final class StorageNotPhoneStateRationaleCallback implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StorageNotPhoneStateRationaleCallback(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS, STORAGE_NOT_PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageNotPhoneStateDenied();
        }
    }
}
