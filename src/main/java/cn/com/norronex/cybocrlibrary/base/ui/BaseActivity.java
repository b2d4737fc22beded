/*
 * Base screen that colours the status bar, keeps a reference to itself and runs a permission
 * request whose outcome goes to a PermissionCallback. Subclasses call setCallback, then call
 * requestPermissions after onCreate. The system result is routed back through
 * onRequestPermissionsResult to the PermissionHelper.
 */
package cn.com.norronex.cybocrlibrary.base.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.norronex.cybocrlibrary.R;

import app.license.StringTable;

import unnamed.PermissionHelper;
import unnamed.StatusBarUtils;

public class BaseActivity extends AppCompatActivity {

  public Activity activity;
  public BaseActivity.PermissionCallback callback;
  public PermissionHelper permissionHelper;

  public interface PermissionCallback{
    void onGranted();
    void onDenied();
  }

  public void setCallback(BaseActivity.PermissionCallback callback) {
    this.callback = callback;
  }

  public void requestPermissions(){
    String permissions []={
            StringTable.get(8934),
            StringTable.get(8932),
            StringTable.get(8933),
    };
    permissionHelper=new PermissionHelper(permissions, new PermissionHelper.Callback() {
      @Override
      public void onDenied() {
        // callback is read only when the result arrives, so it may be set or replaced after the
        // request is made.
        if (callback!=null) {
          callback.onDenied();
        }
      }
      @Override
      public void call() {
        if (callback!=null) {
          callback.onGranted();
        }
      }
    });
    // activity is assigned in onCreate, so this method must not run before onCreate.
    permissionHelper.request(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The colour is applied before super.onCreate runs.
    StatusBarUtils.setColor(this,R.color.main_black);
    super.onCreate(savedInstanceState);
    activity=this;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // permissionHelper is only created in requestPermissions, so it may be null on this
    // instance.
    if (permissionHelper != null) {
      permissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
  }
}
