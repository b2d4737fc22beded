/*
 * Drives a custom on-screen keyboard for web page inputs: execute maps bridge actions to handlers
 * that show or hide a keyboard, read ciphertext, compare two inputs, report the keyboard height
 * and test regexes. Keyboards are built on first show by newDalreLiaWithId and kept in cacheMap
 * under their input id, next to per-input values keyed by the id plus a suffix. showSafeKeyboard
 * sets currentInputId, currentPgvc and mcallback; the keyboard's callbacks safeKeyBoardString and
 * safeKeyBoardWillHide then use those three to send text and strength back on that callback.
 * initialize must run before any action, since it creates cacheMap. scrollWebview moves the page
 * so the input stays above the keyboard, and safeKeyBoardWillHide puts the saved scroll back.
 */
package cn.com.norronex.mf.v1.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.license.StringTable;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.widget.XIBKeyboard;
import cn.dalrelia.DalreLiaEdit;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.app.activity.BaseWebViewActivity;
import com.norronex.mf.core.cordova.CordovaPlugin;
import com.norronex.mf.core.jsbridge.BridgeWebView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.KeyUtils;
import unnamed.ActionManager;
import unnamed.BridgeHost;
import unnamed.CallbackContext;
import unnamed.ErrorLogger;
import unnamed.InitFinishListener;
import unnamed.JsonUtils2;
import unnamed.KeyboardInputListener;
import unnamed.Logger2;
import unnamed.LoginUtils;
import unnamed.NativeCall;
import unnamed.PluginDispatcher;
import unnamed.StringUtils2;
import unnamed.ThemeProvider;
import unnamed.ThemeType;

/**
 * Keyboard plugin
 */
public class XIBKeyboardPlugin extends CordovaPlugin implements XIBKeyboard.KeyboardCallback {
    static {
        // Runs once when the class is initialized, so it comes before any StringTable.get call
        // made by this class's methods.
        StringTable.load(XIBKeyboardPlugin.class, 234);
    }

    private static String PLUGIN_NAME;
    private static String DEFAULT_PWD_REGEX;

    /**
     * Set true when the layout is shifted with a non-zero content height, and cleared 100 ms after
     * a reset to zero or when no move is needed; it is only read by the log line in execute.
     */
    private boolean webviewLayoutMoved = false;
    /** The callback of the current keyboard */
    private CallbackContext mcallback;
    /**
     * if webview moved to top, save the ScrollY before
     */
    private int beforeShowScrolled;
    /**
     * Pixels the page was moved for the current keyboard; safeKeyBoardWillHide restores the scroll
     * only when this is at least 1.
     */
    private int webviewMoved;
    private BaseWebViewActivity activity;

    /**
     * Both are set by showSafeKeyboard; the keyboard callbacks and hideSafeKeyboard act on them,
     * and the posted start runnables compare against currentPgvc so that a keyboard whose init
     * finishes late starts only if it is still current.
     */
    private String currentInputId;
    private XIBKeyboard currentPgvc;

    /**
     * Account text keyed by keyboard identity hash code, stored only when a keyboard is built with a
     * non-empty account. Entries are never removed here, not even by onReset.
     */
    private HashMap<String, Object> accountMap = new HashMap<String, Object>();

    /** The key of a keyboard in accountMap: its identity hash code as text. */
    private static String accountKey(XIBKeyboard keyboard) {
        return String.valueOf(System.identityHashCode(keyboard));
    }

    /**
     * Keyboards and their values, cached by input id
     */
    private HashMap<String, Object> cacheMap;

