/*
 * Checks and requests the storage write permission, for request code 1 only. checkPermission
 * returns true when it is already granted; otherwise it calls requestPermission and returns false.
 * requestPermission either shows a Snackbar whose Allow action opens the app's system settings
 * page, when Android says a rationale should be shown, or asks the system directly.
 */
package com.lorbera.nationallabplation_app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

public class PermissionUtils {

  public boolean checkPermission(Activity mActivity,int requestcode,View container_main) {

    // Only request code 1 (storage) is checked; any other code counts as granted
    boolean granted = requestcode == 1 ?  ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED : true;

    if (granted) {
      return true;
    } else {
      // Returning false does not mean denied: the user's answer to a direct request arrives later
      // in the activity's onRequestPermissionsResult under the same request code.
      requestPermission(mActivity, requestcode, container_main);
    }

    return false;
  }

  public void requestPermission(final Activity mActivity,int requestcode, View container_main) {

    if (requestcode==1) {

      // True after the user has refused once without choosing not to be asked again.
      if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

          Snackbar.make(container_main, mActivity.getString(R.string.permission_request_message), Snackbar.LENGTH_LONG)
                  .setAction("Allow", v -> {
                                    // The package: URI points the settings screen at this app's
                                    // own details page.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mActivity.getPackageName()));
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mActivity.startActivity(intent);
                                  }
                  ).show();

      } else {
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestcode);
      }

    }
  }

}
