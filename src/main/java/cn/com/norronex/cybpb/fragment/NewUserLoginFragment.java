/*
 * Runs a login screen for new users. onCreateView binds views with ButterKnife, then initViews
 * sets up the secure password field and hides entries whose page keys are unset. setupLogin then
 * wires listeners, clears fields, may refresh the captcha and may start fingerprint login. The
 * login button runs validateInput and then submitNewUserLogin, which prepares the login, builds
 * the body in buildLoginJson and sends it; on failure the captcha is cleared, shown and refreshed.
 * A receiver registered in onCreateView refreshes the captcha on one broadcast, and onStop and
 * onDetach wipe the entered values.
 */
package cn.com.norronex.cybpb.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.norronex.cybpb.R;
import cn.com.norronex.mf.v1.activity.MFWebViewActivity;
import cn.com.norronex.mf.v1.utils.AppDialogs;
import cn.dalrelia.DalreLiaEdit;

import com.galtenex.handle.CallBackResult;
import com.galtenex.vccard.bean.YESsafeResultBean;
import com.galtenex.yessafe.sdk.YESsafeSDK;
import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionManager;
import unnamed.Analytics;
import unnamed.AppConfig2;
import unnamed.AppUtils;
import unnamed.ClickGuard;
import unnamed.EditTextUtils;
import unnamed.ErrorLogger;
import unnamed.HeaderUtils;
import unnamed.HistoryManager;
import unnamed.JsonUtils2;
import unnamed.KeyboardInputListener;
import unnamed.KeyboardUtils;
import unnamed.LoginRequest;
import unnamed.LoginType;
import unnamed.LoginUtils;
import unnamed.Logger2;
import unnamed.PageNavigator;
import unnamed.PageStack;
import unnamed.DalreLiaHelper;
import unnamed.SessionFragment;
import unnamed.StringUtils2;
import unnamed.SuccessListener;
import unnamed.ToastUtils;
import unnamed.UrlRouter;
import unnamed.UserInfo;

/**
 * 新用户登录-客户登录页面
 */
@SuppressLint("NewApi")
public class NewUserLoginFragment extends SessionFragment implements View.OnClickListener {
    /**
     * Set in onAttach; the callbacks below use it as their context, so they rely on the fragment
     * having been attached.
     */
    public Activity activity;
    /**
     * Recomputed in setupLogin: true only when the SDK lists login method 1 for the stored card
     * id.
     */
    public boolean fingerprintAvailable;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDetach.
     */
    public Unbinder unbinder;
    /**
     * Set by the username text watcher on any change and cleared again by buildLoginJson when it
     * falls back to the stored login name.
     */
    public boolean usernameEdited = false;

    @BindView(R.id.new_butn_bio)
    Button bioBtn;

    @BindView(R.id.butn_mf_user_login)
    Button loginBtn;

    @BindView(R.id.edittext_user_id)
    EditText edtUserName;

    /**
     * Secure input field; its contents are read only as ciphertext or length, never as plain text.
     */
    @BindView(R.id.edittext_user_password)
    DalreLiaEdit edtUserPwd;

    @BindView(R.id.edittext_user_yzm)
    EditText edtYzm;

    @BindView(R.id.imageview_user_yzm)
    ImageView ivYzm;

    @BindView(R.id.ll_topTip)
    LinearLayout llTips;

    @BindView(R.id.splitview)
    View spliteView;

    @BindView(R.id.textview_user_yzm)
    TextView tvCode;