    /**
     * Get transaction password strength
     */
    private int getTransPwdLevel(XIBKeyboard safe) {
        // Levels run 0 to 2 unless isMatch2 returns others: an empty input gives 0, 1 to 5
        // characters give 1 (for example length 4 gives 1), and from 6 characters on the account
        // decides the result.
        int level = 0;
        if (safe.length() == 0) {
            return 0;
        }
        if (safe.length() < 6) {
            return 1;
        }

        // A keyboard built without an account has no entry, so the lookup falls back to a table
        // string.
        String account = (accountMap.containsKey(accountKey(safe))) ? (String) accountMap
                .get(accountKey(safe))
                : StringTable.get(18289);
        // With an account, isMatch2 supplies the level; without one, a failed checkMatch gives 2
        // and a passing one gives 1.
        if (StringUtils2.isNotEmpty(account)) {
            level = safe.isMatch2(account);
        } else if (!safe.checkMatch()) {
            level = 2;
        } else {
            level = 1;
        }
        return level;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressLint("NewApi")
    public void safeKeyBoardWillHide() {
        // Reports only when a keyboard is current; the result carries the cached string of the
        // current input when one is stored, plus a strength level.
        if (currentPgvc != null) {
            JSONObject data = JsonUtils2.createResult(StringTable.get(18346), StringTable.get(18347));
            String cacheKey = currentInputId + StringTable.get(18348);
            // Cached string of the current input, if any
            Object encryptString = cacheMap.get(cacheKey);
            if (encryptString instanceof String) {
                JsonUtils2.putValue(data, StringTable.get(18349), encryptString);
            }
            // Type 1 keyboards are scored by getTransPwdLevel and all other types by
            // LoginUtils.getPasswordStrength; safeKeyBoardString makes the same choice.
            if (1 == currentPgvc.getType()) {
                JsonUtils2.putValue(data, StringTable.get(18350),
                        String.valueOf(getTransPwdLevel(currentPgvc)));
            } else {
                JsonUtils2.putValue(data, StringTable.get(18350),
                        String.valueOf(LoginUtils.getPasswordStrength(currentPgvc)));
            }
            Logger2.debug(PLUGIN_NAME, StringTable.get(18351) + data.toString());
            NativeCall native1 = new NativeCall(NativeCall.Status.OK, data);
            // keepCallback false ends the callback that showSafeKeyboard stored, so no later
            // updates reach it.
            native1.setKeepCallback(false);
            mcallback.send(native1);
        }
        // A non-zero webviewMoved means scrollWebview moved the page, so the scroll saved before
        // showing is restored and the activity layout shift is reset.
        if (webviewMoved >= 1) {
            getWebview().setScrollY(beforeShowScrolled);
            scrollWebviewLayout(0, 0);
        }
        // Zeroed so that a second hide without a new show does not restore the scroll again.
        webviewMoved = 0;
    }

    /**
     * Does nothing; the scrolling and starting done for a shown keyboard happen in
     * showSafeKeyboard.
     */
    @Override
    public void safeKeyBoardWillShow() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void safeKeyBoardString(String pwdStr) {
        // Caches the latest string and the pass level under the current input id plus fixed
        // suffixes, beside the keyboard itself stored under the bare id.
        if (currentPgvc != null) {
            String CIPHER_KEY = currentInputId + StringTable.get(18341);
            String LEVEL = currentInputId + StringTable.get(18342);
            cacheMap.put(CIPHER_KEY, pwdStr);
            cacheMap.put(LEVEL, currentPgvc.getPassLevel());
        }

        // Built even when no keyboard is current, in which case the result holds only the string
        // and no strength.
        JSONObject data = new JSONObject();
        try {
            data.put(StringTable.get(18343), pwdStr);
            if (currentPgvc != null) {
                if (1 == currentPgvc.getType()) {
                    data.put(StringTable.get(18344),
                            String.valueOf(getTransPwdLevel(currentPgvc)));
                } else {
                    data.put(StringTable.get(18344),
                            String.valueOf(LoginUtils.getPasswordStrength(currentPgvc)));
                }
            }
            Logger2.debug(PLUGIN_NAME, StringTable.get(18345) + data.toString());
        } catch (Exception e) {
            // A failed put is only printed, so whatever fields were already added are still sent
            // below.
            e.printStackTrace();
        }
        if (mcallback != null) {
            NativeCall native1 = new NativeCall(NativeCall.Status.OK, data);
            // keepCallback true lets the same callback receive one update per change, until a hide
            // sends with false.
            native1.setKeepCallback(true);
            mcallback.send(native1);
        }
    }

    @Override
    public boolean execute(String action, JSONObject data, CallbackContext callbackContext)
            throws JSONException {
        Logger2.debug(PLUGIN_NAME, StringTable.get(18331) + action + StringTable.get(18332) + data + StringTable.get(18333)
                + webviewLayoutMoved);
        // Each action is compared with a table string; two different actions both lead to
        // hideSafeKeyboard, and unmatched actions go to the superclass.
        boolean result = true;
        if (StringTable.get(18334).equals(action)) {
            result = showSafeKeyboard(data, callbackContext);
        } else if (StringTable.get(18335).equals(action)) {
            result = hideSafeKeyboard(data, callbackContext);
        } else if (StringTable.get(18336).equals(action)) {
            result = obtainPwdEncrypteStr(data, callbackContext);
        } else if (StringTable.get(18337).equals(action)) {
            result = compareInputPwd(data, callbackContext);
        } else if (StringTable.get(18338).equals(action)) {
            result = hideSafeKeyboard(data, callbackContext);
        } else if (StringTable.get(18339).equals(action)) {
            result = getKeyboardHeight(data, callbackContext);
        } else if (StringTable.get(18340).equals(action)) {
            result = obtainRegsMatchResult(data, callbackContext);
        } else {
            result = super.execute(action, data, callbackContext);
        }
        return result;
    }

    @Override
    public void initialize(BridgeHost host, BridgeWebView webView) {
        super.initialize(host, webView);
        // cacheMap is created here and not at its declaration, so onReset and every handler that
        // reads it depend on initialize having run first.
        this.cacheMap = new HashMap<String, Object>();
        this.activity = getActivity();
    }

    @Override
    public void onReset() {
        super.onReset();
        // Drops every cached keyboard and per-input value, so the next show for any id builds a
        // new keyboard.
        cacheMap.clear();
    }

    /**
     * The type and max length fields are read with getInt, so a request missing either throws
     * JSONException before the keyboard is set up.
     */
    private XIBKeyboard newDalreLiaWithId(Context context, JSONObject data) throws JSONException {
        final XIBKeyboard keyboard = new XIBKeyboard(context, null);
        int type = data.getInt(StringTable.get(18291));
        String str = data.has(StringTable.get(18292)) ? data.getString(StringTable.get(18292)) : StringTable.get(18293);
        String account = JsonUtils2.optStringOr(data, StringTable.get(18294), StringTable.get(18293));
        if (StringUtils2.isNotEmpty(account)) {
            // Keyed by identity hash code so getTransPwdLevel can look the account up from the
            // keyboard alone.
            accountMap.put(accountKey(keyboard), account);
        }
        // Registers this plugin as the keyboard's callback, which routes its events to
        // safeKeyBoardString and safeKeyBoardWillHide.
        keyboard.setCallBack(this);
        keyboard.setWatchOutside(true);
        keyboard.setScrollView(getWebview());
        keyboard.setMaxLength(data.getInt(StringTable.get(18295)));
        keyboard.setButtonPress(false);
        // default Regex
        keyboard.setInputRegex(StringTable.get(18296));
        // set keyboard type
        keyboard.setKeyboardType(type);
        // Type 0 is an encrypted full keyboard, 1 an encrypted number pad, 2 to 4 plain number
        // pads that differ only in pad type, and any other value a plain keyboard with no pad
        // settings.
        switch (type) {
            case 0:// full keyboard
                keyboard.setEncrypt(true);
                if (ThemeProvider.getInstance().getThemeType() == ThemeType.OLD) {
                    keyboard.setReorder(DalreLiaEdit.o);
                } else {
                    keyboard.setReorder(DalreLiaEdit.q);
                }
                if (StringUtils2.isNotEmpty(account)) {
                    keyboard.setAccount(account);
                }
                break;
            case 1:// encrypted number pad
                keyboard.setEncrypt(true);
                keyboard.useNumberPad(true);
                keyboard.setNumberPadType(DalreLiaEdit.r);
                // For type 1, an account takes precedence; without one, a non-empty str is joined
                // to DEFAULT_PWD_REGEX with a table separator, and otherwise DEFAULT_PWD_REGEX is
                // used alone.
                if (StringUtils2.isNotEmpty(account)) {
                    keyboard.setAccount(account);
                } else if (StringUtils2.isNotEmpty(str)) {
                    keyboard.setMatchRegex(DEFAULT_PWD_REGEX + StringTable.get(18297) + str);
                } else {
                    keyboard.setMatchRegex(DEFAULT_PWD_REGEX);
                }
                // old theme
                if (ThemeProvider.getInstance().getThemeType() == ThemeType.OLD) {
                    keyboard.setReorder(DalreLiaEdit.o);
                } else {
                    keyboard.setReorder(DalreLiaEdit.p);
                }
                break;
            case 2:// plain number pad
                keyboard.setEncrypt(false);
                keyboard.useNumberPad(true);
                keyboard.setNumberPadType(DalreLiaEdit.r);
                break;
            case 3:// plain number pad
                keyboard.setEncrypt(false);
                keyboard.useNumberPad(true);
                keyboard.setNumberPadType(DalreLiaEdit.s);
                break;
            case 4:// plain number pad
                keyboard.setEncrypt(false);
                keyboard.useNumberPad(true);
                keyboard.setNumberPadType(DalreLiaEdit.t);
                break;
            default:
                keyboard.setEncrypt(false);
                break;
        }
        // Synchronized textbox
        if (ActionManager.getInstance().isSynEnabled()) {
            // Synchronization SDK
            keyboard.setinitFinishAction(new InitFinishListener() {
                @Override
                public void initFinishActionFunction() {
                    // Posts the start to the activity handler and starts only if this keyboard is
                    // still current, so one replaced by a later show before its init finished
                    // stays idle.
                    getActivity().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.info(PLUGIN_NAME, keyboard.toString() + StringTable.get(21845));
                            if (currentPgvc == keyboard) {
                                keyboard.StartDalreLiaKeyBoard();
                            }
                        }
                    });
                }
            });
            keyboard.setSynKeyboardInput(new KeyboardInputListener() {
                @Override
                public void synKeyboardInput(String keycode) {
                    // One keycode triggers the same guarded start as init finishing, a second is
                    // ignored, and any other keycode does nothing.
                    if (StringTable.get(798).equals(keycode)) {
                        getActivity().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                Logger2.info(PLUGIN_NAME, keyboard.toString() + StringTable.get(18430));
                                if (currentPgvc == keyboard) {
                                    keyboard.StartDalreLiaKeyBoard();
                                }
                            }
                        });
                    } else if (StringTable.get(799).equals(keycode)) {
                        // ignored
                    }
                }
            });
        } else {
            // Directly start keyboard
            keyboard.setinitFinishAction(new InitFinishListener() {
                @Override
                public void initFinishActionFunction() {
                    // Without synchronization the keyboard starts as soon as its init finishes,
                    // with the same check that it is still current.
                    getActivity().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.info(PLUGIN_NAME, keyboard.toString() + StringTable.get(12571));
                            if (currentPgvc == keyboard) {
                                keyboard.StartDalreLiaKeyBoard();
                            }
                        }
                    });
                }
            });
        }
        // showSafeKeyboard makes the same dispatch when it reuses a cached keyboard, with a
        // different result payload.
        PluginDispatcher.invokeChecked(this, 1044, activity, keyboard, JsonUtils2.createResult(StringTable.get(18298), StringTable.get(18299)));
        return keyboard;
    }

    @SuppressLint("NewApi")
    private boolean showSafeKeyboard(JSONObject data, final CallbackContext callbackContext)
            throws JSONException {

        // The input id is required; it becomes the key for the keyboard and for its cached values.
        currentInputId = data.getString(StringTable.get(18319));
        final String LEVEL = currentInputId + StringTable.get(18320);
        final String TYPE = currentInputId + StringTable.get(18321);
        // Replaces any earlier callback, so a previously shown input stops receiving updates.
        mcallback = callbackContext;

        String refresh = JsonUtils2.optStringOr(data, StringTable.get(18322), StringTable.get(18323));
        // When the refresh field equals the table value, the cached keyboard for this id is
        // stopped and removed together with its level and type entries, which forces a fresh build
        // below.
        if (StringTable.get(18324).equals(refresh)) {
            XIBKeyboard safe = (XIBKeyboard) cacheMap.remove(currentInputId);
            if (safe != null) {
                safe.StopDalreLiaKeyBoard();
                Logger2.info(PLUGIN_NAME, safe.toString() + StringTable.get(18325));
            }
            this.cacheMap.remove(LEVEL);
            this.cacheMap.remove(TYPE);
        }
        currentPgvc = (XIBKeyboard) this.cacheMap.get(currentInputId);
        final int currentYPos = data.getInt(StringTable.get(18326));
        final int contentHeight = data.getInt(StringTable.get(18327));
        // A new keyboard starts through its init-finish listener, and its page scroll waits 500
        // ms; a cached keyboard is dispatched, scrolled and started at once.
        if (currentPgvc == null) {
            currentPgvc = newDalreLiaWithId(this.activity, data);
            cacheMap.put(currentInputId, currentPgvc);
            activity.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollWebview(currentYPos, contentHeight);
                }
            }, 500);
        } else {
            PluginDispatcher.invokeChecked(this, 1044, activity, currentPgvc, JsonUtils2.createResult(StringTable.get(18328), StringTable.get(18329)));
            scrollWebview(currentYPos, contentHeight);
            currentPgvc.StartDalreLiaKeyBoard();
        }
        if (ActionManager.getInstance().isConfirmFont()) {
            currentPgvc.setTypeface(XibApplication.getInstance().getString(R.string.string_confirm));
        }

        String text = JsonUtils2.optStringOr(data, StringTable.get(18330), null);
        // Preset text puts the cursor at its end, for example text "1234" gives selection 4.
        if (text != null) {
            currentPgvc.setText(text);
            currentPgvc.setSelection(text.length());
        }
        return true;
    }

    private boolean hideSafeKeyboard(JSONObject data, final CallbackContext callbackContext) {
        // With no current keyboard, nothing is sent on any callback and the action still reports
        // success.
        if (currentPgvc == null) {
            Logger2.debug(PLUGIN_NAME, StringTable.get(18290));
            return true;
        }
        // currentPgvc is read when the runnable runs on the UI thread, not when it is posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentPgvc.StopDalreLiaKeyBoard();
            }
        });
        if (mcallback != null) {
            // keepCallback false closes the callback that showSafeKeyboard stored.
            NativeCall native1 = new NativeCall(NativeCall.Status.OK);
            native1.setKeepCallback(false);
            mcallback.send(native1);
        }
        return true;
    }

    private void onScrollWebView(final int currentYPos, int contentHeight) {
        // A zero content height sets the scroll directly to currentYPos and resets the layout
        // shift.
        if (contentHeight == 0) {
            getWebview().setScrollY(currentYPos);
            scrollWebviewLayout(0, 0);
            return;
        }
        int maxHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // A non-positive offset scrolls the webview by that amount relative to its current scroll,
        // and a positive one shifts the activity layout instead.
        if (currentYPos <= 0) {
            int currentScrollY = getWebview().getScrollY();
            getWebview().setScrollY(currentScrollY + currentYPos);
        } else {
            scrollWebviewLayout(currentYPos, contentHeight);
        }
    }

    private void scrollWebviewLayout(final int currentYPos, final int contentHeight) {
        // A zero height is a reset: the flag is cleared 100 ms later, while a non-zero height sets
        // it at once; in both cases the activity receives the offset and height.
        if (contentHeight == 0) {
            activity.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webviewLayoutMoved = false;
                }
            }, 100);
        } else {
            webviewLayoutMoved = true;
        }
        activity.onScrollChanged(currentYPos, contentHeight);
    }

    private void scrollWebview(int currentYPos, int contentHeight) {
        final DisplayMetrics metric = activity.getResources().getDisplayMetrics();
        // Converts the webview height from pixels to dp; the added 0.5 rounds it when it is later
        // truncated to int.
        float h = getWebview().getHeight() / metric.density + 0.5f;
        float remainedHeight = h - currentYPos;
        if (contentHeight == 0) {
            contentHeight = (int) h;
        }
        // An input lying below the content height is treated as having no room left under it.
        if (currentYPos > contentHeight) {
            remainedHeight = 0.0f;
        }
        // Modify page
        if (remainedHeight < XIBKeyboard.keyboardHeightDp) {
            beforeShowScrolled = getWebview().getScrollY();
            webviewMoved = (int) (metric.density * (XIBKeyboard.keyboardHeightDp - remainedHeight));
            onScrollWebView(webviewMoved, contentHeight);
        } else {
            // Enough room: the state is cleared so the hide callback restores nothing.
            webviewMoved = 0;
            beforeShowScrolled = 0;
            webviewLayoutMoved = false;
        }
    }

    /**
     * Encrypted password
     */
    private boolean obtainPwdEncrypteStr(JSONObject data, CallbackContext callbackContext)
            throws JSONException {
        // The input ids arrive as a JSON array encoded in a string field.
        JSONArray cipherkeys = new JSONArray(data.getString(StringTable.get(18300)));
        String rsaModulus = data.optString(StringTable.get(18301));
        boolean isEncrypt = true;
        // When the first key field is empty, a second field is used instead, and key encryption is
        // turned off unless the configured value equals one of two table strings.
        if (TextUtils.isEmpty(rsaModulus)) {
            rsaModulus = data.optString(StringTable.get(18302));
            String net_mode = XibApplication.getInstance().getConfig(StringTable.get(18303),
                    StringTable.get(18304));
            if (!StringTable.get(18305).equals(net_mode)
                    && !StringTable.get(18306).equals(net_mode)) {
                isEncrypt = false;
            }
        }
        String cipherKey = data.getString(StringTable.get(18307));
        // A missing key or cipher key is answered with a localized error, and the action still
        // returns true.
        if (StringUtils2.isEmpty(rsaModulus) || StringUtils2.isEmpty(cipherKey)) {
            callbackContext.error(JsonUtils2.errorResult(activity
                    .getString(R.string.encrypt_param_illegal)));
            return true;
        }
        if (isEncrypt) {
            rsaModulus = KeyUtils.encryptKey(rsaModulus);
        }
        JSONObject hashPwdMap = new JSONObject();
        // Ids with no cached keyboard are logged and skipped, so they are absent from the result
        // object.
        for (int i = 0; i < cipherkeys.length(); i++) {
            XIBKeyboard tempPg = (XIBKeyboard) cacheMap.get(cipherkeys.getString(i));
            if (null == tempPg) {
                Logger2.debug(PLUGIN_NAME,
                        StringTable.get(18308) + cipherkeys.getString(i)
                        + StringTable.get(18309));
                continue;
            }
            tempPg.setCipherKey(cipherKey);
            tempPg.setPublicKey(rsaModulus);
            tempPg.setEccKey(rsaModulus);
            String txtEncrypted = null;
            // This field is read with getInt on each found keyboard, so a missing field throws
            // only when at least one keyboard exists; when it equals 1, a trade ciphertext is
            // given only for exactly 6 characters, otherwise a fixed table string.
            if (data.getInt(StringTable.get(18310)) == 1) {
                if (tempPg.getPwdLength() == 6) {
                    txtEncrypted = tempPg.pickTradeCiphertext(isEncrypt);
                } else {
                    txtEncrypted = StringTable.get(18311);
                }
            } else {
                txtEncrypted = tempPg.pickLogoCiphertext(isEncrypt);
            }
            hashPwdMap.put(cipherkeys.getString(i), txtEncrypted);
        }
        callbackContext.success(hashPwdMap);
        return true;
    }

    /**
     * Compares the inputs of two keyboards
     */
    private boolean compareInputPwd(JSONObject data, CallbackContext callbackContext)
            throws JSONException {

        // Every outcome, including a mismatch, is sent through success with a different message;
        // only bad input is sent through error.
        if (data == null) {
            callbackContext.error(JsonUtils2.errorResult(StringTable.get(18283)));
            return true;
        }

        JSONArray cipherkeys = new JSONArray(data.getString(StringTable.get(18284)));
        // Exactly two ids are needed; any other count is an error.
        if (cipherkeys.length() != 2) {
            callbackContext.error(JsonUtils2.errorResult(StringTable.get(18285)));
            return true;
        }
        String key1 = cipherkeys.getString(0);
        String key2 = cipherkeys.getString(1);

        // The same id twice counts as equal without looking anything up.
        if (key1.equals(key2)) {
            callbackContext.success(JsonUtils2.messageResult(StringTable.get(18286)));
            return true;
        }
        XIBKeyboard pg1 = (XIBKeyboard) cacheMap.get(key1);
        XIBKeyboard pg2 = (XIBKeyboard) cacheMap.get(key2);
        // If either keyboard is missing, the result is the not-equal message.
        if ((pg1 == null) || (pg2 == null)) {
            callbackContext.success(JsonUtils2.messageResult(StringTable.get(18287)));
            return true;
        }

        if (pg1.getHashCode().equals(pg2.getHashCode())) {
            callbackContext.success(JsonUtils2.messageResult(StringTable.get(18286)));
        } else {
            callbackContext.success(JsonUtils2.messageResult(StringTable.get(18287)));
        }

        return true;
    }

    /**
     * Get the keyboard height
     */
    private boolean getKeyboardHeight(JSONObject data, CallbackContext callbackContext) {
        JSONObject jjo = new JSONObject();
        // Reports the fixed keyboard height in dp; the request data is not read.
        JsonUtils2.putValue(jjo, StringTable.get(18288),
                XIBKeyboard.keyboardHeightDp);
        callbackContext.success(jjo);
        return true;
    }

    /**
     * Matches the input of each keyboard against the given regexes
     */
    private boolean obtainRegsMatchResult(JSONObject data, CallbackContext callbackContext) {
        JSONObject result = new JSONObject();
        try {
            JSONArray cipherkeys = new JSONArray(data.getString(StringTable.get(18312)));
            JSONArray regsArray = new JSONArray(data.getString(StringTable.get(18313)));
            // Each regex entry is turned into text with toString, so entries that are not strings
            // are accepted as well.
            String[] regs = new String[regsArray.length()];
            for (int i = 0; i < regs.length; i++) {
                regs[i] = regsArray.get(i).toString();
            }

            for (int i = 0; i < cipherkeys.length(); i++) {
                XIBKeyboard safe = (XIBKeyboard) cacheMap.get(cipherkeys.getString(i));
                if (null == safe) {
                    Logger2.debug(PLUGIN_NAME,
                            StringTable.get(18314) + cipherkeys.getString(i)
                            + StringTable.get(18315));
                    continue;
                }

                // One flag per regex, in regex order; for example ids ["a"] with two regexes give
                // {"a": [flag1, flag2]}, each flag written as one of two table strings.
                boolean[] flags = safe.checkMatchByRegs(regs);
                JSONArray tempArray = new JSONArray();
                for (int j = 0; j < flags.length; j++) {
                    if (flags[j]) {
                        tempArray.put(StringTable.get(18316));
                    } else {
                        tempArray.put(StringTable.get(18317));
                    }
                }
                result.put(cipherkeys.getString(i), tempArray);
            }

            postSuccessResult(callbackContext, result);
            return true;

        } catch (JSONException e) {
            // A JSON error is reported and then answered with an empty success object, which looks
            // the same as a request that names no cached keyboards.
            ErrorLogger.report(StringTable.get(18318), e);
            postSuccessResult(callbackContext, new JSONObject());
            return true;
        }
    }
}
