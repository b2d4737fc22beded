/*
 * Fetches, stores and clears account data for switching between accounts. switchUser posts a
 * request, and on a zero result code sends the returned array through handleAccountArray to
 * saveAccounts. saveAccounts joins the user IDs of accounts of one type and stores them together
 * with the current account ID, or clears the session when the joined string is empty. A single
 * static SwitchReceiver, registered on the application context, answers a matching broadcast. If
 * the stored origin account is still current, it requests the accounts again. Otherwise it clears
 * stored values and shows a confirm dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.utils.AppDialogs;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.app.activity.BaseActivity;

import app.license.StringTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestUserSwitcher {

  /**
   * Created on first registration and then reused; each registration points it at the registering activity.
   */
  public static SwitchReceiver receiver;

  /**
   * 保存返回的账户信息
   */
  public static void handleAccountArray(JSONArray array) throws JSONException {
    saveAccounts(array);
  }

  /**
   * 请求服务端并保存返回的账户信息
   */
  public static void switchUser(Activity activity, String primaryAccountId) {
    JSONObject object = new JSONObject();
    // The ID is added only when it is non-empty, so a null argument, as passed by the receiver,
    // posts an empty JSON object.
    if (!StringUtils2.isEmpty(primaryAccountId)) {
      JsonUtils2.put(object, StringTable.get(19364), primaryAccountId);
    }
    HttpClient.post(activity, object, false, new JsonCallback(activity, ActionManager.getInstance().
          getUrl(AppConfig2.ACCOUNT_LIST)) {
      @Override
      public void onResponse(JSONObject jsonObject) {
        String code = JsonUtils2.getString(jsonObject, StringTable.get(11584), StringTable.get(11585));
        // A non-numeric code makes parseInt throw here, before the try below is reached.
        int ret = Integer.parseInt(code);
        if (ret == 0) {
          try {
            JSONArray accountEmpowerment = jsonObject.getJSONObject(StringTable.get(11586)).
                  getJSONArray(StringTable.get(11587));
            // An empty array leaves the saved values untouched. A missing key makes getJSONObject
            // or getJSONArray throw, and the catch only logs it.
            if (accountEmpowerment != null && accountEmpowerment.length() != 0) {
              TestUserSwitcher.handleAccountArray(accountEmpowerment);
            }
          } catch (Exception e) {
            ErrorLogger.log(StringTable.get(11588), e);
          }
        }
      }
    });
  }

  /**
   * 清除会话信息
   */
  public static void clearSession() {
    // Clears two stored strings and a header value, then unregisters the receiver, so broadcasts
    // are no longer handled after a reset.
    XibApplication.getInstance().putString(StringTable.get(19365), null);
    XibApplication.getInstance().putString(StringTable.get(19366), null);
    HeaderUtils.put(StringTable.get(19367), null);
    unregisterSwitchReceiver();
  }

  /** Same as clearSession. */
  public static void reset() {
    clearSession();
  }

  /**
   * 保存当前帐户和授权帐户信息
   */
  public static void saveAccounts(JSONArray array) throws JSONException {
    // The loop appends each matching account's user ID followed by a separator to this starting
    // string. With matches A and B the result is start+A+sep+B+sep.
    String primaryAccountId = StringTable.get(19368);
    String logTag = StringTable.get(19369);
    for (int i = 0; i < array.length(); i++) {
      JSONObject object = array.getJSONObject(i);
      // If any of these five keys is missing, getString throws JSONException and ends the whole
      // loop before anything is stored.
      String accountId = object.getString(StringTable.get(19370));
      String accountName = object.getString(StringTable.get(19371));
      String accountType = object.getString(StringTable.get(19372));
      String accountUserId = object.getString(StringTable.get(19373));
      String accountAreaCode = object.getString(StringTable.get(19374));
      Logger2.e(logTag, StringTable.get(19375) + accountName + StringTable.get(19376) + accountType +
            StringTable.get(19377) + accountUserId + StringTable.get(19377) + accountAreaCode + StringTable.get(19378));
      if (StringTable.get(19379).equals(accountType)) {
        primaryAccountId += accountUserId + StringTable.get(19380);
      }
    }
    Logger2.e(logTag, StringTable.get(19381) + primaryAccountId);
    // The else branch runs when the built string is empty, and clearing the session there also
    // unregisters the receiver.
    if (!StringUtils2.isEmpty(primaryAccountId)) {
      // Drops the last character of the built string before storing it.
      primaryAccountId = primaryAccountId.substring(0, primaryAccountId.length() - 1);
      XibApplication.getInstance().putString(StringTable.get(19382), primaryAccountId);
      // Stores the current account ID next to the joined IDs. The receiver later compares this
      // value with the current account.
      XibApplication.getInstance().putString(StringTable.get(19383), HistoryManager.getCurrent().
            getAccountId());
    } else {
      clearSession();
    }
  }

  /**
   * 注册广播接收者
   */
  public static void registerSwitchReceiver(BaseActivity activity) {
    // The receiver is created once and then reused. Each call points it at the latest activity,
    // and the registered flag stops it from being registered twice.
    if (receiver == null) {
      receiver = new SwitchReceiver(activity);
    }
    receiver.activity = activity;
    if (!receiver.registered) {
      receiver.registered = true;
      // On API 33 and later, the registerReceiver overload that takes a flags argument is used,
      // with 4 as the flags.
      if (Build.VERSION.SDK_INT >= 33) {
        XibApplication.getInstance().registerReceiver(receiver, new IntentFilter(StringTable.get(19384)), 4);
      } else {
        XibApplication.getInstance().registerReceiver(receiver, new IntentFilter(StringTable.get(19384)));
      }
    }
  }

  /**
   * 取消广播接收者
   */
  public static void unregisterSwitchReceiver() {
    if (receiver != null) {
      // The flag is cleared before unregistering, so the next registerSwitchReceiver registers
      // again even when unregisterReceiver throws because the receiver was not registered.
      receiver.registered = false;
      try {
        XibApplication.getInstance().unregisterReceiver(receiver);
      } catch (Exception e) {
        ErrorLogger.log(StringTable.get(19385), e);
      }
    }
  }

  /**
   * Holds a mutable activity reference and a flag that the register and unregister methods keep in
   * step with the actual registration.
   */
  public static class SwitchReceiver extends BroadcastReceiver {

    public boolean registered = false;
    public BaseActivity activity;

    public SwitchReceiver(BaseActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      String logTag = StringTable.get(11409);
      // Broadcasts are dropped while no live activity is attached.
      if (activity == null || AppUtils.isActivityDestroyed(activity)) {
        Logger2.d(logTag, StringTable.get(11419) + activity);
        return;
      }
      // Only the expected action with the expected operate extra goes on to the account checks.
      if (intent == null || !StringTable.get(11410).equals(intent.getAction())) {
        Logger2.d(logTag, StringTable.get(11418));
        return;
      }
      String operate = intent.getStringExtra(StringTable.get(11411));
      if (!StringTable.get(11412).equals(operate)) {
        Logger2.e(logTag, StringTable.get(11413));
        return;
      }
      String currentAccountId = HistoryManager.getCurrent().getAccountId();
      String originAccountId = XibApplication.getInstance().getString(StringTable.get(11414), StringTable.get(11415));
      // Three outcomes. If origin equals current, accounts are requested again, with a toast first
      // when the second stored key is empty. If origin differs and that key is empty, nothing
      // happens. If origin differs and the key is set, that key and the header are cleared and the
      // dialog is shown.
      if (originAccountId.equals(currentAccountId) || StringUtils2.isEmpty(XibApplication.getInstance().getString(StringTable.get(11416), StringTable.get(11415)))) {
        if (originAccountId.equals(currentAccountId)) {
          if (StringUtils2.isEmpty(XibApplication.getInstance().getString(StringTable.get(11416), StringTable.get(11415)))) {
            ToastUtils.show(activity.getString(R.string.switch_test_user2), 1);
          }
          TestUserSwitcher.switchUser(activity, null);
        }
      } else {
        XibApplication.getInstance().putString(StringTable.get(11416), null);
        HeaderUtils.put(StringTable.get(11417), null);
        // Runs after 1000 ms on the activity's UI handler. It prefers the top activity, and falls
        // back to the captured one when there is none or it is destroyed.
        activity.getUiHandler().postDelayed(() -> {
          Activity resumedActivity = ActivityFinder.getInstance().getTopActivity();
          if (resumedActivity == null || AppUtils.isActivityDestroyed(resumedActivity)) {
            resumedActivity = activity;
          }
          // Copied into a final local because the anonymous listener needs an effectively final
          // reference, and resumedActivity is reassigned above.
          final Activity finalActivity = resumedActivity;
          AppDialogs.showConfirmDialog(resumedActivity, resumedActivity.getString(R.string.switch_test_user), new SuccessListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFail(String reason) {
              // Only the failure path acts, passing the chosen activity to handleFailure.
              AppDialogs.handleFailure(finalActivity);
            }
          }, activity.getString(R.string.ok));
        }, 1000L);
      }
    }
  }
}
