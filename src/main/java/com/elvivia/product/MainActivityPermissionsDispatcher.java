/*
 * Drives MainActivity's request for read and write external storage.
 * needsPermissionWithPermissionCheck does one of three things: calls needsPermission when both
 * permissions are held, hands a PermissionRequest to onShowRationale, or asks the system.
 * onRequestPermissionsResult sorts the answer into granted, denied or never ask again. Request
 * code 0 ties the request to its result; other codes are ignored.
 */
package com.elvivia.product;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDSPERMISSION = 0;

  private static final String[] PERMISSION_NEEDSPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void needsPermissionWithPermissionCheck(MainActivity target) {
    // True only when both permissions in the array are granted.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
      target.needsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
        target.onShowRationale(new MainActivityNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
      // Passes only when every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needsPermission();
      } else {
        // After a refusal, a rationale flag of false means the user chose not to be asked again,
        // so the settings path is taken.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
          target.onNeverAskAgain();
        } else {
          target.onPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class MainActivityNeedsPermissionPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a held request from holding a destroyed activity; proceed and cancel
     * do nothing once it is collected.
     */
    private final WeakReference<MainActivity> weakTarget;

    private MainActivityNeedsPermissionPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<MainActivity>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