    /**
     * Registered in onCreateView as not exported, so other apps cannot deliver to it. It logs and
     * drops null intents and unexpected actions, returns if the activity is destroyed, and
     * refreshes the captcha only when the extra equals one specific table value.
     */
    public BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String tag = StringTable.get(11888);
            if (intent == null) {
                Logger2.warn(tag, StringTable.get(11889));
                return;
            }
            if (!StringTable.get(11890).equals(intent.getAction())) {
                Logger2.warn(tag, StringTable.get(11891) + intent.getAction());
                return;
            }
            if (AppUtils.isActivityDestroyed(getActivity())) {
                return;
            }
            String code = intent.getStringExtra(StringTable.get(11892));
            if (StringTable.get(11893).equals(code)) {
                // The refresh goes through the session executor instead of running inside
                // onReceive.
                getSession().getExecutor().post(new Runnable() {
                    @Override
                    public void run() {
                        ActionManager.getInstance().refreshCaptcha(activity, tvCode);
                    }
                });
            }
        }
    };

    /**
     * 登录
     */
    public void submitNewUserLogin() {
        // prepareLogin must succeed before anything is encrypted. On failure only the server
        // message is shown and the password field is left as it was.
        ActionManager.getInstance().prepareLogin(activity, true, true, new SuccessListener() {
            @Override
            public void onSuccess(Object data) {
                // Finishes input on the secure field before buildLoginJson reads its ciphertext.
                DalreLiaHelper.complete(edtUserPwd);
                JSONObject object = buildLoginJson();
                // A null body covers every buildLoginJson failure (unreadable or null ciphertext,
                // JSON error), and all of them are reported as an encryption failure.
                if (object == null) {
                    LoginUtils.showServerMessage(activity,
                            activity.getString(R.string.xib_failed_encrypt));
                    return;
                }
                ActionManager.getInstance().login(activity, LoginType.NEW_USER, AppConfig2.LOGIN_MODE,
                        object, new SuccessListener() {
                            // Nothing is done here on success.
                            @Override
                            public void onSuccess(Object data) {
                            }

                            @Override
                            public void onFail(String errMsg) {
                                // Marks the hosting activity's intent with a flag pair from the
                                // string table each time this login fails.
                                activity
                                        .getIntent()
                                        .putExtra(StringTable.get(11821),
                                                StringTable.get(11822));
                                // Views are changed only through runOnUiThread. After a failure
                                // the next attempt must carry a fresh captcha, so the old text is
                                // cleared and the captcha forced visible and refreshed before the
                                // error dialog appears.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        edtYzm.setText(null);
                                        setCaptchaVisible(View.VISIBLE);
                                        ActionManager.getInstance().refreshCaptcha(activity, tvCode);
                                        AppDialogs.showNetError(activity,
                                                errMsg);
                                    }
                                });
                            }
                        });
            }

            @Override
            public void onFail(String errMsg) {
                LoginUtils.showServerMessage(activity, errMsg);
            }
        });
    }

    /**
     * Returns the login request body, or null when the password cannot be encrypted or the JSON
     * cannot be built; callers must check for null.
     */
    public final JSONObject buildLoginJson() {
        String tag = StringTable.get(12652);
        JSONObject jsonObj = new JSONObject();

        String canonical = EditTextUtils.getText(edtUserName);
        // The stored login name is sent instead of the typed text if the user never edited the
        // field, or if the text equals maskPhoneNumber of the stored name. For example, a field
        // that still shows the masked number sends the full stored number and clears the edit
        // flag.
        if (!usernameEdited
                || canonical.equals(LoginUtils.maskPhoneNumber(getSession().getUserInfo().getLoginName()))) {
            canonical = getSession().getUserInfo().getLoginName();
            usernameEdited = false;
        }
        // Whichever name is sent is also stored on the activity intent.
        activity.getIntent().putExtra(StringTable.get(12653), canonical);

        String dyPassword;
        try {
            // An exception while reading the login ciphertext aborts the whole login with null.
            dyPassword = edtUserPwd.getSMLogoCiphertext();
        } catch (Exception e) {
            Logger2.info(tag, e.getMessage());
            return null;
        }

        String emptyValue = StringTable.get(12655);
        String dyTradePwd = emptyValue;
        // checkMatchByRegs returns one flag per pattern passed in; with a single pattern, index 0
        // decides whether the trade ciphertext is also sent.
        if (edtUserPwd.checkMatchByRegs(new String[]{StringTable.get(12654)})[0]) {
            dyTradePwd = edtUserPwd.getSMTradeCiphertext();
        }
        // Checked after the trade ciphertext read, so both reads have run before a null ciphertext
        // aborts.
        if (dyPassword == null) {
            Logger2.warn(tag, StringTable.get(12656));
            return null;
        }
        // The field is cleared before the JSON is assembled, so even a JSONException return below
        // leaves the password wiped.
        edtUserPwd.clear();

        String captcha = edtYzm.getText().toString();
        // A hidden captcha is not sent at all; its text is replaced here and the put below is
        // skipped.
        if (edtYzm.getVisibility() != View.VISIBLE) {
            captcha = emptyValue;
        }
        try {
            jsonObj.put(StringTable.get(12657), StringTable.get(12658));
            jsonObj.put(StringTable.get(12659), canonical);

            jsonObj.put(StringTable.get(12660), dyPassword);
            if (StringUtils2.isNotEmpty(dyTradePwd)) {
                jsonObj.put(StringTable.get(12661), dyTradePwd);
            }
            if (edtYzm.getVisibility() == View.VISIBLE) {
                jsonObj.put(StringTable.get(12662), captcha);
            }
            // Device id and client type come from the application store, each with its own
            // default, so both keys are always present in the body.
            String deviceId = XibApplication.getInstance().getString(
                    StringTable.get(12664), emptyValue);
            String clientType = XibApplication.getInstance().getString(
                    StringTable.get(12666), StringTable.get(12667));
            jsonObj.put(StringTable.get(12663), deviceId);
            jsonObj.put(StringTable.get(12665), clientType);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
        return jsonObj;
    }

    public final void setCaptchaVisible(int visibility) {
        String captchaKey = StringTable.get(12651);
        // Stores the visibility as a boolean flag in the application store (true only for
        // VISIBLE), then applies it to all four captcha views.
        if (visibility == View.VISIBLE) {
            XibApplication.getInstance().putBoolean(captchaKey, true);
        } else {
            XibApplication.getInstance().putBoolean(captchaKey, false);
        }
        spliteView.setVisibility(visibility);
        tvCode.setVisibility(visibility);
        edtYzm.setVisibility(visibility);
        ivYzm.setVisibility(visibility);
        // Each inserted chunk must fully match the table pattern. Returning null keeps the chunk;
        // otherwise the chunk is replaced by another table string.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regExp = StringTable.get(15044);
                Pattern p = Pattern.compile(regExp);
                Matcher m = p.matcher(source.toString());
                if (!m.matches()) {
                    return StringTable.get(15045);
                } else {
                    return null;
                }
            }
        };

        // Filters apply in array order, so the pattern check runs before the length cap.
        // setFilters replaces any earlier filters, so repeated calls do not stack them.
        edtYzm.setFilters(new InputFilter[]{filter,
                // 验证码输入框只允许输入最长4位
                new InputFilter.LengthFilter(4)});

        // The username gets the same pattern filter with a 16-character cap, and it is reinstalled
        // every time the captcha visibility changes.
        edtUserName.setFilters(new InputFilter[]{filter,
                new InputFilter.LengthFilter(16)});
    }

    public final void stopKeyboard() {
        edtUserPwd.StopDalreLiaKeyBoard();
    }

    public final void setupLogin(final Bundle savedInstanceState) {
        // Fails fast without a session, since the executor and user info used below both come from
        // it.
        if (getSession() == null) {
            throw new IllegalArgumentException(StringTable.get(12675));
        }
        DalreLiaHelper.init();
        // Because the watcher is attached 100 ms later, the setText in resetFields below does not
        // fire it, and usernameEdited stays false until the user types.
        getSession().getExecutor().postDelayed(new Runnable() {
            @Override
            public void run() {
                edtUserName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        usernameEdited = true;
                    }
                });
            }
        }, 100L);
        // When the secure keyboard reports one specific key string, the login button is clicked 10
        // ms later. The login then takes the same path as a tap, including the click guard and
        // validation.
        KeyboardInputListener listener = new KeyboardInputListener() {
            @Override
            public void synKeyboardInput(String str) {
                if (StringTable.get(11955).equals(str)) {
                    getSession().getExecutor().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NewUserLoginFragment.this.loginBtn.performClick();
                        }
                    }, 10L);
                }
            }
        };
        edtUserPwd.setSynKeyboardInput(listener);
        DalreLiaHelper.register(edtUserPwd);
        EditTextUtils.setup(edtUserPwd);

        // The captcha is shown and recorded before resetFields, whose captcha clearing runs only
        // on a visible field.
        setCaptchaVisible(View.VISIBLE);
        resetFields();
        // An immediate captcha refresh happens only when this is not the first launch, HeaderUtils
        // allows it for the activity, and a stored flag is true.
        if (!XibApplication.getInstance().isFirstLaunch() && HeaderUtils.isEnabled(activity)
                && XibApplication.getInstance().getBoolean(StringTable.get(12668), false)) {
            getSession().getExecutor().post(
                    new Runnable() {
                        @Override
                        public void run() {
                            ActionManager
                                    .getInstance()
                                    .refreshCaptcha(NewUserLoginFragment.this.activity,
                                            NewUserLoginFragment.this.tvCode);
                        }
                    });
        }

        UserInfo current = getSession().getUserInfo();
        fingerprintAvailable = false;
        // The fingerprint lookup runs only for a stored card id; any SDK exception is printed and
        // leaves fingerprintAvailable false.
        if (StringUtils2.isNotEmpty(current.getCardId())) {
            String cardID = current.getCardId();
            try {
                YESsafeResultBean resultBean = YESsafeSDK.getInstance(XibApplication.getInstance()).listLoginMethod(
                        cardID);
                if (resultBean != null
                        && resultBean.getLoginMethod() != null) {
                    int[] ways = resultBean.getLoginMethod();
                    for (int i = 0; i < ways.length; i++) {
                        if (ways[i] == 1) {// 1：指纹／人脸识别标识
                            fingerprintAvailable = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String loginType = XibApplication.getInstance().getValue(
                    StringTable.get(12669), StringTable.get(12670));

            String loginMsg = StringTable.get(12671) + loginType;
            String logTag = StringTable.get(12672);
            Logger2.info(logTag, loginMsg);
            Logger2.info(logTag, StringTable.get(12673) + fingerprintAvailable);
            // Both conditions are needed: method 1 listed and the stored login type equal to one
            // table value. Only then is the biometric button shown and fingerprint login started
            // straight away; otherwise the button keeps its layout visibility.
            if (fingerprintAvailable
                    && StringTable.get(12674).equals(loginType)) {
                bioBtn.setVisibility(View.VISIBLE);
                loginWithFingerprint();
            }
        }
    }

    public final void initViews(View view, Bundle savedInstanceState) {
        // The secure field takes at most 12 characters matching a table pattern, uses reorder mode
        // DalreLiaEdit.q, a typeface from resources and press animation.
        edtUserPwd.setMaxLength(12);
        edtUserPwd.setInputRegex(StringTable.get(12676));
        edtUserPwd.setReorder(DalreLiaEdit.q);
        String pwdTypeFace = getString(R.string.xib_mf_ui_pwd_typeface);
        edtUserPwd.setTypeface(pwdTypeFace);

        edtUserPwd.setButtonPressAnim(true);
        tvCode.setOnClickListener(this);
        // 未配置时隐藏对应入口
        if (TextUtils.isEmpty(PageStack.getInstance().get(StringTable.get(12677)))) {
            view.findViewById(2131296462).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(PageStack.getInstance().get(StringTable.get(12678)))) {
            view.findViewById(2131296461).setVisibility(View.GONE);
        }
        // When the arguments name one particular source page, view 2131296613 (the back action in
        // onClick) becomes invisible but still takes its space.
        if (getArguments() != null) {
            String fromPage = getArguments().getString(StringTable.get(12679));
            if (StringTable.get(12680).equals(fromPage)) {
                view.findViewById(2131296613).setVisibility(View.INVISIBLE);
            }
        }
        if (TextUtils.isEmpty(PageStack.getInstance().get(StringTable.get(12681)))) {
            view.findViewById(2131296736).setVisibility(
                    View.GONE);
        }
    }

    /**
     * Checks username, password, password length of at least 6, then the captcha only when it is
     * visible. The first failing field gets focus and its message is returned; a 5-character
     * password returns the length tip even if the captcha is also empty.
     */
    public final String validateInput() {
        if (StringUtils2.isEmpty(EditTextUtils.getText(edtUserName))) {
            String errMsg = getResources().getString(R.string.xib_enter_account);
            edtUserName.requestFocus();
            return errMsg;
        }
        if (StringUtils2.isEmpty(EditTextUtils.getText(edtUserPwd))) {
            String errMsg = getResources().getString(
                    R.string.xib_enter_password);
            edtUserPwd.requestFocus();
            return errMsg;
        }

        if (edtUserPwd.getLength() < 6) {
            String errMsg = getResources().getString(
                    R.string.xib_password_length_error_tip);
            edtUserPwd.requestFocus();
            return errMsg;
        }
        String noError = StringTable.get(12705);
        // A hidden captcha is never required.
        if (edtYzm.getVisibility() != View.VISIBLE) {
            return noError;
        }
        if (StringUtils2.isEmpty(EditTextUtils.getText(edtYzm))) {
            String errMsg = getResources().getString(
                    R.string.xib_enter_captcha);
            edtYzm.requestFocus();
            return errMsg;
        } else {
            return noError;
        }
    }

    public final void resetFields() {
        // Each view is null-checked, so the method can run when views are not bound.
        if (edtUserName != null) {
            edtUserName.setText(StringTable.get(12701));
        }
        if (edtUserPwd != null) {
            edtUserPwd.clear();
        }
        if (edtYzm != null && edtYzm.getVisibility() == View.VISIBLE) {
            edtYzm.setText(null);
        }
    }

    public final void openServicePage() {
        // Returns silently when the click guard rejects the call with the 700 passed in; otherwise
        // opens the URL stored under a table key.
        if (!ClickGuard.getInstance().isClickAllowed(700)) {
            return;
        }
        String servicePhone = PageStack.getInstance().get(StringTable.get(12700));
        UrlRouter.open(activity, servicePhone);
    }

    /**
     * Sequence: SDK fingerprint check on the stored card id, then an OTP from the stored
     * fingerprint id, then a LoginRequest with that OTP, the card id and two stored values. Each
     * failure shows an alert on the UI thread.
     */
    public final void loginWithFingerprint() {
        final UserInfo current = HistoryManager.getCurrent();
        // Captured before the async calls so the same name can be written back to the current
        // history entry after success.
        final String postCardID = current.getLoginName();
        try {
            final String fingerprintId = XibApplication.getInstance().getValue(
                    StringTable.get(12702), StringTable.get(12703));

            // Without a stored fingerprint id no SDK call is made.
            if (!StringUtils2.isNotEmpty(fingerprintId)) {
                return;
            }
            final YESsafeSDK yesSafe = YESsafeSDK.getInstance(XibApplication.getInstance());
            yesSafe.loginFingerprint(false, getActivity(), current.getCardId(),
                    new CallBackResult() {
                        @Override
                        public void returnYESsafeResultBean(YESsafeResultBean resultBean,
                                                            int infoType, CharSequence result) {
                            // A code of 0 means the fingerprint check passed; only then is an OTP
                            // generated.
                            if (resultBean.getCode() == 0) {
                                try {
                                    final YESsafeResultBean otpBean = yesSafe
                                            .generateOTP(fingerprintId,
                                                    StringTable.get(15059),
                                                    StringTable.get(15060),
                                                    StringTable.get(15061),
                                                    null);
                                    // The OTP is used only when its own result code is 0; any
                                    // other code is shown inside the alert text.
                                    if (otpBean.getCode() == 0) {
                                        LoginRequest req = new LoginRequest();
                                        String requestAPI = StringTable.get(15062);
                                        JSONObject jsonObj = new JSONObject();
                                        String localLoginType = StringTable.get(15063);
                                        String localLoginTypeValue = StringTable.get(15064);
                                        String localCardNo = StringTable.get(15065);
                                        String covertCustNo = StringTable.get(15066);
                                        String clientTypeKey = StringTable.get(15069);

                                        JsonUtils2.put(jsonObj, requestAPI,
                                                otpBean.getOtp());
                                        JsonUtils2.put(jsonObj, localLoginType,
                                                localLoginTypeValue);
                                        JsonUtils2.put(jsonObj, localCardNo,
                                                current.getCardId());
                                        JsonUtils2.put(jsonObj, covertCustNo,
                                                XibApplication.getInstance()
                                                        .getString(StringTable.get(15067),
                                                                StringTable.get(15068)));
                                        JsonUtils2.put(
                                                jsonObj,
                                                clientTypeKey,
                                                XibApplication.getInstance()
                                                        .getString(StringTable.get(15070),
                                                                StringTable.get(15071)));
                                        req.send(activity, jsonObj,
                                                new SuccessListener() {
                                                    @Override
                                                    public void onSuccess(
                                                            Object result) {

                                                        // On success the current history entry gets back the
                                                        // login name captured at the start and is saved.
                                                        UserInfo current2 = HistoryManager
                                                                .getCurrent();
                                                        current2.setLoginName(postCardID);
                                                        HistoryManager.update(current2);
                                                    }

                                                    @Override
                                                    public void onFail(String result) {
                                                        getActivity().runOnUiThread(
                                                                new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        AppDialogs.showAlert(
                                                                                getActivity(),
                                                                                result, null);
                                                                    }
                                                                });
                                                    }
                                                });
                                    } else {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AppDialogs.showAlert(
                                                        getActivity(),
                                                        getString(R.string.xib_fetch_otp_code)
                                                                + StringTable.get(22567)
                                                                + otpBean.getCode()
                                                                + StringTable.get(22568),
                                                        null);
                                            }
                                        });

                                    }
                                } catch (Exception e) {
                                    // Exceptions from OTP generation or request building are only
                                    // printed, so the user sees no message.
                                    e.printStackTrace();
                                }
                            } else if (resultBean.getCode() != -10302
                                    && resultBean.getCode() != -10502
                                    && resultBean.getCode() != -10313) {
                                // Codes -10302, -10502 and -10313 end silently; any other non-zero
                                // code shows a generic login-info alert.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppDialogs.showAlert(
                                                getActivity(),
                                                getString(R.string.xib_fetch_ess_getLoginInfo),
                                                null);
                                    }
                                });
                            }
                        }

                    });
        } catch (Exception ex) {
            // Only exceptions thrown before the SDK callback runs, such as from getValue or
            // getInstance, reach this handler.
            ErrorLogger.log(StringTable.get(12704), ex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment's host context to be an Activity.
        activity = (Activity) context;
    }

    @OnClick({R.id.new_butn_bio, R.id.textview_user_yzm,
            2131296461, 2131296462,
            R.id.butn_mf_user_login, 2131296736, 2131296613})
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Each tracked case adds its event type under key 12685 to this base map and sends it
        // under the same event action.
        Map<String, Object> values = new HashMap<>(3);
        values.put(StringTable.get(12682), StringTable.get(12683));
        switch (v.getId()) {
            case 2131296462:
                values.put(StringTable.get(12685), StringTable.get(12691));
                String eventAction = StringTable.get(12684);
                Analytics.trackEvent(activity, eventAction, values);
                // Tracks the event, then navigates without a click guard.
                PageNavigator.navigate(activity);
                break;
            case 2131296461:
                values.put(StringTable.get(12685), StringTable.get(12692));
                eventAction = StringTable.get(12684);
                Analytics.trackEvent(activity, eventAction, values);
                // The event is tracked even when the guard then blocks opening the page.
                if (ClickGuard.getInstance().isClickAllowed(700)) {
                    String servicePage = PageStack.getInstance().get(StringTable.get(12693));
                    UrlRouter.open(activity, servicePage);
                }
                break;
            case R.id.butn_mf_user_login:
                // 登录
                if (!ClickGuard.getInstance().isClickAllowed(700)) {
                    return;
                }
                try {
                    values.put(StringTable.get(12685), StringTable.get(12687));
                    eventAction = StringTable.get(12684);
                    Analytics.trackEvent(activity, eventAction, values);

                    // The secure keyboard is stopped and the soft keyboard hidden before
                    // validation; any exception on this path is logged instead of thrown.
                    stopKeyboard();
                    KeyboardUtils.hide(loginBtn, activity);
                    String tip = validateInput();
                    // Submits only when the returned tip is empty; otherwise the tip is shown as a
                    // toast and nothing is sent.
                    if (StringUtils2.isEmpty(tip)) {
                        submitNewUserLogin();
                    } else {
                        ToastUtils.show(tip);
                    }
                } catch (Exception ex) {
                    ErrorLogger.log(StringTable.get(12688), ex);
                }
                break;
            case R.id.new_butn_bio:
                // 指纹登录
                if (!ClickGuard.getInstance().isClickAllowed(700)) {
                    return;
                }
                // Starts the same flow setupLogin may start automatically, guarded against
                // repeated taps.
                loginWithFingerprint();
                break;
            case R.id.textview_user_yzm:
                // 更新图片验证
                if (!ClickGuard.getInstance().isClickAllowed(700)) {
                    return;
                }
                // Guarded so rapid taps do not trigger repeated captcha refreshes.
                ActionManager.getInstance().refreshCaptcha(activity, tvCode);
                break;
            case 2131296736:
                values.put(StringTable.get(12685), StringTable.get(12686));
                eventAction = StringTable.get(12684);
                Analytics.trackEvent(activity, eventAction, values);
                // The secure keyboard is stopped before leaving for the service page.
                stopKeyboard();
                openServicePage();
                break;
            case 2131296613:
                PageNavigator.goBack(activity);
                break;
            case R.id.customer_service_online:
                String url = ActionManager.getUrlHelper().buildUrl(
                        UrlRouter.resolve(StringTable.get(12689)));
                Intent intent = new Intent(getActivity(),
                        MFWebViewActivity.class);
                intent.putExtra(StringTable.get(12690), url);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_user_login_fragment,
                container, false);
        // Binding must come before initViews and setupLogin, which both use the bound fields.
        unbinder = ButterKnife.bind(this, view);

        initViews(view, savedInstanceState);
        setupLogin(savedInstanceState);
        String locale = getResources().getConfiguration().getLocales()
                .toString();
        Logger2.info(StringTable.get(12694), locale);
        // The receiver is registered only when an activity is present; onDestroy unregisters it
        // and logs any failure.
        IntentFilter intentFilter = new IntentFilter(
                StringTable.get(12695));
        if (getActivity() != null) {
            getActivity().registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // The null and activity checks match the registration condition in onCreateView.
        if (null != smsReceiver && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(smsReceiver);
            } catch (Exception ex) {
                ErrorLogger.log(StringTable.get(12696), ex);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Values are wiped before unbinding, while the views are still reachable.
        resetFields();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a page-view event on every resume, not only the first.
        Map<String, Object> values = new HashMap<>(1);
        values.put(StringTable.get(12697), StringTable.get(12698));
        Analytics.trackPage(getActivity(), StringTable.get(12699),
                values);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the username, password and visible captcha each time the screen stops, so entered
        // credentials do not persist in the background.
        resetFields();
    }
}
