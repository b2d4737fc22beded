/*
 * Entry screen that asks for permissions and, once they are granted, checks the local license
 * before the user can open the camera screen. onCreate must find the views before setupViews uses
 * them, and it must register the permission callback before requestPermissions. Two flags link the
 * steps: permissionGranted comes from the callback and sdkInitialized from initSdk, and the enter
 * button reads both on each click.
 */
package cn.com.norronex.cybocrlibrary.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.norronex.cybocrlibrary.R;

import app.license.StringTable;

import unnamed.LicenseInfo;
import unnamed.ScannerFacade;
import unnamed.VersionUtils;

public class WelcomeActivity extends BaseActivity {

  public TextView enterButton, versionText;
  public boolean permissionGranted, sdkInitialized;

  /**
   * 检查一下本地服务是否可以用
   */
  public final void initSdk() {
    LicenseInfo licenseInfo = new LicenseInfo();
    licenseInfo.setPrimaryThreshold(20);
    licenseInfo.setSecondaryThreshold(20);
    int authStatus = ScannerFacade.compareStrings(this, licenseInfo, getString(R.string.local_auth_app_key),
      getString(R.string.local_auth_app_secret));
    // Status 0 counts as success. Any other value leaves sdkInitialized false, so the next click
    // on the enter button tries again.
    if (authStatus == 0) {
      sdkInitialized = true;
      Toast.makeText(this, getString(R.string.tip_sdk_init_success), Toast.LENGTH_SHORT).show();
    } else {
      sdkInitialized = false;
      Toast.makeText(this, getString(R.string.tip_sdk_init_failure), Toast.LENGTH_SHORT).show();
    }
  }

  public final void setupViews() {
    // The format string from StringTable receives the app's version name.
    versionText.setText(String.format(StringTable.get(11746), VersionUtils.getVersionName(this)));
    enterButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!permissionGranted) {
          Toast.makeText(WelcomeActivity.this, getString(R.string.tip_permission_deny), Toast.LENGTH_SHORT).show();
          return;
        }
        if (!sdkInitialized) {
          // A click that runs initSdk does not open the camera, even when the check succeeds; a
          // further click is needed.
          initSdk();
        } else {
          openCamera();
        }
      }
    });
  }

  /**
   * 打开扫描界面
   */
  public final void openCamera() {
    startActivity(new Intent(this, CameraActivity.class));
  }

  public final void findViews() {
    enterButton = (TextView) findViewById(R.id.btn_enter);
    versionText = (TextView) findViewById(R.id.tv_version);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welcome);
    findViews();
    setupViews();
    setCallback(new PermissionCallback() {
      @Override
      public void onGranted() {
        permissionGranted = true;
        // The license check runs as soon as permission is granted, so a user with a valid license
        // can open the camera on the first click.
        initSdk();
      }

      @Override
      public void onDenied() {
        // Denial only clears the flag. The enter button then shows the permission tip, and no new
        // request is made.
        permissionGranted = false;
      }
    });
    requestPermissions();
  }
}
