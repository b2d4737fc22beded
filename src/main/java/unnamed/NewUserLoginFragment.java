/*
 * Drives the account-and-password login screen. onAttach captures the activity. onCreateView
 * inflates the layout and, unless a restart is needed, calls bindViews to find views, wire click
 * listeners and set visibilities from PageStack values, then setupEvents to hook the custom
 * password keyboard and the captcha row. onClick dispatches by view id; the sign-in path runs
 * validateLoginForm, then doNewUserLogin, which gets the request body from getLoginJson and shows
 * the captcha row on failure. The fillPending flag is shared between the account field's watcher
 * and getLoginJson, and clearForm wipes the fields on stop and detach.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.utils.AppDialogs;
import cn.dalrelia.DalreLiaEdit;

import com.norronex.mf.app.XibApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.license.StringTable;

@SuppressLint("NewApi")
public class NewUserLoginFragment extends SessionFragment implements View.OnClickListener {

    /** Set once the user edits the account field. */
    public boolean fillPending = false;
    public EditText userInput;
    public DalreLiaEdit passwordInput;
    public EditText captchaInput;
    public ImageView captchaImage;
    public TextView codeView;
    public Button loginButton;
    public View splitter;
    public View historyView;
    public CheckBox termsCheckBox;
    public TextView termsText;
    /**
     * Set in onAttach and null before then. Handlers, the clickable spans and the history
     * runnables reach the activity through this field.
     */
    public Activity activity;

    /**
     * Static accessor that lets the history runnables reach the activity for runOnUiThread and the
     * fingerprint and face stores.
     */
    public static Activity activityOf(NewUserLoginFragment fragment) {
        return fragment.activity;
    }

    /**
     * Lets HistoryLoginTypeRunnable and HistoryRemoveRunnable clear the form before they change
     * the history or the login type.
     */
    public static void resetForm(NewUserLoginFragment fragment) {
        fragment.clearForm();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that isn't
        // an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored before any analytics are recorded.
        if (v == null)
            return;

        // Each tracked branch adds one more entry to this shared base entry and sends it under the
        // same event name. The back button returns without logging.
        Map<String, Object> analyticsParams = new HashMap<>(3);
        analyticsParams.put(StringTable.get(13830), StringTable.get(13831));
        int viewId = v.getId();
        if (viewId == R.id.login_back_iv) {
            LoginNavigator.back(activity);
            return;
        }

        if (viewId == R.id.forget_pwd) {
            analyticsParams.put(StringTable.get(13833), StringTable.get(13834));
            Analytics.onEvent(activity, StringTable.get(13832), analyticsParams);
            LoginNavigator.openForgotPassword(activity);
            return;
        }

        // 注册账号
        if (viewId == R.id.signup_account) {
            analyticsParams.put(StringTable.get(13833), StringTable.get(13835));
            Analytics.onEvent(activity, StringTable.get(13832), analyticsParams);
            stopKeyboard();

            openSignupPage();
            return;
        }

        // 获取图形验证码
        if (viewId == R.id.tv_code) {
            // Taps rejected by ClickGuard are dropped without refreshing the captcha.
            if (!ClickGuard.getInstance().isAllowed(700)) {
                return;
            }
            ActionManager.getLoginActions().refreshCaptcha(activity, codeView);
            return;
        }

        // 登录
        if (viewId == R.id.login_signin_btn) {
            if (!ClickGuard.getInstance().isAllowed(700)) {
                return;
            }

            // Any exception from validation or from starting the login is logged here, so the
            // click handler itself doesn't throw.
            try {
                analyticsParams.put(StringTable.get(13833), StringTable.get(13836));
                Analytics.onEvent(activity, StringTable.get(13832), analyticsParams);
                stopKeyboard();
                ActionConstants.hideKeyboard(loginButton, activity);
                String validationError = validateLoginForm();
                // An empty result means every check passed; any other value is the toast text.
                if (StringUtils2.isEmpty(validationError)) {
                    doNewUserLogin();
                } else {
                    ToastUtils.show(validationError);
                }
            } catch (Exception e) {
                ErrorLogger.log(StringTable.get(13837), e);
            }
            return;
        }

        // 显示登录历史
        if (viewId == R.id.tv_user_history) {
            showLoginHistory(v);
            return;
        }
        // 微信登录
        if (viewId == R.id.iv_wechat_login) {
            // WeChat login requires the terms box to be ticked, the same rule validateLoginForm
            // applies to password login.
            if (!termsCheckBox.isChecked()) {
                ToastUtils.show(getResources().getString(R.string.xib_reminder_tips));
                return;
            }
            analyticsParams.put(StringTable.get(13833), StringTable.get(13838));
            Analytics.onEvent(activity, StringTable.get(13832), analyticsParams);
            startWechatLogin();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_user_login_activity, parent, false);

        // On restart the root view is returned without calling bindViews or setupEvents, so every
        // view field stays null. clearForm's null checks cover that case.
        if (AppState.getInstance().needsRestart()) {
            Logger2.d(StringTable.get(13839), StringTable.get(13840));
            AppUtils.restartApp(activity);
            return rootView;
        }

        bindViews(rootView, savedInstanceState);
        setupEvents(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Wipes the typed account, the password and a visible captcha whenever the fragment
        // detaches, as onStop does too.
        clearForm();
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> params = new HashMap<String, Object>(1);
        // Reports a page start with an empty parameter map each time the fragment resumes.
        Analytics.onPageStart(getActivity(), StringTable.get(13841), params);
    }

    @Override
    public void onStop() {
        super.onStop();
        clearForm();
    }

    public final void bindViews(View rootView, Bundle savedInstanceState) {
        userInput = (EditText) rootView.findViewById(R.id.id_user_ipt);
        passwordInput = (DalreLiaEdit) rootView.findViewById(R.id.id_pwd_ipt_new);
        codeView = (TextView) rootView.findViewById(R.id.tv_code);
        captchaInput = (EditText) rootView.findViewById(R.id.id_yzm);
        captchaImage = (ImageView) rootView.findViewById(R.id.id_yzm_img);
        splitter = rootView.findViewById(R.id.splite3);
        loginButton = (Button) rootView.findViewById(R.id.login_signin_btn);
        historyView = rootView.findViewById(R.id.tv_user_history);
        termsCheckBox = (CheckBox) rootView.findViewById(R.id.check_box);
        termsText = (TextView) rootView.findViewById(R.id.check_terms);

        // The password field accepts at most 16 characters matching a pattern from the string
        // table. validateLoginForm separately requires at least 6.
        passwordInput.setMaxLength(16);
        passwordInput.setInputRegex(StringTable.get(13842));
        passwordInput.setReorder(DalreLiaEdit.q);
        passwordInput.setTypeface(getString(R.string.denglu));
        historyView.setOnClickListener(this);
        rootView.findViewById(R.id.signup_account).setOnClickListener(this);
        loginButton.setOnClickListener(this);
        rootView.findViewById(R.id.forget_pwd).setOnClickListener(this);
        codeView.setOnClickListener(this);
        // The WeChat icon is shown only when the stored environment value equals a fixed table
        // string and the app config enables WeChat. Its click listener is set either way.
        String CURRENT_ENV = PageStack.getInstance().getValue(StringTable.get(13843));
        boolean isPRE = StringTable.get(13844).equals(CURRENT_ENV);
        rootView.findViewById(R.id.iv_wechat_login).setOnClickListener(this);
        rootView.findViewById(R.id.iv_wechat_login).setVisibility(isPRE && ActionManager.getAppConfig().isWechatEnabled() ? View.VISIBLE : View.GONE);

        // Forgot-password is hidden when PageStack holds no value for its key.
        if (TextUtils.isEmpty(PageStack.getInstance().getValue(StringTable.get(13845)))) {
            rootView.findViewById(R.id.forget_pwd).setVisibility(View.GONE);
        }

        // The back button is made INVISIBLE, which keeps its layout space, only when the arguments
        // carry a matching type string. Otherwise it gets this fragment as its click listener.
        if (getArguments() != null) {
            String type = getArguments().getString(StringTable.get(13846));
            if (StringTable.get(13847).equals(type)) {
                rootView.findViewById(R.id.login_back_iv).setVisibility(View.INVISIBLE);
            }else {
                rootView.findViewById(R.id.login_back_iv).setOnClickListener(this);
            }
        }else {
            rootView.findViewById(R.id.login_back_iv).setOnClickListener(this);
        }

        // Sign-up is likewise hidden when its PageStack key is empty. openSignupPage reads its URL
        // from another PageStack key.
        if (TextUtils.isEmpty(PageStack.getInstance().getValue(StringTable.get(13848)))) {
            rootView.findViewById(R.id.signup_account).setVisibility(View.GONE);
        }

        // showLoginHistory also uses findEntries(null), so the button is hidden exactly when
        // tapping it would only show the empty-history toast.
        List<UserInfo> entries = HistoryManager.findEntries(null);
        if (entries == null || entries.size() == 0) {
            historyView.setVisibility(View.GONE);
        }

        // The offsets 3 to 17 and 18 to 38 below index into this resource string. It must be at
        // least 38 characters long, or setSpan throws IndexOutOfBoundsException.
        SpannableStringBuilder message = new SpannableStringBuilder(activity.getString(R.string.xib_reminder_terms));
        // Each span opens its own string-table URL through UrlRouter and draws as colored text.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = StringTable.get(17796);
                UrlRouter.openUrl(activity, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff0470dd);    //设置颜色
                ds.setUnderlineText(false);  //设置下划线
            }
        };

        //设置自定义点击事件
        message.setSpan(clickableSpan, 3, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpai = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = StringTable.get(21849);
                UrlRouter.openUrl(activity, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff0470dd);    //设置颜色
                ds.setUnderlineText(false);  //设置下划线
            }
        };

        //设置自定义点击事件
        message.setSpan(clickableSpai, 18, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击操作
        termsText.setText(message);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans would draw
        // but not respond.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Stores the new visibility as a boolean preference and applies it to the splitter, the code
     * view, the captcha input and the image together. getLoginJson and validateLoginForm both read
     * captchaInput's visibility to decide whether a captcha is needed.
     */
    public final void updateFormVisibility(int visibility) {
        if (visibility == View.VISIBLE)
            XibApplication.getInstance().putBoolean(StringTable.get(13809), true);
        else
            XibApplication.getInstance().putBoolean(StringTable.get(13809), false);
        splitter.setVisibility(visibility);
        codeView.setVisibility(visibility);
        captchaInput.setVisibility(visibility);
        captchaImage.setVisibility(visibility);
    }

    public final void setupEvents(Bundle savedInstanceState) {
        // Without a session the app restarts, and none of the keyboard or captcha setup below
        // runs.
        if (getSession() == null) {
            Logger2.d(StringTable.get(13827), StringTable.get(13828));
            AppUtils.restartApp(activity);
            return;
        }
        DalreLiaHelper.init();
        // The watcher is attached only when this delayed post runs, so text changes made before
        // then, such as the clearForm call below, do not set fillPending.
        this.getSession().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                userInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Any text change sets the flag, including setText calls from clearForm
                        // and HistoryLoginTypeRunnable once the watcher exists. getLoginJson
                        // resets it.
                        fillPending = true;
                    }
                });
            }
        }, 100);

        DalreLiaHelper.bind(passwordInput);
        EditTextUtils.setup(passwordInput);
        // Pressing done on the password keyboard posts a click on the login button, so it takes
        // the same onClick path, with ClickGuard and validation.
        passwordInput.setKeyBoardDoneAction(new KeyboardDoneAction() {
            @Override
            public void onDone() {
                NewUserLoginFragment.this.getSession().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginButton.performClick();
                    }
                }, 10);
            }
        });

        // The captcha row starts shown or hidden according to a stored boolean that defaults to
        // false, which hides it.
        if (XibApplication.getInstance().getBoolean(StringTable.get(13829), false)) {
            updateFormVisibility(View.VISIBLE);
        } else {
            updateFormVisibility(View.GONE);
        }
        // Runs after the visibility is set, so a visible captcha field is emptied and a hidden one
        // is left alone.
        clearForm();
        // A captcha image is fetched up front only when HeaderUtils reports availability and the
        // stored flag says the captcha is shown.
        if (HeaderUtils.isAvailable(activity)) {
            if (XibApplication.getInstance().getBoolean(StringTable.get(13829), false)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActionManager.getLoginActions().refreshCaptcha(activity, codeView);
                    }
                });
            }
        }
    }

    public final void stopKeyboard() {
        // Stops the custom password keyboard; called before sign-up, sign-in and opening the
        // history sheet.
        passwordInput.StopDalreLiaKeyBoard();
    }

    public final void startWechatLogin() {
        // Both callbacks are empty, so this fragment does nothing with the WeChat result.
        ActionManager.getLoginActions().wechatLogin(activity, new SuccessListener() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }


    public void doNewUserLogin() {
        // prepare must succeed before the body is built. If it fails, its message is shown as a
        // server message.
        ActionManager.getLoginActions().prepare(activity, true, true, new SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                // DalreLiaHelper.refresh runs on the password field before getLoginJson reads its
                // ciphertext.
                DalreLiaHelper.refresh(passwordInput);

                JSONObject par = getLoginJson();
                // A null body means encryption or JSON building failed. A fixed table message is
                // shown and no login call is made.
                if (par == null) {
                    LoginUtils.showServerMessage(activity, StringTable.get(22102));
                    return;
                }

                ActionManager.getLoginActions().login(activity, LoginType.NEW_USER, AppConfig2.LOGIN_SOURCE, par, new SuccessListener() {
                    @Override
                    public void onSuccess(Object object) {
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // On login failure an intent extra is set. The UI thread then clears the
                        // captcha, forces the captcha row visible, fetches a new image and shows
                        // the error, so validateLoginForm will demand a captcha on the next
                        // attempt.
                        activity.getIntent().putExtra(StringTable.get(20413), StringTable.get(20414));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                captchaInput.setText(null);
                                updateFormVisibility(View.VISIBLE);
                                ActionManager.getLoginActions().refreshCaptcha(activity, codeView);
                                AppDialogs.showNetError(activity, errorMsg);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                LoginUtils.showServerMessage(activity, errorMsg);
            }
        });
    }


    public final JSONObject getLoginJson() {
        String logTag = StringTable.get(13810);

        JSONObject json = new JSONObject();

        String phoneNumber = lo1Text(userInput);
        // Use the session's number unless the user typed a different one.
        if (!fillPending || phoneNumber.equals(LoginUtils.maskPhoneNumber(getSession().getUserInfo().getPhoneNumber()))) {
            fillPending = false;
            phoneNumber = getSession().getUserInfo().getPhoneNumber();
        }

        // The number goes into the intent before encryption, so it is recorded even when this
        // method then returns null.
        activity.getIntent().putExtra(StringTable.get(13811), phoneNumber);

        String encrypted;
        try {
            String scheme = XibApplication.getInstance().getString(StringTable.get(13812), StringTable.get(13813));
            // The stored scheme chooses which ciphertext DalreLiaEdit returns. An exception from
            // either call aborts the request with null.
            boolean useSsl = StringTable.get(13814).equals(scheme)
                    || StringTable.get(13815).equals(scheme);
            encrypted = useSsl ? passwordInput.getSMLogoCiphertext()
                    : passwordInput.getRSAAESCiphertext();
        } catch (Exception e) {
            ErrorLogger.log(logTag, e);
            return null;
        }

        if (encrypted == null) {
            Logger2.d(logTag, StringTable.get(13816));
            return null;
        }

        // The password is cleared once ciphertext is obtained, so a retry after a failure needs
        // the password typed again.
        passwordInput.clear();

        String captchaCode = captchaInput.getText().toString();

        if (captchaInput.getVisibility() != View.VISIBLE) {
            captchaCode = StringTable.get(13817);
        }

        try {
            json.put(StringTable.get(13818), StringTable.get(13819));
            json.put(StringTable.get(13820), phoneNumber);
            json.put(StringTable.get(13821), encrypted);

            // The captcha key is added only while the captcha row is visible.
            if (captchaInput.getVisibility() == View.VISIBLE) {
                json.put(StringTable.get(13822), captchaCode);
            }

            // Client info and a stored preference string are added to every body this method
            // returns.
            json.put(StringTable.get(13823), ActionManager.getAppConfig().getClientInfo());
            json.put(StringTable.get(13824), XibApplication.getInstance().getString(StringTable.get(13825), StringTable.get(13826)));
            return json;
        } catch (JSONException e) {
            // A JSONException yields null, which doNewUserLogin handles the same way as a failed
            // encryption.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the field through EditTextUtils.getText, the same accessor validateLoginForm uses.
     */
    private static String lo1Text(EditText input) {
        return EditTextUtils.getText(input);
    }

    public final void showLoginHistory(View v) {
        stopKeyboard();
        // Each history entry becomes one sheet item labeled with its masked phone number.
        // HistoryLoginTypeRunnable writes that same masked text back into the account field.
        List<UserInfo> accountEntries = HistoryManager.findEntries(null);
        if (accountEntries == null || accountEntries.size() == 0) {
            ToastUtils.show(R.string.none_login_history);
            return;
        }
        ActionSheet.Builder builder = new ActionSheet.Builder(activity);
        for (int index = 0; index < accountEntries.size(); index++) {
            UserInfo info = accountEntries.get(index);
            String phoneNumber = LoginUtils.maskPhoneNumber(info.getPhoneNumber());
            builder.addItem(phoneNumber, ScreenUtils.getColor(R.color.tips_color_666), new HistoryOptionListener(this, info, phoneNumber));
        }
        builder.build().show();
    }

    public final void openSignupPage() {

        // The sign-up branch in onClick logs its analytics event before this guard, so a rejected
        // tap is still counted.
        if (!ClickGuard.getInstance().isAllowed(700)) {
            return;
        }
        String registerUrl = PageStack.getInstance().getValue(StringTable.get(13849));
        UrlRouter.openUrl(activity, registerUrl);

    }

    public final void clearForm() {
        // Null checks are needed because onStop and onDetach call this even when onCreateView
        // skipped bindViews.
        if (userInput != null) {
            userInput.setText(StringTable.get(13850));
        }
        if (passwordInput != null) {
            passwordInput.clear();
        }
        if (captchaInput != null && captchaInput.getVisibility() == View.VISIBLE) {
            captchaInput.setText(null);
        }
    }

    public final String validateLoginForm() {
        // Checks run in this order: account, password present, password shorter than 6, terms box,
        // then captcha. The first failure wins and, except for the terms check, moves focus to the
        // field at fault. Example: a 5-character password returns the minimum-length message.
        if (StringUtils2.isEmpty(EditTextUtils.getText(userInput))) {
            String toastMessage = getResources().getString(R.string.login_no_username);
            userInput.requestFocus();
            return toastMessage;
        }
        if (StringUtils2.isEmpty(EditTextUtils.getText(passwordInput))) {
            String toastMessage = getResources().getString(R.string.login_no_password);
            passwordInput.requestFocus();
            return toastMessage;
        }
        if (passwordInput.getLength() < 6) {
            String toastMessage = getResources().getString(R.string.password_min_length);
            passwordInput.requestFocus();
            return toastMessage;
        }

        if (!termsCheckBox.isChecked()) {
            String toastMessage = getResources().getString(R.string.xib_reminder_tips);
            return toastMessage;
        }

        // A hidden captcha returns the same value as the final success return, so the captcha
        // check is skipped.
        if (captchaInput.getVisibility() != View.VISIBLE) {
            return StringTable.get(13851);
        }
        if (StringUtils2.isEmpty(EditTextUtils.getText(captchaInput))) {
            String toastMessage = getResources().getString(R.string.account_dynamic_pwd);
            captchaInput.requestFocus();
            return toastMessage;
        }

        return StringTable.get(13851);
    }

}
