/*
 * Runs an on-screen keyboard in its own WindowManager windows; with IS_ENCRYPT on, typed text is
 * kept in cipherText under a per-instance key, while the host's PasswordInput gets placeholders or
 * keys that are shown briefly and then masked. The constructor layers caller options over defaults
 * and builds the layout on a background thread in initKeyboard, which messages uiHandler so
 * INIT_FINISH_ACTION fires and the keys are first shuffled. showKeyboard does nothing until that
 * build ends. keyClickListener routes each tap by button tag to edits, shift, panel switches,
 * cursor moves or hiding. The get methods decrypt cipherText on demand and return it hashed or
 * re-encrypted with the configured keys.
 */
package cn.dalrelia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.license.StringTable;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import unnamed.InitFinishListener;
import unnamed.KeyboardActionListener;
import unnamed.KeyboardAnimation;
import unnamed.KeyboardChangeListener;
import unnamed.KeyboardFinishListener;
import unnamed.KeyboardInputListener;
import unnamed.PasswordInput;

public class SecureKeyboard {

    /**
     * Keys of the options map. setOption checks each value's type before storing it, and most
     * readers cast or unbox without a null test. Boolean and Integer options therefore must keep
     * the non-null values that initDefaultOptions puts in.
     */
    public static enum Option {
        IS_WEBVIEW, IS_PASSWORD_NEED_SHOW, IS_CLIP, IS_ENCRYPT, IS_BUTTON_NEED_PRESS, IS_NUMPAD, IS_WATCH_OUTSIDE, IS_REORDER, MAX_LENGTH, KEYBOARD_SHOW_ACTION,
        KEYBOARD_HIDE_ACTION, INPUT_REGEX, MATCH_REGEX, CIPHER_KEY, PUBLIC_KEY, ECC_KEY, IS_NEED_TEXTVIEW, IS_BUTTON_NEED_PRESS_ANIM, NUMPAD_TYPE,
        KEYBOARD_FINISH_ACTION, TYPE_BANK, INIT_FINISH_ACTION, KEYBOARD_CHANGES_ACTION, TYPE_FACE, ACCOUNT, SYN_KEYBOARD_INPUT,
    }

    /**
     * The init handler tests this bit against IS_REORDER with & to shuffle keys once the layout is
     * built. switchPanel instead calls shuffleAllKeys only when IS_REORDER equals this value
     * exactly.
     */
    public static int reorderAllKeys = DalreLiaEdit.q;
    // all keys after every character key; 3 includes reorderAllKeys' bit, so it starts shuffled too
    public static int reorderAfterInput = 3;
    /**
     * switchPanel calls shuffleNumberKeys only when IS_REORDER equals this value exactly.
     */
    public static int reorderNumberKeys = DalreLiaEdit.p;
    // when set, the keyboard window is shown with FLAG_SECURE
    public static boolean secureWindow;

    /**
     * Host context. showKeyTip and updateWebView cast it to Activity, and the window, clipboard
     * and resource lookups go through it, so it must be the Activity that hosts the input.
     */
    public Context context;
    /**
     * The host's field. It receives every accepted key, either as the key itself or as a
     * placeholder, and it takes back editText's text and selection when hideKeyboard runs in edit
     * mode.
     */
    public PasswordInput defaultInput;
    public Handler uiHandler;
    /**
     * A per-instance key from DalreLiaEncrypt.makeKey. Every Encrypt and Decrypt of cipherText
     * uses it, so cipher text from another instance is unreadable here unless it is re-encrypted
     * as restoreState does.
     */
    public int encryptKey;

    /**
     * Typed text encrypted under encryptKey, or null when empty. appendCipherText, deleteLastChar
     * and restoreState store null instead of encrypting an empty string, so readers can treat null
     * and empty alike.
     */
    public String cipherText;
    /**
     * True while setEditMode has put editText into the keyboard; hideKeyboard then copies
     * editText's content back into defaultInput.
     */
    public boolean editMode;
    public PasswordInput editTextInput;
    /**
     * Field created by initKeyboard. In edit mode it sits at child index 0 of keyboardView, and
     * editTextInput reads and writes it.
     */
    public EditText editText;

    public String webUrl;
    public WebView webView;
    /**
     * updateWebView takes a prefix of this string as long as the input, so the length of this
     * string caps how long an input it can show.
     */
    public String maskChars;
    
    /**
     * keyboardShifted marks caps lock. shiftHeld marks a one-shot shift that the next character
     * key clears. uppercase holds the current case of the letter keys. longPressing keeps the
     * repeat-delete thread looping. matchOnInput turns on MATCH_REGEX checks while typing and is
     * set true only for the amount numpad.
     */
    public boolean keyboardShowing, keyboardShifted, shiftHeld, uppercase, longPressing, matchOnInput;

    /**
     * keyboardView is the root window that showKeyboard adds. outsideTouchView is a transparent
     * full-screen window, recreated on each show when IS_WATCH_OUTSIDE is set.
     */
    public LinearLayout keyboardView, outsideTouchView;
    /**
     * Panels that initKeyboard finds inside keyboardView by tag. letterLayout, numberLayout and
     * symbolLayout are set for the full keyboard, and numpadLayout only for the numpad, so the
     * others stay null and most users test for null first.
     */
    public LinearLayout letterLayout, numberLayout, symbolLayout, numpadLayout;

    public LicenseVerifier settings;
    /**
     * Created in initKeyboard. It inflates the layout and supplies key backgrounds, so drawable
     * loading and releaseResources need initKeyboard to have run first.
     */
    public AssetLayoutInflater layoutBuilder;

    public HashMap<Option, Object> options;
    /**
     * Key preview windows currently added to WindowManager, keyed by key label, so removeKeyTip
     * can find and remove the one for a released key.
     */
    public HashMap<String, View> tipViews;
    /**
     * Labels whose preview tips hideKeyboard and each click try to remove. removeKeyTip ignores
     * labels that have no tip, so this list only needs to cover every label a tip can be shown
     * for.
     */
    public String[] keyLabels;
    /**
     * Target for cursor moves, text-view echoes and masking. It is defaultInput normally and
     * editTextInput while edit mode is on.
     */
    public PasswordInput currentInput;
    public boolean dirty, allowInput;
    /**
     * Latest thread that masks a briefly shown character after 500 ms. cancelHideThread interrupts
     * it before the next character is shown.
     */
    public Thread hideThread;
    // set by initKeyboard once keyboardView is fully built
    private volatile boolean initFinished;

    static {
        // Runs once at class initialization, before any constructor or method of this class, so it
        // precedes every StringTable.get call here.
        StringTable.init(SecureKeyboard.class, 318);
    }

    /**
     * Initial IS_REORDER value that initDefaultOptions stores. Caller options applied afterwards
     * can replace it.
     */
    public static int defaultReorderMode = DalreLiaEdit.o;

    public View.OnClickListener keyClickListener;

    public View.OnLongClickListener keyLongClickListener;

    public View.OnTouchListener touchReleaseListener;

    public View.OnTouchListener keyPreviewListener;

    public View.OnTouchListener panelTouchListener;

    /**
     * Order matters here. Defaults are put before applyOptions so that caller values override
     * them. Both come before the handler and the build thread, which read IS_REORDER, IS_NUMPAD
     * and the layout options. The keyboard cannot be shown until the build thread sets
     * initFinished. config must not be null, since applyOptions walks its entries.
     */
    public SecureKeyboard(Context hostActivity, PasswordInput pwInput, HashMap<Option, Object> config, LicenseVerifier licenseVerifier) {
        webUrl = StringTable.get(22293);
        maskChars = StringTable.get(22294);
        keyLabels = new String[] { StringTable.get(22295), StringTable.get(22296), StringTable.get(22297), StringTable.get(22298), StringTable.get(22299), StringTable.get(22300),
                StringTable.get(22301), StringTable.get(22302), StringTable.get(22303), StringTable.get(22304), StringTable.get(22305), StringTable.get(22306), StringTable.get(22307),
                StringTable.get(22308), StringTable.get(22309), StringTable.get(22310), StringTable.get(22311), StringTable.get(22312), StringTable.get(22313), StringTable.get(22314),
                StringTable.get(22315), StringTable.get(22316), StringTable.get(22317), StringTable.get(22318), StringTable.get(22319), StringTable.get(22320), StringTable.get(22321),
                StringTable.get(22322), StringTable.get(22323), StringTable.get(22324), StringTable.get(22325), StringTable.get(22326), StringTable.get(22327), StringTable.get(22328),
                StringTable.get(22329), StringTable.get(22330), StringTable.get(22331), StringTable.get(22332), StringTable.get(22333), StringTable.get(22334), StringTable.get(22335),
                StringTable.get(22336), StringTable.get(22337), StringTable.get(22338), StringTable.get(22339), StringTable.get(22340), StringTable.get(22341), StringTable.get(22342),
                StringTable.get(22343), StringTable.get(22344), StringTable.get(22345), StringTable.get(22346), StringTable.get(22347), StringTable.get(22348), StringTable.get(22349),
                StringTable.get(22350), StringTable.get(22351), StringTable.get(22352), StringTable.get(22353), StringTable.get(22354), StringTable.get(22355), StringTable.get(22356),
                StringTable.get(22357), StringTable.get(22358), StringTable.get(22359), StringTable.get(22360), StringTable.get(22361), StringTable.get(22362), StringTable.get(22363),
                StringTable.get(22364), StringTable.get(22365), StringTable.get(22366), StringTable.get(22367), StringTable.get(22368), StringTable.get(22369), StringTable.get(22370),
                StringTable.get(22371), StringTable.get(22372), StringTable.get(22373), StringTable.get(22374), StringTable.get(22375), StringTable.get(22376), StringTable.get(22377),
                StringTable.get(22378), StringTable.get(22379), StringTable.get(22380), StringTable.get(22381), StringTable.get(22382), StringTable.get(22383), StringTable.get(22384),
                StringTable.get(22385), StringTable.get(22386), StringTable.get(22387), StringTable.get(22388) };
        currentInput = null;
        editTextInput = null;
        defaultInput = null;
        context = null;
        keyboardView = null;
        outsideTouchView = null;
        letterLayout = null;
        numberLayout = null;
        symbolLayout = null;
        numpadLayout = null;
        keyClickListener = null;
        keyLongClickListener = null;
        touchReleaseListener = null;
        keyPreviewListener = null;
        panelTouchListener = null;
        options = null;
        tipViews = new HashMap<String, View>();
        keyboardShifted = false;
        shiftHeld = false;
        uppercase = false;
        longPressing = false;
        editMode = false;
        keyboardShowing = false;
        matchOnInput = false;
        cipherText = null;
        dirty = false;
        allowInput = true;
        editText = null;
        hideThread = null;
        layoutBuilder = null;
        settings = null;
        encryptKey = 0;
        this.encryptKey = DalreLiaEncrypt.makeKey();
        this.context = hostActivity;
        this.settings = licenseVerifier;
        // verify gets the host context before any layout work. initKeyboard later asks
        // settings.isVerified() to decide whether to add the title view.
        this.settings.verify(hostActivity);
        this.currentInput = pwInput;
        this.defaultInput = pwInput;
        this.initDefaultOptions();
        this.applyOptions(config);
        final String fontFace = (String) this.getOption(Option.TYPE_FACE);
        // Bound to the main looper, so the message sent from the build thread is handled on the UI
        // thread, where the finish callback and the first shuffle touch views.
        this.uiHandler = new Handler(this.context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 10001 is the message initKeyboard sends when it ends. No other what value is
                // handled.
                if (msg.what == 10001) {
                    if (SecureKeyboard.this.getOption(Option.INIT_FINISH_ACTION) != null) {
                        ((InitFinishListener) SecureKeyboard.this.getOption(Option.INIT_FINISH_ACTION)).initFinishActionFunction();
                    }
                    // Tests the reorderAllKeys bit with &, so any IS_REORDER value containing that
                    // bit shuffles once here. Both IS_NUMPAD branches call shuffleAllKeys, which
                    // itself picks the visible letter or number panel and the numpad.
                    if ((((Integer)SecureKeyboard.this.getOption(Option.IS_REORDER)).intValue() & SecureKeyboard.reorderAllKeys) != 0) {
                        if (!(boolean)(Boolean)SecureKeyboard.this.getOption(Option.IS_NUMPAD)) {
                            SecureKeyboard.this.shuffleAllKeys();
                        }
                        else {
                            SecureKeyboard.this.shuffleAllKeys();
                        }
                    }
                }
            }
        };
        // Builds the layout off the UI thread. Looper.prepare gives this thread a looper, so code
        // on it that creates a Handler does not fail for lack of one. quit is called before loop,
        // so loop returns at once and the thread ends after initKeyboard.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                initKeyboard();
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * Static, so it affects every instance, but only windows added by later showKeyboard calls. A
     * keyboard already on screen keeps its flags.
     */
    public static void setSecureWindow(final boolean secure) {
        SecureKeyboard.secureWindow = secure;
    }

    /**
     * Appending one key rebuilds the whole plain text: the method decrypts cipherText, adds input
     * at the end and encrypts the result again under encryptKey. Example: cipherText holding "ab"
     * and input "c" leave cipherText holding "abc". With no stored text and a null or empty input,
     * cipherText stays null.
     */
    public final void appendCipherText(String input) {
        if (this.cipherText != null && this.cipherText.length() > 0) {
            input = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey) + input;
        }
        if (input != null && input.length() > 0) {
            this.cipherText = DalreLiaEncrypt.Encrypt(input, this.encryptKey);
        }
        else {
            this.cipherText = null;
        }
        // The web view is refreshed only for a non-null input. updateWebView checks IS_WEBVIEW
        // again on the UI thread.
        if (input != null && (boolean)(Boolean) this.getOption(Option.IS_WEBVIEW)) {
            this.updateWebView();
        }
    }

    /**
     * Adds a preview window for a pressed key. centerX and centerY are the key's centre on screen,
     * and tipWidth and tipHeight are the tip's size; keyPreviewListener passes twice the key's
     * size. The style depends on where the key sits across the screen and how wide the tip is
     * relative to the screen.
     */
    public void showKeyTip(final String label, final int centerX, final int centerY, final int tipWidth, final int tipHeight, final int[] location) {
        final int screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        final double widthValue = screenWidth;
        final double relativeX = centerX / widthValue;
        final String rightStyle = StringTable.get(22389);
        final String leftStyle = StringTable.get(22390);
        String tipStyle;
        // Keys in the leftmost or rightmost tenth of the screen get edge styles, pinned to that
        // edge instead of centred. Example on a 1080 px screen: centerX 54 gives 0.05 and
        // leftStyle, and centerX 1026 gives 0.95 and rightStyle.
        if (relativeX > 0.0 && relativeX < 0.1) {
            tipStyle = leftStyle;
        }
        else if (relativeX > 0.9 && relativeX < 1.0) {
            tipStyle = rightStyle;
        }
        else {
            // Otherwise the tip's width ratio picks the style. Example on a 1080 px screen: a 120
            // px key gives a 240 px tip, and 240 / 1080 is about 0.222, inside 0.22 to 0.26, so
            // the first of the two styles is used. A 200 px tip (0.185) gets the second.
            final double relativeWidth = tipWidth / widthValue;
            if (relativeWidth > 0.22 && relativeWidth < 0.26) {
                tipStyle = StringTable.get(22391);
            }
            else {
                tipStyle = StringTable.get(22392);
            }
        }
        final View tipView = new TipView(this.context, label, tipWidth, tipHeight, tipStyle, location);
        // Stored before the window is added, so removeKeyTip can find the tip by its label.
        this.tipViews.put(label, tipView);
        // -2 is WRAP_CONTENT for both sides. The size comes from measure(0, 0) below, which
        // measures with unspecified limits so the view reports the size it wants, ready for
        // getMeasuredWidth.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2, 2, 8216, 1);
        // 51 is Gravity.TOP | Gravity.LEFT (48 + 3), so params.x and params.y are offsets from the
        // screen's top-left corner.
        params.gravity = 51;
        tipView.measure(0, 0);
        // the tip is placed slightly differently on matching device models
        final boolean modelMatches = this.getDeviceModel().contains(StringTable.get(22393));
        final String windowService = StringTable.get(22394);
        // Example on a 1080 px screen: a left tip sits at x = 8 (1080 × 0.008). A right tip of
        // measured width 200 ends 8 px from the edge here (x = 872) but 10 px from it otherwise (x
        // = 870). A centred tip for centerX 540 starts at 540 − 100 = 440.
        if (modelMatches) {
            if (tipStyle.equals(leftStyle)) {
                params.x = (int) (widthValue * 0.008);
            }
            else if (tipStyle.equals(rightStyle)) {
                params.x = screenWidth - tipView.getMeasuredWidth() - (int) (widthValue * 0.008);
            }
            else {
                params.x = centerX - tipView.getMeasuredWidth() / 2;
            }
            // Example: with centerY 1500 and a measured height of 200, y = 1500 − 192 = 1308 here,
            // while other models use y = 1500 − 200 = 1300.
            params.y = (int) (centerY - tipView.getMeasuredHeight() * 0.96);
            ((WindowManager) this.context.getSystemService(windowService)).addView(tipView, params);
        }
        else {
            if (tipStyle.equals(leftStyle)) {
                params.x = (int) (widthValue * 0.008);
            }
            else if (tipStyle.equals(rightStyle)) {
                params.x = screenWidth - tipView.getMeasuredWidth() - (int) (widthValue * 0.01);
            }
            else {
                params.x = centerX - tipView.getMeasuredWidth() / 2;
            }
            params.y = centerY - tipView.getMeasuredHeight();
            ((WindowManager) this.context.getSystemService(windowService)).addView(tipView, params);
        }
    }

    /**
     * Walks a panel tree depth-first and wires each Button and ImageButton to the shared
     * listeners. initListeners must run first, because the fields are read at bind time and later
     * changes to them do not reach keys already bound. Every bound key needs a non-null tag, since
     * the tag is compared with equals.
     */
    public final void bindKeyListeners(final LinearLayout panel) {
        // The final pass reads index getChildCount(). There getChildAt returns null and neither
        // instanceof test matches, so that pass does nothing.
        for (int i = 0; i <= panel.getChildCount(); ++i) {
            if (panel.getChildAt(i) instanceof LinearLayout) {
                this.bindKeyListeners((LinearLayout) panel.getChildAt(i));
            }
            else if (panel.getChildAt(i) instanceof Button || panel.getChildAt(i) instanceof ImageButton) {
                panel.getChildAt(i).setOnClickListener(this.keyClickListener);
                panel.getChildAt(i).setOnTouchListener(this.keyPreviewListener);
                // Keys with this tag also repeat on long press. setOnTouchListener keeps only the
                // last listener, so on these keys touchReleaseListener replaces keyPreviewListener
                // and they show no preview tip.
                if (panel.getChildAt(i).getTag().equals(StringTable.get(22395))) {
                    panel.getChildAt(i).setOnLongClickListener(this.keyLongClickListener);
                    panel.getChildAt(i).setOnTouchListener(this.touchReleaseListener);
                }
                // The row or panel holding the key gets panelTouchListener. It is set once per key
                // but always to the same value.
                panel.setOnTouchListener(this.panelTouchListener);
            }
        }
    }

    /**
     * Redraws the shift key for the current keyboardShifted value, with landscape or portrait
     * drawables (orientation 2 is landscape). With IS_BUTTON_NEED_PRESS it builds a two-state
     * background. The android.R.attr.state_pressed set is added before the empty set because
     * StateListDrawable uses the first matching entry, and the empty set matches every state. The
     * shift handler calls this before flipping keyboardShifted, so the drawable follows the value
     * the flag had before the tap.
     */
    public final void updateShiftBackground() {
        if (this.letterLayout != null) {
            final Button shiftKey = (Button) this.letterLayout.findViewWithTag(StringTable.get(22396));
            final boolean btnPress = (boolean) (Boolean) this.getOption(Option.IS_BUTTON_NEED_PRESS);
            if (btnPress) {
                final StateListDrawable background = new StateListDrawable();
                if (this.context.getResources().getConfiguration().orientation == 2) {
                    background.addState(new int[] { 16842919 },
                        layoutBuilder.loadDrawable(this.keyboardShifted ? StringTable.get(22401) : StringTable.get(22402)));
                    background.addState(new int[0],
                        layoutBuilder.loadDrawable(this.keyboardShifted ? StringTable.get(22397) : StringTable.get(22398)));
                    shiftKey.setBackgroundDrawable(background);
                }
                else {
                    background.addState(new int[] { 16842919 },
                        layoutBuilder.loadDrawable(this.keyboardShifted ? StringTable.get(22403) : StringTable.get(22404)));
                    background.addState(new int[0],
                        layoutBuilder.loadDrawable(this.keyboardShifted ? StringTable.get(22399) : StringTable.get(22400)));
                    shiftKey.setBackgroundDrawable(background);
                }
            }
            else {
                if (this.context.getResources().getConfiguration().orientation == 2) {
                    shiftKey.setBackgroundDrawable(
                        layoutBuilder.loadDrawable(this.keyboardShifted ? StringTable.get(22397) : StringTable.get(22398)));
                }
                else {
                    shiftKey.setBackgroundDrawable(
                        layoutBuilder.loadDrawable(this.keyboardShifted ? StringTable.get(22399) : StringTable.get(22400)));
                }
            }
        }
    }

    /**
     * Flips every single-character letter key, except the key tagged with StringTable entry 22405,
     * between lower and upper case. It changes the tag as well as the text because
     * keyClickListener sends the tag. The caps key background is chosen from uppercase before the
     * flag flips at the end. Example: with uppercase false, the keys become upper case, the caps
     * key gets the second drawable of each pair, and then uppercase becomes true. Each row must be
     * a LinearLayout.
     */
    public final void toggleCase() {
        if (this.letterLayout != null) {
            for (int rowIndex = 0; rowIndex <= this.letterLayout.getChildCount() - 1; ++rowIndex) {
                final LinearLayout keyRow = (LinearLayout) this.letterLayout.getChildAt(rowIndex);
                for (int keyIndex = 0; keyIndex <= keyRow.getChildCount() - 1; ++keyIndex) {
                    if (keyRow.getChildAt(keyIndex) instanceof Button && !keyRow.getChildAt(keyIndex).getTag().equals(StringTable.get(22405)) && ((String) keyRow.getChildAt(keyIndex).getTag()).length() <= 1) {
                        final Button keyButton = (Button) keyRow.getChildAt(keyIndex);
                        if (this.uppercase) {
                            keyButton.setText(keyButton.getText().toString().toLowerCase());
                            keyButton.setTag(keyButton.getTag().toString().toLowerCase());
                        }
                        else {
                            keyButton.setText(keyButton.getText().toString().toUpperCase());
                            keyButton.setTag(keyButton.getTag().toString().toUpperCase());
                        }
                    }
                }
            }
            final Button capsKey = (Button) this.letterLayout.findViewWithTag(StringTable.get(22406));
            final boolean btnPress2 = (boolean) (Boolean) this.getOption(Option.IS_BUTTON_NEED_PRESS);
            if (btnPress2) {
                final StateListDrawable background = new StateListDrawable();
                if (this.context.getResources().getConfiguration().orientation == 2) {
                    background.addState(new int[] { 16842919 },
                        layoutBuilder.loadDrawable(this.uppercase ? StringTable.get(22411) : StringTable.get(22412)));
                    background.addState(new int[0],
                        layoutBuilder.loadDrawable(this.uppercase ? StringTable.get(22407) : StringTable.get(22408)));
                    capsKey.setBackgroundDrawable(background);
                }
                else {
                    background.addState(new int[] { 16842919 },
                        layoutBuilder.loadDrawable(this.uppercase ? StringTable.get(22413) : StringTable.get(22414)));
                    background.addState(new int[0],
                        layoutBuilder.loadDrawable(this.uppercase ? StringTable.get(22409) : StringTable.get(22410)));
                    capsKey.setBackgroundDrawable(background);
                }
            }
            else if (this.context.getResources().getConfiguration().orientation == 2) {
                capsKey.setBackgroundDrawable(
                    layoutBuilder.loadDrawable(this.uppercase ? StringTable.get(22407) : StringTable.get(22408)));
            }
            else {
                capsKey.setBackgroundDrawable(
                    layoutBuilder.loadDrawable(this.uppercase ? StringTable.get(22409) : StringTable.get(22410)));
            }
            this.uppercase = !this.uppercase;
        }
    }

    /**
     * Shows one of the letter, number and symbol panels by token, then reshuffles according to
     * IS_REORDER. Panels change only when all three exist, which is the full keyboard. A token
     * matching none of the three leaves the panels as they were. Shuffling comes after the switch
     * because the shuffle methods touch only the letter or number panel in view.
     */
    public final void switchPanel(final String token) {
        final WindowManager wm = (WindowManager) this.context.getSystemService(StringTable.get(22415));
        final int displayHeight = wm.getDefaultDisplay().getHeight();
        final int panelHeight = this.measureKeyboardHeight();
        if (this.letterLayout != null && this.numberLayout != null && this.symbolLayout != null) {
            final TranslateAnimation animIn2 = new TranslateAnimation(0.0f, 0.0f, (float) displayHeight, (float) panelHeight);
            animIn2.setDuration(3000L);
            if (token.equals(StringTable.get(22416))) {
                // 0 is View.VISIBLE and 8 is View.GONE, so the hidden panels take no space and a
                // single panel shows.
                this.letterLayout.setVisibility(0);
                this.numberLayout.setVisibility(8);
                this.symbolLayout.setVisibility(8);
            }
            else if (token.equals(StringTable.get(22417))) {
                this.letterLayout.setVisibility(8);
                this.numberLayout.setVisibility(0);
                this.symbolLayout.setVisibility(8);
            }
            else if (token.equals(StringTable.get(22418))) {
                this.letterLayout.setVisibility(8);
                this.numberLayout.setVisibility(8);
                this.symbolLayout.setVisibility(0);
            }
        }
        ((Boolean) this.getOption(Option.IS_NUMPAD)).booleanValue();
        // These tests use ==, unlike the & test in uiHandler, so only an IS_REORDER equal to
        // reorderAllKeys or to reorderNumberKeys reshuffles on a switch.
        if ((int) (Integer) this.getOption(Option.IS_REORDER) == SecureKeyboard.reorderAllKeys) {
            this.shuffleAllKeys();
        }
        if ((int) (Integer) this.getOption(Option.IS_REORDER) == SecureKeyboard.reorderNumberKeys) {
            this.shuffleNumberKeys();
        }
    }

    /**
     * Passes type and data to the KEYBOARD_CHANGES_ACTION listener if one is set; otherwise does
     * nothing.
     */
    public void notifyKeyboardChange(final int type, final String data) {
        if (this.getOption(Option.KEYBOARD_CHANGES_ACTION) != null) {
            ((KeyboardChangeListener) this.getOption(Option.KEYBOARD_CHANGES_ACTION)).onKeyboardChange(type, data);
        }
    }

    /**
     * Decides whether a key may be added. String.matches tests the whole string, so a key must
     * fully match INPUT_REGEX, and with no INPUT_REGEX every key is accepted. Example: INPUT_REGEX
     * "[0-9]" accepts "7" and refuses "a".
     */
    public final boolean matchesInput(final String input) {
        if (this.getOption(Option.INPUT_REGEX) == null) {
            return true;
        }
        if (!input.matches((String) this.getOption(Option.INPUT_REGEX))) {
            return false;
        }
        // Only the amount numpad sets matchOnInput. Then the text typed so far plus the new key
        // must match MATCH_REGEX, and with no text yet the key equal to StringTable entry 22419 is
        // refused. Example: MATCH_REGEX "\d{0,3}" with "12" typed accepts "3" but refuses "a".
        if (this.matchOnInput && this.getOption(Option.MATCH_REGEX) != null) {
            if (this.currentInput.getInputText().length() > 0) {
                if (!(this.currentInput.getInputText() + input).matches((String) this.getOption(Option.MATCH_REGEX))) {
                    return false;
                }
            }
            else if (input.equals(StringTable.get(22419))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the full current text against MATCH_REGEX and returns true when none is set. With
     * IS_ENCRYPT the text comes from cipherText, and an empty input gives false without testing
     * the pattern, even one that matches the empty string. Without IS_ENCRYPT, currentInput's
     * visible text is tested.
     */
    public boolean isMatchRegexValid() {
        if (this.getOption(Option.MATCH_REGEX) == null) {
            return true;
        }
        String inputText = null;
        if ((boolean) (Boolean) this.getOption(Option.IS_ENCRYPT)) {
            if (this.cipherText != null && this.cipherText.length() > 0) {
                inputText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            }
            else {
                return false;
            }
        }
        else {
            inputText = this.currentInput.getInputText();
        }
        return inputText.matches((String) this.getOption(Option.MATCH_REGEX));
    }

    /**
     * Tests the current text against each pattern in turn and returns one result per pattern, at
     * the same index. With no text (encrypted mode with empty cipherText) every entry stays false,
     * and an empty pattern array gives an empty result. Example: patterns {"\d+", "[a-z]+"} with
     * text "123" give {true, false}.
     */
    public boolean[] matchEachRegex(final String[] patterns) {
        boolean[] results = new boolean[0];
        if (patterns.length > 0) {
            results = new boolean[patterns.length];
        }
        String inputText = null;
        if ((boolean) (Boolean) this.getOption(Option.IS_ENCRYPT)) {
            if (this.cipherText != null && this.cipherText.length() > 0) {
                inputText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            }
        }
        else {
            inputText = this.currentInput.getInputText();
        }
        if (inputText != null) {
            for (int idx = 0; idx < patterns.length; ++idx) {
                results[idx] = inputText.matches(patterns[idx]);
            }
        }
        return results;
    }

    /**
     * Acts only when IS_CLIP is false; its default is true. It then replaces the primary clip with
     * one whose label and text are the same placeholder string. With IS_CLIP true the clipboard is
     * left as it is.
     */
    @SuppressLint({ "NewApi" })
    public void clearClipboard() {
        if (!(boolean)(Boolean) this.getOption(Option.IS_CLIP)) {
            final ClipboardManager clipboardManager = (ClipboardManager) this.context
                .getSystemService(StringTable.get(22420));
            final String placeholder = StringTable.get(22421);
            final ClipData clipData = ClipData.newPlainText(placeholder, placeholder);
            clipboardManager.setPrimaryClip(clipData);
            clipboardManager.setPrimaryClip(clipData);
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    /**
     * Drops the stored cipher text and resets editText. defaultInput is not touched.
     */
    public void clearText() {
        this.cipherText = null;
        if (this.editText != null) {
            this.editText.setText((CharSequence) StringTable.get(22422));
        }
    }

    /**
     * Removes the last character by decrypting, cutting one character and encrypting again.
     * Example: "abc" becomes "ab", while "a" becomes empty, so cipherText is set to null. With
     * cipherText already null nothing changes and the web view is not refreshed.
     */
    public final void deleteLastChar() {
        String text = null;
        if (this.cipherText != null) {
            final String decryptedText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            text = decryptedText.substring(0, decryptedText.length() - 1);
        }
        if (text != null && text.length() > 0) {
            this.cipherText = DalreLiaEncrypt.Encrypt(text, this.encryptKey);
        }
        else {
            this.cipherText = null;
        }
        if (text != null && (boolean)(Boolean) this.getOption(Option.IS_WEBVIEW)) {
            this.updateWebView();
        }
    }

    /**
     * Removes the keyboard windows and notifies listeners. It must follow a showKeyboard that
     * added them: keyboardShowing is not checked, and WindowManager.removeView throws for a view
     * it does not hold. IS_WATCH_OUTSIDE must also have the value it had at show time, since it
     * decides whether outsideTouchView is removed.
     */
    public void hideKeyboard() {
        // The input is told first, even before the layout is built; in that case the rest of the
        // method is skipped.
        this.currentInput.onKeyboardHide();
        if (this.keyboardView != null) {
            if ((boolean)(Boolean) this.getOption(Option.IS_BUTTON_NEED_PRESS_ANIM)) {
                for (int idx = 0; idx < this.keyLabels.length; ++idx) {
                    this.removeKeyTip(this.keyLabels[idx]);
                }
            }
            // In edit mode the text and selection typed in editText are copied back into
            // defaultInput before the window goes, so the host field ends up with the edited
            // content. editMode itself stays true.
            if (this.editMode) {
                final String text = this.editTextInput.getInputText();
                if (text != null) {
                    this.defaultInput.clear();
                    this.defaultInput.addText(text);
                }
                else {
                    this.defaultInput.clear();
                }
                this.defaultInput.selectRange(this.editTextInput.getSelectionLower(), this.editTextInput.getSelectionUpper());
            }
            ((WindowManager) this.context.getSystemService(StringTable.get(22423))).removeView((View) this.keyboardView);
            if ((boolean)(Boolean) this.getOption(Option.IS_WATCH_OUTSIDE)) {
                ((WindowManager) this.context.getSystemService(StringTable.get(22423))).removeView((View) this.outsideTouchView);
            }
            this.keyboardShowing = false;
            if (this.getOption(Option.KEYBOARD_HIDE_ACTION) != null) {
                ((KeyboardActionListener) this.getOption(Option.KEYBOARD_HIDE_ACTION)).onAction();
            }
        }
    }

    /**
     * Like the other cipher getters below, it decrypts cipherText only for this call and hands the
     * plain text to DalreLiaEncrypt. It returns null when there is no text or a needed option is
     * missing; here CIPHER_KEY is the key given to AESEncrypt. With IS_ENCRYPT off the key handler
     * never calls appendCipherText, so these getters return null unless cipherText was set some
     * other way.
     */
    public String getAesCipher() {
        if (this.cipherText != null && this.cipherText.length() > 0 && this.getOption(Option.CIPHER_KEY) != null) {
            final String plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            return DalreLiaEncrypt.AESEncrypt(plainText, (String) this.getOption(Option.CIPHER_KEY));
        }
        return null;
    }

    /**
     * Needs both CIPHER_KEY and PUBLIC_KEY, which are passed with the plain text to
     * paddedRsaAesEncrypt.
     */
    public String getPublicKeyCipherG() {
        if (this.cipherText != null && this.cipherText.length() > 0 && this.getOption(Option.CIPHER_KEY) != null && this.getOption(Option.PUBLIC_KEY) != null) {
            final String plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            return DalreLiaEncrypt.paddedRsaAesEncrypt(plainText, (String) this.getOption(Option.CIPHER_KEY), (String) this.getOption(Option.PUBLIC_KEY));
        }
        return null;
    }

    /**
     * Returns null for a null key, for a key never put and for a key stored with null, so callers
     * cannot tell these cases apart. INIT_FINISH_ACTION and KEYBOARD_FINISH_ACTION have no default
     * entry and read as null until set.
     */
    public Object getOption(final Option key) {
        Object result = null;
        if (key != null && this.options.containsKey(key)) {
            result = this.options.get(key);
        }
        return result;
    }

    /**
     * Returns 0 before the layout exists. measure(0, 0) uses unspecified limits, so the height is
     * what the view wants, not its current size on screen.
     */
    public int measureKeyboardHeight() {
        int height = 0;
        if (this.keyboardView != null) {
            this.keyboardView.measure(0, 0);
            height = this.keyboardView.getMeasuredHeight();
        }
        return height;
    }

    /**
     * Needs CIPHER_KEY, ECC_KEY and ACCOUNT. All three and the plain text go to
     * sm2LogonSm4Encrypt; if any is missing the result is null.
     */
    public String getEccAccountCipher() {
        if (this.cipherText != null && this.cipherText.length() > 0 && this.getOption(Option.CIPHER_KEY) != null && this.getOption(Option.ECC_KEY) != null && this.getOption(Option.ACCOUNT) != null) {
            final String plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            return DalreLiaEncrypt.sm2LogonSm4Encrypt((String) this.getOption(Option.ECC_KEY), (String) this.getOption(Option.CIPHER_KEY), plainText, (String) this.getOption(Option.ACCOUNT));
        }
        return null;
    }

    /**
     * Hashes the plain text from cipherText under IS_ENCRYPT, or currentInput's visible text
     * otherwise. Returns null when that text is empty.
     */
    public String getMd5Text() {
        if ((boolean)(Boolean) this.getOption(Option.IS_ENCRYPT)) {
            if (this.cipherText != null && this.cipherText.length() > 0) {
                final String plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
                return DalreLiaEncrypt.getMd5(plainText);
            }
        }
        else {
            final String plainText = this.currentInput.getInputText();
            if (plainText != null && plainText.length() > 0) {
                return DalreLiaEncrypt.getMd5(plainText);
            }
        }
        return null;
    }

    /**
     * Starts from the fixed pair {0, 3}, which is returned unchanged when there is no text.
     * Otherwise it returns the result of passlevel on the decrypted or visible text.
     */
    public int[] getPassLevel() {
        int[] pwLevel = new int[] { 0, 3 };
        if ((boolean)(Boolean) this.getOption(Option.IS_ENCRYPT)) {
            if (this.cipherText != null && this.cipherText.length() > 0) {
                final String plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
                pwLevel = DalreLiaEncrypt.passlevel(plainText);
            }
        }
        else if (this.currentInput.getInputText().length() > 0) {
            pwLevel = DalreLiaEncrypt.passlevel(this.currentInput.getInputText());
        }
        return pwLevel;
    }

    /**
     * Unlike the other getters it does not test cipherText first, so its result for an empty input
     * depends on how Decrypt treats null.
     */
    public String getPlainText() {
        String plainText = null;
        plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
        return plainText;
    }

    /**
     * Same preconditions as getPublicKeyCipherG, but the plain text goes to rsaAesEncrypt.
     */
    public String getPublicKeyCipherB() {
        if (this.cipherText != null && this.cipherText.length() > 0 && this.getOption(Option.CIPHER_KEY) != null && this.getOption(Option.PUBLIC_KEY) != null) {
            final String plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            return DalreLiaEncrypt.rsaAesEncrypt(plainText, (String) this.getOption(Option.CIPHER_KEY), (String) this.getOption(Option.PUBLIC_KEY));
        }
        return null;
    }

    /**
     * Same preconditions as getPublicKeyCipherG, but the plain text goes to
     * rsaPublicKeyAesEncrypt.
     */
    public String getPublicKeyCipherC() {
        if (this.cipherText != null && this.cipherText.length() > 0 && this.getOption(Option.CIPHER_KEY) != null && this.getOption(Option.PUBLIC_KEY) != null) {
            final String plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            return DalreLiaEncrypt.rsaPublicKeyAesEncrypt(plainText, (String) this.getOption(Option.CIPHER_KEY), (String) this.getOption(Option.PUBLIC_KEY));
        }
        return null;
    }

    /**
     * Needs only ECC_KEY, which is the key argument of SM2Encrypt.
     */
    public String getSm2Cipher() {
        if (this.cipherText != null && this.cipherText.length() > 0 && this.getOption(Option.ECC_KEY) != null) {
            final String plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            return DalreLiaEncrypt.SM2Encrypt((String) this.getOption(Option.ECC_KEY), plainText);
        }
        return null;
    }

    /**
     * Only ECC_KEY is tested. CIPHER_KEY is passed to sm2Sm4Encrypt as stored.
     */
    public String getEccSignature() {
        if (this.cipherText != null && this.cipherText.length() > 0 && this.getOption(Option.ECC_KEY) != null) {
            final String plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            return DalreLiaEncrypt.sm2Sm4Encrypt((String) this.getOption(Option.ECC_KEY), (String) this.getOption(Option.CIPHER_KEY), plainText);
        }
        return null;
    }

    /**
     * Needs no option: any non-empty stored text is passed to SM3Encrypt.
     */
    public String getSm3Digest() {
        if (this.cipherText != null && this.cipherText.length() > 0) {
            final String plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            return DalreLiaEncrypt.SM3Encrypt(plainText);
        }
        return null;
    }

    /**
     * Needs CIPHER_KEY, which is passed as the first argument of SM4Encrypt.
     */
    public String getSm4Cipher() {
        if (this.cipherText != null && this.cipherText.length() > 0 && this.getOption(Option.CIPHER_KEY) != null) {
            final String plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            return DalreLiaEncrypt.SM4Encrypt((String) this.getOption(Option.CIPHER_KEY), plainText);
        }
        return null;
    }

    /**
     * Needs the same three options as getEccAccountCipher, but calls sm2TradeSm4Encrypt.
     */
    public String getEccAccountSignature() {
        if (this.cipherText != null && this.cipherText.length() > 0 && this.getOption(Option.CIPHER_KEY) != null && this.getOption(Option.ECC_KEY) != null && this.getOption(Option.ACCOUNT) != null) {
            final String plainText = DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey);
            return DalreLiaEncrypt.sm2TradeSm4Encrypt((String) this.getOption(Option.ECC_KEY), (String) this.getOption(Option.CIPHER_KEY), plainText, (String) this.getOption(Option.ACCOUNT));
        }
        return null;
    }

    /**
     * Fills the map only while it is still null, so it runs once per instance and never overwrites
     * caller options applied later. Every Boolean and Integer option that is unboxed elsewhere
     * gets a value here. IS_CLIP and IS_ENCRYPT start true and MAX_LENGTH starts at 100.
     */
    public final void initDefaultOptions() {
        if (this.options == null) {
            this.options = new HashMap<Option, Object>();
            this.options.put(Option.IS_WEBVIEW, false);
            this.options.put(Option.IS_PASSWORD_NEED_SHOW, false);
            this.options.put(Option.IS_CLIP, true);
            this.options.put(Option.IS_ENCRYPT, true);
            this.options.put(Option.IS_BUTTON_NEED_PRESS, false);
            this.options.put(Option.IS_NUMPAD, false);
            this.options.put(Option.IS_WATCH_OUTSIDE, false);
            this.options.put(Option.IS_REORDER, SecureKeyboard.defaultReorderMode);
            this.options.put(Option.MAX_LENGTH, 100);
            this.options.put(Option.KEYBOARD_SHOW_ACTION, null);
            this.options.put(Option.KEYBOARD_HIDE_ACTION, null);
            this.options.put(Option.INPUT_REGEX, null);
            this.options.put(Option.MATCH_REGEX, null);
            this.options.put(Option.CIPHER_KEY, null);
            this.options.put(Option.PUBLIC_KEY, null);
            this.options.put(Option.ECC_KEY, null);
            this.options.put(Option.IS_NEED_TEXTVIEW, false);
            this.options.put(Option.IS_BUTTON_NEED_PRESS_ANIM, false);
            this.options.put(Option.NUMPAD_TYPE, DalreLiaEdit.numpadTypeNumber);
            this.options.put(Option.TYPE_BANK, 0);
            this.options.put(Option.TYPE_FACE, null);
            this.options.put(Option.KEYBOARD_CHANGES_ACTION, null);
            this.options.put(Option.ACCOUNT, null);
            this.options.put(Option.SYN_KEYBOARD_INPUT, null);
        }
    }

    /**
     * Creates each listener once; later calls keep the existing objects. keyPreviewListener is
     * created only when IS_BUTTON_NEED_PRESS_ANIM is set. Otherwise it stays null and
     * bindKeyListeners installs no preview handler.
     */
    public final void initListeners() {
        if (this.keyClickListener == null) {
            this.keyClickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The tag, not the text, is the key's value. toggleCase and the shuffle
                    // methods write both together, so the tag matches what the key shows.
                    String keyword = (String) v.getTag();
                    // Any preview tip still on screen is removed on each click, whichever key it
                    // belongs to.
                    if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_BUTTON_NEED_PRESS_ANIM)) {
                        for (int idx = 0; idx < SecureKeyboard.this.keyLabels.length; ++idx) {
                            SecureKeyboard.this.removeKeyTip(SecureKeyboard.this.keyLabels[idx]);
                        }
                    }
                    // There are two closing keys. This one hides first and then reports to
                    // SYN_KEYBOARD_INPUT. The next one runs KEYBOARD_FINISH_ACTION and reports
                    // before hiding.
                    if (keyword.equals(StringTable.get(18619))) {
                        SecureKeyboard.this.hideKeyboard();
                        if (SecureKeyboard.this.getOption(Option.SYN_KEYBOARD_INPUT) != null) {
                            ((KeyboardInputListener) SecureKeyboard.this.getOption(Option.SYN_KEYBOARD_INPUT)).synKeyboardInput(keyword);
                        }
                    }
                    else if (keyword.equals(StringTable.get(18620))) {
                        if (SecureKeyboard.this.getOption(Option.KEYBOARD_FINISH_ACTION) != null) {
                            ((KeyboardFinishListener) SecureKeyboard.this.getOption(Option.KEYBOARD_FINISH_ACTION)).onFinish();
                        }
                        if (SecureKeyboard.this.getOption(Option.SYN_KEYBOARD_INPUT) != null) {
                            ((KeyboardInputListener) SecureKeyboard.this.getOption(Option.SYN_KEYBOARD_INPUT)).synKeyboardInput(keyword);
                        }
                        SecureKeyboard.this.hideKeyboard();
                    }
                    else if (!keyword.equals(StringTable.get(18621)) && !keyword.equals(StringTable.get(18622))) {
                        // Delete updates the cipher text and defaultInput, plus currentInput when
                        // IS_NEED_TEXTVIEW is set. deleteLastChar runs even without IS_ENCRYPT;
                        // then it finds cipherText null and changes nothing.
                        if (keyword.equals(StringTable.get(18623))) {
                            SecureKeyboard.this.deleteLastChar();
                            SecureKeyboard.this.defaultInput.deleteBackward();
                            if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_NEED_TEXTVIEW)) {
                                SecureKeyboard.this.currentInput.deleteBackward();
                            }
                            if (SecureKeyboard.this.getOption(Option.SYN_KEYBOARD_INPUT) != null) {
                                ((KeyboardInputListener) SecureKeyboard.this.getOption(Option.SYN_KEYBOARD_INPUT)).synKeyboardInput(keyword);
                            }
                            DalreLiaEdit.storeSynKeyboardInput(keyword);
                        }
                        else if (keyword.equals(StringTable.get(18624))) {
                            // Three-tap cycle, starting from lower case with all flags false. Tap
                            // 1: toggleCase makes the keys upper case and shiftHeld becomes true,
                            // a one-shot shift that the next character clears. Tap 2: shiftHeld
                            // goes back to false and keyboardShifted becomes true, so the keys
                            // stay upper case as caps lock. Tap 3: shiftHeld flips to true,
                            // toggleCase restores lower case, shiftHeld returns to false and
                            // keyboardShifted becomes false.
                            if (!SecureKeyboard.this.uppercase) {
                                SecureKeyboard.this.toggleCase();
                                SecureKeyboard.this.shiftHeld = !SecureKeyboard.this.shiftHeld;
                            }
                            else {
                                SecureKeyboard.this.shiftHeld = !SecureKeyboard.this.shiftHeld;
                                SecureKeyboard.this.updateShiftBackground();
                                if (SecureKeyboard.this.keyboardShifted) {
                                    SecureKeyboard.this.toggleCase();
                                    SecureKeyboard.this.shiftHeld = !SecureKeyboard.this.shiftHeld;
                                }
                                SecureKeyboard.this.keyboardShifted = !SecureKeyboard.this.keyboardShifted;
                            }
                        }
                        else if (!keyword.equals(StringTable.get(18625)) && !keyword.equals(StringTable.get(18626)) && !keyword.equals(StringTable.get(18627))) {
                            // Cursor keys move currentInput's caret. The three panel tokens from
                            // the test above go to switchPanel in the final else branch, and every
                            // other tag is treated as a character key.
                            if (keyword.equals(StringTable.get(18628))) {
                                SecureKeyboard.this.currentInput.moveCursorBack();
                            }
                            else if (keyword.equals(StringTable.get(18629))) {
                                SecureKeyboard.this.currentInput.moveCursorForward();
                            }
                            else {
                                // The length limit. For the amount numpad only the part before the
                                // first split on StringTable entry 18630 counts, and the limit is
                                // lifted once the key or the text holds entry 18631. "".split
                                // yields one empty element, so index 0 exists on empty input.
                                // Example with MAX_LENGTH 3: the integer part "123" refuses
                                // another digit. Other keyboards compare currentInput's whole
                                // length: with MAX_LENGTH 6 and six characters typed, a seventh is
                                // refused.
                                final boolean withinLimit;
                                if ((int) (Integer) SecureKeyboard.this.getOption(Option.NUMPAD_TYPE) == DalreLiaEdit.numpadTypeAmount) {
                                    withinLimit = SecureKeyboard.this.defaultInput.getInputText().toString().split(StringTable.get(18630))[0].length() < (int) (Integer) SecureKeyboard.this.getOption(Option.MAX_LENGTH) || keyword.equals(StringTable.get(18631)) || SecureKeyboard.this.defaultInput.getInputText().toString().contains(StringTable.get(18631));
                                }
                                else {
                                    withinLimit = SecureKeyboard.this.currentInput.getInputText().length() < (int) (Integer) SecureKeyboard.this.getOption(Option.MAX_LENGTH);
                                }
                                // A key that fails either test is not added, but the shuffle and
                                // one-shot shift steps after this block still run.
                                if (withinLimit && SecureKeyboard.this.matchesInput(keyword)) {
                                    // Encrypted mode. The real key goes only to cipherText, and
                                    // the fields get either a placeholder (entry 18632) or the
                                    // real key, shown briefly and masked later.
                                    if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_ENCRYPT)) {
                                        SecureKeyboard.this.appendCipherText(keyword);
                                        if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_NEED_TEXTVIEW)) {
                                            // With IS_PASSWORD_NEED_SHOW the key shows in
                                            // currentInput and is masked after 500 ms, while
                                            // defaultInput gets a placeholder. cancelHideThread
                                            // first masks the previous key at once, so only the
                                            // newest key is ever visible. Example: keys at 0 ms
                                            // and 300 ms. The second tap interrupts the first
                                            // thread mid-sleep and masks the first key then, and
                                            // the second key is masked at about 800 ms.
                                            if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_PASSWORD_NEED_SHOW)) {
                                                SecureKeyboard.this.cancelHideThread();
                                                SecureKeyboard.this.currentInput.addText(keyword);
                                                (SecureKeyboard.this.hideThread = new Thread() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            Thread.sleep(500L);
                                                            // maskInput is posted through keyboardView rather
                                                            // than called from this background thread.
                                                            SecureKeyboard.this.keyboardView.post((Runnable) new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    SecureKeyboard.this.currentInput.maskInput();
                                                                }
                                                            });
                                                        }
                                                        catch (InterruptedException e) {
                                                            // Reached when cancelHideThread interrupts the
                                                            // sleep. No mask is posted, because cancelHideThread
                                                            // has already masked the input itself.
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }).start();
                                                SecureKeyboard.this.defaultInput.addText(StringTable.get(18632));
                                            }
                                            else {
                                                SecureKeyboard.this.currentInput.addText(StringTable.get(18632));
                                                SecureKeyboard.this.defaultInput.addText(StringTable.get(18632));
                                                DalreLiaEdit.storeSynKeyboardInput(StringTable.get(18632));
                                            }
                                        }
                                        else if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_PASSWORD_NEED_SHOW)) {
                                            // Without the text view the real key goes into
                                            // defaultInput itself, and it is masked there after
                                            // 500 ms in the same way.
                                            SecureKeyboard.this.cancelHideThread();
                                            SecureKeyboard.this.defaultInput.addText(keyword);
                                            (SecureKeyboard.this.hideThread = new Thread() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Thread.sleep(500L);
                                                        SecureKeyboard.this.keyboardView.post((Runnable) new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                SecureKeyboard.this.defaultInput.maskInput();
                                                            }
                                                        });
                                                    }
                                                    catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).start();
                                        }
                                        else {
                                            SecureKeyboard.this.defaultInput.addText(StringTable.get(18632));
                                        }
                                    }
                                    else if ((int) (Integer) SecureKeyboard.this.getOption(Option.NUMPAD_TYPE) == DalreLiaEdit.numpadTypeAmount) {
                                        // Plain amount input. A first key equal to entry 18631
                                        // gets entry 18633 put in front of it. Once the text holds
                                        // 18631, another 18631, or any key when two characters
                                        // already follow the split, is replaced by entry 18621,
                                        // which caps that part at two characters.
                                        if (SecureKeyboard.this.defaultInput.getInputText().toString().length() == 0 && keyword.equals(StringTable.get(18631))) {
                                            keyword = StringTable.get(18633) + keyword;
                                        }
                                        else if (SecureKeyboard.this.defaultInput.getInputText().toString().contains(StringTable.get(18631)) && (keyword.equals(StringTable.get(18631)) || (SecureKeyboard.this.defaultInput.getInputText().toString().split(StringTable.get(18630)).length == 2 && SecureKeyboard.this.defaultInput.getInputText().toString().split(StringTable.get(18630))[1].length() == 2))) {
                                            // Entry 18621 acts as a drop marker. The same tag does
                                            // nothing when tapped, and the check below skips
                                            // adding it and skips storeSynKeyboardInput.
                                            keyword = StringTable.get(18621);
                                        }
                                        if (!keyword.equals(StringTable.get(18621))) {
                                            if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_NEED_TEXTVIEW)) {
                                                SecureKeyboard.this.currentInput.addText(keyword);
                                            }
                                            SecureKeyboard.this.defaultInput.addText(keyword);
                                            DalreLiaEdit.storeSynKeyboardInput(keyword);
                                        }
                                    }
                                    else {
                                        if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_NEED_TEXTVIEW)) {
                                            SecureKeyboard.this.currentInput.addText(keyword);
                                        }
                                        SecureKeyboard.this.defaultInput.addText(keyword);
                                        DalreLiaEdit.storeSynKeyboardInput(keyword);
                                    }
                                }
                                // Equality with reorderAfterInput reshuffles after every character
                                // key that reaches this point, accepted or not.
                                if ((int) (Integer) SecureKeyboard.this.getOption(Option.IS_REORDER) == SecureKeyboard.reorderAfterInput) {
                                    SecureKeyboard.this.shuffleAllKeys();
                                }
                                // A one-shot shift ends after one character key: the keys go back
                                // to lower case and shiftHeld is cleared.
                                if (SecureKeyboard.this.shiftHeld) {
                                    SecureKeyboard.this.shiftHeld = false;
                                    SecureKeyboard.this.toggleCase();
                                }
                            }
                        }
                        else {
                            SecureKeyboard.this.switchPanel(keyword);
                        }
                    }
                }
            };
        }
        // Starts repeat delete. A thread posts one delete to keyboardView at once and then one
        // every 100 ms, until touchReleaseListener clears longPressing on release or cancel; a key
        // held for one second deletes about ten characters. Returning false leaves the long press
        // unconsumed, so the key's click listener also runs on release.
        if (this.keyLongClickListener == null) {
            this.keyLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    SecureKeyboard.this.longPressing = true;
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                while (SecureKeyboard.this.longPressing) {
                                    SecureKeyboard.this.keyboardView.post((Runnable) new Runnable() {
                                        @Override
                                        public void run() {
                                            // Unlike the click delete, this trims the cipher text
                                            // only when IS_ENCRYPT is set.
                                            if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_ENCRYPT)) {
                                                deleteLastChar();
                                            }
                                            if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_NEED_TEXTVIEW)) {
                                                SecureKeyboard.this.currentInput.deleteBackward();
                                            }
                                            SecureKeyboard.this.defaultInput.deleteBackward();
                                        }
                                    });
                                    Thread.sleep(100L);
                                }
                            }
                            catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    return false;
                }
            };
        }
        // 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL, and either one stops the
        // repeat-delete loop. Returning false lets the view still handle the touch and fire its
        // click and long-click listeners.
        if (this.touchReleaseListener == null) {
            this.touchReleaseListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    switch (event.getAction()) {
                        case 1:
                        case 3:
                            SecureKeyboard.this.longPressing = false;
                            break;
                    }
                    return false;
                }
            };
        }
        // Shows a preview tip on press and removes it on release. action & 0xFF strips the pointer
        // index and leaves the plain action code, where 0 is down and 1 is up.
        if (this.keyPreviewListener == null && (boolean)(Boolean) this.getOption(Option.IS_BUTTON_NEED_PRESS_ANIM)) {
            this.keyPreviewListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    final String label = (String) v.getTag();
                    final int action = event.getAction();
                    switch (action & 0xFF) {
                        case 0: {
                            // Tips appear only on the full keyboard in portrait (orientation 1),
                            // for single-character keys other than entry 18726, and not while the
                            // number panel shows. IS_NUMPAD is tested first, so numberLayout,
                            // which is null on the numpad, is not read then. Example: a 90 × 120
                            // key at screen (100, 1500) gives a centre of (145, 1560) and a 180 ×
                            // 240 tip.
                            if (!(boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_NUMPAD) && label.length() == 1 && label.compareTo(StringTable.get(18726)) != 0 && !SecureKeyboard.this.numberLayout.isShown() && SecureKeyboard.this.context.getResources().getConfiguration().orientation == 1) {
                                final int[] offset = new int[2];
                                v.getLocationOnScreen(offset);
                                final int bgWidth = 2 * v.getWidth();
                                final int bgHeight = 2 * v.getHeight();
                                SecureKeyboard.this.showKeyTip(label, offset[0] + v.getWidth() / 2, offset[1] + v.getHeight() / 2, bgWidth, bgHeight, offset);
                                break;
                            }
                            break;
                        }
                        case 1: {
                            // Release has no orientation test, and removeKeyTip does nothing when
                            // no tip was added. The 30 ms sleep blocks the UI thread, so the tip
                            // stays up briefly before removal.
                            if (!(boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_NUMPAD) && label.length() == 1 && label.compareTo(StringTable.get(18726)) != 0 && !SecureKeyboard.this.numberLayout.isShown()) {
                                SystemClock.sleep(30L);
                                SecureKeyboard.this.removeKeyTip(label);
                                break;
                            }
                            break;
                        }
                    }
                    // Returning false lets the key's click handling run as well.
                    return false;
                }
            };
        }
    }

    /**
     * Builds the PasswordInput used in edit mode, which edits editText directly at its selection.
     * editText's selection start can come after its end, so each method orders the two ends first.
     * onKeyboardShow and onKeyboardHide do nothing.
     */
    public final void initEditTextInput() {
        this.editTextInput = new PasswordInput() {
            // Replaces the selected range with code: it resets the field and appends prefix, code
            // and suffix, then places the caret one past the selection start, which suits a
            // one-character code. Example: text "abcd", selection 1 to 3, code "x". The appended
            // text is "a" + "x" + "d" and the caret goes to 2.
            @Override
            public void addText(final String code) {
                if (code != null) {
                    final CharSequence editText = SecureKeyboard.this.editText.getText();
                    if (editText != null) {
                        if (editText.length() > 0) {
                            int selStart = 0;
                            int selEnd = 0;
                            if (SecureKeyboard.this.editText.getSelectionStart() < SecureKeyboard.this.editText.getSelectionEnd()) {
                                selStart = SecureKeyboard.this.editText.getSelectionStart();
                            }
                            else {
                                selStart = SecureKeyboard.this.editText.getSelectionEnd();
                            }
                            if (SecureKeyboard.this.editText.getSelectionStart() < SecureKeyboard.this.editText.getSelectionEnd()) {
                                selEnd = SecureKeyboard.this.editText.getSelectionEnd();
                            }
                            else {
                                selEnd = SecureKeyboard.this.editText.getSelectionStart();
                            }
                            SecureKeyboard.this.editText.setText((CharSequence) StringTable.get(18744));
                            SecureKeyboard.this.editText.append((CharSequence) (editText.subSequence(0, selStart) + code + editText.subSequence(selEnd, editText.length())));
                            SecureKeyboard.this.editText.setSelection(selStart + 1);
                        }
                        else {
                            // An empty field just takes the code at the end.
                            SecureKeyboard.this.editText.append((CharSequence) code);
                        }
                        if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_WEBVIEW)) {
                            SecureKeyboard.this.updateWebView();
                        }
                    }
                }
            }

            // With the caret at 0 and nothing selected there is nothing before the caret, so the
            // method returns. A selection is removed whole and the caret stays at its start;
            // otherwise the one character before the caret goes. Example: "abcd" with the caret at
            // 2 appends "a" and "cd" and moves the caret to 1.
            @Override
            public void deleteBackward() {
                int selStart = 0;
                int selEnd = 0;
                if (SecureKeyboard.this.editText.getSelectionStart() < SecureKeyboard.this.editText.getSelectionEnd()) {
                    selStart = SecureKeyboard.this.editText.getSelectionStart();
                }
                else {
                    selStart = SecureKeyboard.this.editText.getSelectionEnd();
                }
                if (SecureKeyboard.this.editText.getSelectionStart() < SecureKeyboard.this.editText.getSelectionEnd()) {
                    selEnd = SecureKeyboard.this.editText.getSelectionEnd();
                }
                else {
                    selEnd = SecureKeyboard.this.editText.getSelectionStart();
                }
                if (selStart == 0 && selStart == selEnd) {
                    return;
                }
                final CharSequence editText = SecureKeyboard.this.editText.getText();
                if (editText != null && editText.length() > 0) {
                    SecureKeyboard.this.editText.setText((CharSequence) StringTable.get(18748));
                    if (selStart != selEnd) {
                        SecureKeyboard.this.editText.append(editText.subSequence(0, selStart));
                        SecureKeyboard.this.editText.append(editText.subSequence(selEnd, editText.length()));
                        SecureKeyboard.this.editText.setSelection(selStart);
                    }
                    else {
                        SecureKeyboard.this.editText.append(editText.subSequence(0, selStart - 1));
                        SecureKeyboard.this.editText.append(editText.subSequence(selEnd, editText.length()));
                        SecureKeyboard.this.editText.setSelection(selStart - 1);
                    }
                }
                if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_WEBVIEW)) {
                    SecureKeyboard.this.updateWebView();
                }
            }

            @Override
            public void onKeyboardHide() {
            }

            // Moves one step right from the selection end and never past the last character.
            // moveCursorBack moves one step left from the selection start and never below 0.
            @Override
            public void moveCursorForward() {
                int index = SecureKeyboard.this.editText.getSelectionEnd();
                if (index < SecureKeyboard.this.editText.length()) {
                    SecureKeyboard.this.editText.setSelection(index + 1);
                }
            }

            @Override
            public void onKeyboardShow() {
            }

            @Override
            public void clear() {
                SecureKeyboard.this.editText.setText((CharSequence) StringTable.get(18745));
            }

            @Override
            public String getInputText() {
                return SecureKeyboard.this.editText.getText().toString();
            }

            @Override
            public void moveCursorBack() {
                int index = SecureKeyboard.this.editText.getSelectionStart();
                if (index > 0) {
                    SecureKeyboard.this.editText.setSelection(index - 1);
                }
            }

            @Override
            public int getSelectionLower() {
                return (SecureKeyboard.this.editText.getSelectionStart() < SecureKeyboard.this.editText.getSelectionEnd()) ? SecureKeyboard.this.editText.getSelectionStart() : SecureKeyboard.this.editText.getSelectionEnd();
            }

            // Rewrites the field as one mask string (entry 18747) per character and restores the
            // old selection. The length and selection are read before setText because resetting
            // the text moves the caret.
            @Override
            public void maskInput() {
                final int length = SecureKeyboard.this.editText.length();
                final int selStart = SecureKeyboard.this.editText.getSelectionStart();
                final int selEnd = SecureKeyboard.this.editText.getSelectionEnd();
                SecureKeyboard.this.editText.setText((CharSequence) StringTable.get(18746));
                for (int i = 0; i != length; ++i) {
                    SecureKeyboard.this.editText.append((CharSequence) StringTable.get(18747));
                }
                SecureKeyboard.this.editText.setSelection(selStart, selEnd);
            }

            @Override
            public int getSelectionUpper() {
                return (SecureKeyboard.this.editText.getSelectionStart() < SecureKeyboard.this.editText.getSelectionEnd()) ? SecureKeyboard.this.editText.getSelectionEnd() : SecureKeyboard.this.editText.getSelectionStart();
            }

            // Both arguments go to setSelection as start and end offsets.
            @Override
            public void selectRange(final int startIndex, final int len) {
                SecureKeyboard.this.editText.setSelection(startIndex, len);
            }
        };
    }

    /**
     * Builds the layout only once. Later calls skip the build but still set initFinished and send
     * message 10001 again, so INIT_FINISH_ACTION and the first shuffle repeat. IS_NUMPAD,
     * TYPE_BANK and NUMPAD_TYPE decide here which panels are found and shown, so changing them
     * after the build does not change the panels.
     */
    public final void initKeyboard() {
        if (this.keyboardView == null) {
            // layoutBuilder must exist before inflate and before updateShiftBackground or
            // toggleCase load drawables.
            this.layoutBuilder = new AssetLayoutInflater(this.context);
            if (this.context.getResources().getConfiguration().orientation == 2) {
                this.keyboardView = (LinearLayout) this.layoutBuilder.inflate(
                    ((boolean) (Boolean) this.getOption(Option.IS_NUMPAD) ? StringTable.get(22424)
                        : StringTable.get(22425)), (boolean) (Boolean) this.getOption(Option.IS_BUTTON_NEED_PRESS));
            }
            else {
                this.keyboardView = (LinearLayout) this.layoutBuilder.inflate(
                    ((boolean) (Boolean) this.getOption(Option.IS_NUMPAD) ? StringTable.get(22424)
                        : StringTable.get(22425)), (boolean) (Boolean) this.getOption(Option.IS_BUTTON_NEED_PRESS));
            }
            // TYPE_BANK picks which of three panels (entries 22429, 22428 and 22427) is visible:
            // the standard bank shows the first, the custom bank the second and any other value
            // the third. Both IS_NUMPAD branches do the same.
            if ((int) (Integer) this.getOption(Option.TYPE_BANK) == DalreLiaEdit.bankTypeStandard) {
                if (!(boolean)(Boolean) this.getOption(Option.IS_NUMPAD)) {
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22429))).setVisibility(0);
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22428))).setVisibility(8);
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22427))).setVisibility(8);
                }
                else if ((boolean)(Boolean) this.getOption(Option.IS_NUMPAD)) {
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22429))).setVisibility(0);
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22428))).setVisibility(8);
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22427))).setVisibility(8);
                }
            }
            else if ((int) (Integer) this.getOption(Option.TYPE_BANK) == DalreLiaEdit.bankTypeCustom) {
                if (!(boolean)(Boolean) this.getOption(Option.IS_NUMPAD)) {
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22429))).setVisibility(8);
                    // For the custom bank, the TYPE_FACE text, when set, labels the button tagged
                    // with entry 22426 in this panel, if there is one.
                    final LinearLayout letterlayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22428));
                    letterlayout.setVisibility(0);
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22427))).setVisibility(8);
                    if (this.getOption(Option.TYPE_FACE) != null) {
                        final Button tv = (Button) letterlayout.findViewWithTag(StringTable.get(22426));
                        final String textface = (String) this.getOption(Option.TYPE_FACE);
                        if (tv != null) {
                            tv.setText((CharSequence) textface);
                        }
                    }
                }
                else if ((boolean)(Boolean) this.getOption(Option.IS_NUMPAD)) {
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22429))).setVisibility(8);
                    final LinearLayout letterlayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22428));
                    letterlayout.setVisibility(0);
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22427))).setVisibility(8);
                    if (this.getOption(Option.TYPE_FACE) != null) {
                        final Button tv = (Button) letterlayout.findViewWithTag(StringTable.get(22426));
                        final String textface = (String) this.getOption(Option.TYPE_FACE);
                        if (tv != null) {
                            tv.setText((CharSequence) textface);
                        }
                    }
                }
            }
            else {
                if (!(boolean)(Boolean) this.getOption(Option.IS_NUMPAD)) {
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22429))).setVisibility(8);
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22428))).setVisibility(8);
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22427))).setVisibility(0);
                }
                else if ((boolean)(Boolean) this.getOption(Option.IS_NUMPAD)) {
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22429))).setVisibility(8);
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22428))).setVisibility(8);
                    ((LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22427))).setVisibility(0);
                }
            }
            // Full keyboard. The custom bank and the other banks use swapped tag pairs for the
            // letter and symbol panels, and the pair not in use is hidden. numberLayout is looked
            // up the same way for every bank.
            if (!(boolean)(Boolean) this.getOption(Option.IS_NUMPAD)) {
                final LinearLayout otherLetterLayout;
                final LinearLayout otherSymbolLayout;
                if ((int) (Integer) this.getOption(Option.TYPE_BANK) == DalreLiaEdit.bankTypeCustom) {
                    this.letterLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22431));
                    this.symbolLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22430));
                    otherLetterLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22433));
                    otherSymbolLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22432));
                }
                else {
                    this.letterLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22433));
                    this.symbolLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22432));
                    otherLetterLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22431));
                    otherSymbolLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22430));
                }
                if (this.letterLayout != null) {
                    this.letterLayout.setVisibility(0);
                }
                if (otherLetterLayout != null) {
                    otherLetterLayout.setVisibility(8);
                }
                if (otherSymbolLayout != null) {
                    otherSymbolLayout.setVisibility(8);
                }
                this.numberLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22434));
            }
            else if ((int) (Integer) this.getOption(Option.NUMPAD_TYPE) == DalreLiaEdit.numpadTypeNumber) {
                // Each numpad type has one panel for the custom bank and one for the other banks.
                if ((int) (Integer) this.getOption(Option.TYPE_BANK) == DalreLiaEdit.bankTypeCustom) {
                    this.numpadLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22435));
                }
                else {
                    this.numpadLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22436));
                }
                this.numpadLayout.setVisibility(0);
                this.matchOnInput = false;
            }
            else if ((int) (Integer) this.getOption(Option.NUMPAD_TYPE) == DalreLiaEdit.numpadTypeAmount) {
                if ((int) (Integer) this.getOption(Option.TYPE_BANK) == DalreLiaEdit.bankTypeCustom) {
                    this.numpadLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22437));
                }
                else {
                    this.numpadLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22438));
                }
                this.numpadLayout.setVisibility(0);
                // Only the amount numpad sets matchOnInput, which turns on MATCH_REGEX checks
                // while typing. A NUMPAD_TYPE matching none of the three types leaves numpadLayout
                // null.
                this.matchOnInput = true;
            }
            else if ((int) (Integer) this.getOption(Option.NUMPAD_TYPE) == DalreLiaEdit.numpadTypeExtra) {
                if ((int) (Integer) this.getOption(Option.TYPE_BANK) == DalreLiaEdit.bankTypeCustom) {
                    this.numpadLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22439));
                }
                else {
                    this.numpadLayout = (LinearLayout) this.keyboardView.findViewWithTag(StringTable.get(22440));
                }
                this.numpadLayout.setVisibility(0);
                this.matchOnInput = false;
            }
            if (!(boolean)(Boolean) this.getOption(Option.IS_NUMPAD)) {
                if (this.getOption(Option.TYPE_FACE) != null) {
                    final Button tv2 = (Button) this.letterLayout.findViewWithTag(StringTable.get(22426));
                    final String textface2 = (String) this.getOption(Option.TYPE_FACE);
                    if (tv2 != null) {
                        tv2.setText((CharSequence) textface2);
                    }
                }
                if (this.getOption(Option.TYPE_FACE) != null) {
                    final Button tv3 = (Button) this.symbolLayout.findViewWithTag(StringTable.get(22426));
                    final String textface3 = (String) this.getOption(Option.TYPE_FACE);
                    if (tv3 != null) {
                        tv3.setText((CharSequence) textface3);
                    }
                }
            }
            else if ((int) (Integer) this.getOption(Option.TYPE_BANK) == DalreLiaEdit.bankTypeCustom) {
                if (this.getOption(Option.TYPE_FACE) != null) {
                    final Button tv4 = (Button) this.numpadLayout.findViewWithTag(StringTable.get(22441));
                    final String textface4 = (String) this.getOption(Option.TYPE_FACE);
                    tv4.setText((CharSequence) textface4);
                }
            }
            // editText is created here even if edit mode is never used, because setEditMode and
            // updateWebView read it.
            this.editText = new EditText(this.context);
            this.editText.setGravity(Gravity.NO_GRAVITY);
            this.editText.setLongClickable(false);
            // initListeners must come before bindKeyListeners, which copies the listener fields
            // onto the keys.
            this.initListeners();
            this.bindKeyListeners((LinearLayout) this.keyboardView);
            // When settings.isVerified() is false, a text title is put on top of the keys.
            if (!this.settings.isVerified()) {
                this.addTitleView();
            }
            // 4 is MotionEvent.ACTION_OUTSIDE, a touch outside this window. With IS_WATCH_OUTSIDE
            // set, such a touch hides the keyboard.
            this.keyboardView.setOnTouchListener((View.OnTouchListener) new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, final MotionEvent event) {
                    if (event.getAction() == 4 && (boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_WATCH_OUTSIDE)) {
                        SecureKeyboard.this.hideKeyboard();
                    }
                    return false;
                }
            });
        }
        // initFinished is set before the message is sent, so showKeyboard, which checks the flag,
        // accepts calls made from INIT_FINISH_ACTION. The field is volatile because the build
        // thread writes it while the UI thread reads it.
        this.initFinished = true;
        this.uiHandler.sendEmptyMessage(10001);
    }

    /**
     * Returns 0 without IS_ENCRYPT or with no text. Otherwise it returns isMatch2's comparison of
     * the decrypted text with target unchanged.
     */
    public int checkMatchLevel(final String target) {
        if ((boolean)(Boolean) this.getOption(Option.IS_ENCRYPT) && this.cipherText != null && this.cipherText.length() > 0) {
            return DalreLiaEncrypt.isMatch2(DalreLiaEncrypt.Decrypt(this.cipherText, this.encryptKey), target);
        }
        return 0;
    }

    /**
     * False until the layout is built; after that it returns the flag kept by showKeyboard and
     * hideKeyboard.
     */
    public boolean isKeyboardShowing() {
        if (this.keyboardView != null) {
            return this.keyboardShowing;
        }
        return false;
    }

    /**
     * Turning edit mode on always runs, so a repeated call refreshes editText from defaultInput.
     * Turning it off runs only while it is on. Nothing happens before the layout is built.
     */
    public void setEditMode(final boolean newMode) {
        if (this.keyboardView != null && (newMode || this.editMode != newMode)) {
            if (newMode) {
                if (this.editTextInput == null) {
                    this.initEditTextInput();
                }
                this.currentInput = this.editTextInput;
                // editText is removed from index 0 first if present, since adding a view that
                // already has a parent throws.
                if (this.keyboardView.getChildAt(0) instanceof EditText) {
                    this.keyboardView.removeViewAt(0);
                }
                // Input type 0 is InputType.TYPE_NULL, so the system keyboard does not edit this
                // field; only editTextInput changes it.
                this.editText.setInputType(0);
                this.editText.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                this.editText.setText((CharSequence) this.defaultInput.getInputText());
                this.editText.setSelection(this.defaultInput.getSelectionLower(), this.defaultInput.getSelectionUpper());
                this.keyboardView.addView((View) this.editText, 0);
            }
            else {
                // Turning edit mode off removes editText but copies nothing back. hideKeyboard
                // does that copy while edit mode is still on.
                if (this.keyboardView.getChildAt(0) instanceof EditText) {
                    this.keyboardView.removeViewAt(0);
                }
                this.currentInput = this.defaultInput;
            }
            this.editMode = newMode;
        }
    }

    /**
     * Accepts only a Bundle. The saved cipher text is decrypted with the key saved beside it and
     * encrypted again under this instance's encryptKey, so it stays readable here. editMode is
     * restored as a flag only, because the views change only through setEditMode. Without
     * IS_ENCRYPT, cipherText is left as it is.
     */
    public void restoreState(final Parcelable inState) {
        if (inState instanceof Bundle) {
            final Bundle savedState = (Bundle)inState;
            this.editMode = savedState.getBoolean(StringTable.get(22442));
            if ((boolean)(Boolean) this.getOption(Option.IS_ENCRYPT)) {
                final String savedCipher = savedState.getString(StringTable.get(22443));
                if (savedCipher != null && savedCipher.length() > 0) {
                    this.cipherText = DalreLiaEncrypt.Encrypt(DalreLiaEncrypt.Decrypt(savedCipher, savedState.getInt(StringTable.get(22444))), this.encryptKey);
                }
                else {
                    this.cipherText = null;
                }
            }
        }
    }

    /**
     * Returns a Bundle holding editMode and, under IS_ENCRYPT, cipherText together with the
     * encryptKey that restoreState needs to decrypt it.
     */
    public Parcelable saveState() {
        final Bundle result = new Bundle();
        result.putBoolean(StringTable.get(22445), this.editMode);
        if ((boolean)(Boolean) this.getOption(Option.IS_ENCRYPT)) {
            result.putString(StringTable.get(22446), this.cipherText);
            result.putInt(StringTable.get(22447), this.encryptKey);
        }
        return (Parcelable)result;
    }

    /**
     * Returns Build.MODEL; showKeyTip tests this value to choose tip offsets.
     */
    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Assigns random labels to the letter panel if it is visible, the number panel if it is
     * visible, and the numpad whenever NUMPAD_TYPE is the number type. Each part builds a random
     * permutation with SecureRandom and hands the labels out to qualifying keys in row order. Tag
     * and text get the same label, upper-cased for letters while uppercase is true.
     */
    public final void shuffleAllKeys() {
        if (this.letterLayout != null && this.letterLayout.getVisibility() == 0) {
            final String[] letters = { StringTable.get(22448), StringTable.get(22449), StringTable.get(22450), StringTable.get(22451), StringTable.get(22452), StringTable.get(22453), StringTable.get(22454), StringTable.get(22455), StringTable.get(22456), StringTable.get(22457), StringTable.get(22458), StringTable.get(22459), StringTable.get(22460), StringTable.get(22461), StringTable.get(22462), StringTable.get(22463), StringTable.get(22464), StringTable.get(22465), StringTable.get(22466), StringTable.get(22467), StringTable.get(22468), StringTable.get(22469), StringTable.get(22470), StringTable.get(22471), StringTable.get(22472), StringTable.get(22473) };
            final Vector<Integer> shuffled = new Vector<Integer>();
            final Random rand = new SecureRandom();
            boolean doShuffle = true;
            // Rejection sampling: draws repeat until all 26 indices have been seen, which takes
            // about 100 draws on average (26 × 3.85, the 26th harmonic number).
            while (doShuffle) {
                final int idx = rand.nextInt(26);
                if (!shuffled.contains(idx)) {
                    shuffled.add(idx);
                }
                if (shuffled.size() == 26) {
                    doShuffle = false;
                }
            }
            int bound = 0;
            // The loop stops before the last row, so keys there keep their labels. At most 26 keys
            // above that row may qualify, since each qualifying key reads the next index of the
            // permutation.
            for (int rowIdx = 0; rowIdx <= this.letterLayout.getChildCount() - 2; ++rowIdx) {
                final LinearLayout rowLayout = (LinearLayout) this.letterLayout.getChildAt(rowIdx);
                for (int btnIdx = 0; btnIdx <= rowLayout.getChildCount() - 1; ++btnIdx) {
                    // A key qualifies if it is a Button whose tag has at most one character and is
                    // not entry 22474.
                    if (rowLayout.getChildAt(btnIdx) instanceof Button && !rowLayout.getChildAt(btnIdx).getTag().equals(StringTable.get(22474)) && ((String) rowLayout.getChildAt(btnIdx).getTag()).length() <= 1) {
                        final Button letterBtn = (Button) rowLayout.getChildAt(btnIdx);
                        final String uppercaseLetter = this.uppercase ? letters[((Integer)shuffled.get(bound)).intValue()].toString().toUpperCase() : letters[((Integer)shuffled.get(bound)).intValue()];
                        final String uppercaseTag = this.uppercase ? letters[((Integer)shuffled.get(bound)).intValue()].toString().toUpperCase() : letters[((Integer)shuffled.get(bound)).intValue()];
                        letterBtn.setTag((Object) uppercaseLetter);
                        letterBtn.setText((CharSequence) uppercaseTag);
                        ++bound;
                    }
                }
            }
        }
        // Same scheme for the ten digits, over every row of the number panel. It takes about 29
        // draws on average (10 × 2.93).
        if (this.numberLayout != null && this.numberLayout.getVisibility() == 0) {
            final String[] digits = { StringTable.get(22475), StringTable.get(22476), StringTable.get(22477), StringTable.get(22478), StringTable.get(22479), StringTable.get(22480), StringTable.get(22481), StringTable.get(22482), StringTable.get(22483), StringTable.get(22484) };
            final Vector<Integer> shuffled = new Vector<Integer>();
            final Random rand = new SecureRandom();
            boolean doShuffle = true;
            while (doShuffle) {
                final int idx = rand.nextInt(10);
                if (!shuffled.contains(idx)) {
                    shuffled.add(idx);
                }
                if (shuffled.size() == 10) {
                    doShuffle = false;
                }
            }
            int bound = 0;
            for (int rowIdx = 0; rowIdx <= this.numberLayout.getChildCount() - 1; ++rowIdx) {
                final LinearLayout rowLayout = (LinearLayout) this.numberLayout.getChildAt(rowIdx);
                for (int btnIdx = 0; btnIdx <= rowLayout.getChildCount() - 1; ++btnIdx) {
                    if (rowLayout.getChildAt(btnIdx) instanceof Button && ((String) rowLayout.getChildAt(btnIdx).getTag()).length() <= 1) {
                        final Button digitBtn = (Button) rowLayout.getChildAt(btnIdx);
                        final String digitLabel = digits[((Integer)shuffled.get(bound)).intValue()];
                        final String digitValue = digits[((Integer)shuffled.get(bound)).intValue()];
                        digitBtn.setTag((Object) digitLabel);
                        digitBtn.setText((CharSequence) digitValue);
                        ++bound;
                    }
                }
            }
        }
        // The numpad is reshuffled whether or not it is visible, but only for the number numpad
        // type.
        if (this.numpadLayout != null && (int) (Integer) this.getOption(Option.NUMPAD_TYPE) == DalreLiaEdit.numpadTypeNumber) {
            final String[] digits = { StringTable.get(22485), StringTable.get(22486), StringTable.get(22487), StringTable.get(22488), StringTable.get(22489), StringTable.get(22490), StringTable.get(22491), StringTable.get(22492), StringTable.get(22493), StringTable.get(22494) };
            final Vector<Integer> shuffled = new Vector<Integer>();
            final Random rand = new SecureRandom();
            boolean doShuffle = true;
            while (doShuffle) {
                final int idx = rand.nextInt(10);
                if (!shuffled.contains(idx)) {
                    shuffled.add(idx);
                }
                if (shuffled.size() == 10) {
                    doShuffle = false;
                }
            }
            int bound = 0;
            for (int rowIdx = 0; rowIdx <= this.numpadLayout.getChildCount() - 1; ++rowIdx) {
                final LinearLayout rowLayout = (LinearLayout) this.numpadLayout.getChildAt(rowIdx);
                for (int btnIdx = 0; btnIdx <= rowLayout.getChildCount() - 1; ++btnIdx) {
                    if (rowLayout.getChildAt(btnIdx) instanceof Button && ((String) rowLayout.getChildAt(btnIdx).getTag()).length() <= 1) {
                        final Button digitBtn = (Button) rowLayout.getChildAt(btnIdx);
                        final String digitLabel = digits[((Integer)shuffled.get(bound)).intValue()];
                        final String digitValue = digits[((Integer)shuffled.get(bound)).intValue()];
                        digitBtn.setTag((Object) digitLabel);
                        digitBtn.setText((CharSequence) digitValue);
                        ++bound;
                    }
                }
            }
        }
    }

    /**
     * Reshuffles digits only: the number panel if it is visible, and the numpad for any
     * NUMPAD_TYPE, whereas shuffleAllKeys limits the numpad to the number type. Letters keep their
     * places.
     */
    public final void shuffleNumberKeys() {
        if (this.numberLayout != null && this.numberLayout.getVisibility() == 0) {
            final String[] digits = { StringTable.get(22495), StringTable.get(22496), StringTable.get(22497), StringTable.get(22498), StringTable.get(22499), StringTable.get(22500), StringTable.get(22501), StringTable.get(22502), StringTable.get(22503), StringTable.get(22504) };
            final Vector<Integer> shuffled = new Vector<Integer>();
            final Random rand = new SecureRandom();
            boolean doShuffle = true;
            while (doShuffle) {
                final int idx = rand.nextInt(10);
                if (!shuffled.contains(idx)) {
                    shuffled.add(idx);
                }
                if (shuffled.size() == 10) {
                    doShuffle = false;
                }
            }
            int bound = 0;
            for (int rowIdx = 0; rowIdx <= this.numberLayout.getChildCount() - 1; ++rowIdx) {
                final LinearLayout rowLayout = (LinearLayout) this.numberLayout.getChildAt(rowIdx);
                for (int btnIdx = 0; btnIdx <= rowLayout.getChildCount() - 1; ++btnIdx) {
                    if (rowLayout.getChildAt(btnIdx) instanceof Button && ((String) rowLayout.getChildAt(btnIdx).getTag()).length() <= 1) {
                        final Button digitBtn = (Button) rowLayout.getChildAt(btnIdx);
                        final String digitLabel = digits[((Integer)shuffled.get(bound)).intValue()];
                        final String digitValue = digits[((Integer)shuffled.get(bound)).intValue()];
                        digitBtn.setTag((Object) digitLabel);
                        digitBtn.setText((CharSequence) digitValue);
                        ++bound;
                    }
                }
            }
        }
        if (this.numpadLayout != null) {
            final String[] digits = { StringTable.get(22505), StringTable.get(22506), StringTable.get(22507), StringTable.get(22508), StringTable.get(22509), StringTable.get(22510), StringTable.get(22511), StringTable.get(22512), StringTable.get(22513), StringTable.get(22514) };
            final Vector<Integer> shuffled = new Vector<Integer>();
            final Random rand = new SecureRandom();
            boolean doShuffle = true;
            while (doShuffle) {
                final int idx = rand.nextInt(10);
                if (!shuffled.contains(idx)) {
                    shuffled.add(idx);
                }
                if (shuffled.size() == 10) {
                    doShuffle = false;
                }
            }
            int bound = 0;
            for (int rowIdx = 0; rowIdx <= this.numpadLayout.getChildCount() - 1; ++rowIdx) {
                final LinearLayout rowLayout = (LinearLayout) this.numpadLayout.getChildAt(rowIdx);
                for (int btnIdx = 0; btnIdx <= rowLayout.getChildCount() - 1; ++btnIdx) {
                    if (rowLayout.getChildAt(btnIdx) instanceof Button && ((String) rowLayout.getChildAt(btnIdx).getTag()).length() <= 1) {
                        final Button digitBtn = (Button) rowLayout.getChildAt(btnIdx);
                        final String digitLabel = digits[((Integer)shuffled.get(bound)).intValue()];
                        final String digitValue = digits[((Integer)shuffled.get(bound)).intValue()];
                        digitBtn.setTag((Object) digitLabel);
                        digitBtn.setText((CharSequence) digitValue);
                        ++bound;
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no tip is stored for the label, so callers may try every label. Otherwise
     * it removes the window and then the map entry, so the same label can get a new tip.
     */
    public void removeKeyTip(final String label) {
        final View preview = (View) this.tipViews.get(label);
        if (preview != null) {
            ((WindowManager) this.context.getSystemService(StringTable.get(22515))).removeView(preview);
            this.tipViews.remove(label);
        }
    }

    /**
     * Stores a value only if key and value are non-null and the value has the type its readers
     * cast to; a mismatch is dropped without notice. String options must also be non-empty, so no
     * option can be reset to null or empty through this method. Only NUMPAD_TYPE and
     * KEYBOARD_HIDE_ACTION reach default and are stored unchecked, so callers must pass an Integer
     * and a KeyboardActionListener for them.
     */
    public void setOption(final Option key, final Object value) {
        if (key != null && value != null) {
            switch (key) {
                case IS_WEBVIEW:
                case IS_PASSWORD_NEED_SHOW:
                case IS_CLIP:
                case IS_ENCRYPT:
                case IS_BUTTON_NEED_PRESS:
                case IS_NUMPAD:
                case IS_WATCH_OUTSIDE:
                case IS_NEED_TEXTVIEW:
                case IS_BUTTON_NEED_PRESS_ANIM: {
                    if (!(value instanceof Boolean)) {
                        return;
                    }
                    break;
                }
                case IS_REORDER:
                case MAX_LENGTH:
                case TYPE_BANK: {
                    if (!(value instanceof Integer)) {
                        return;
                    }
                    break;
                }
                case KEYBOARD_SHOW_ACTION: {
                    if (!(value instanceof KeyboardActionListener)) {
                        return;
                    }
                    break;
                }
                case KEYBOARD_FINISH_ACTION: {
                    if (!(value instanceof KeyboardFinishListener)) {
                        return;
                    }
                    break;
                }
                case INIT_FINISH_ACTION: {
                    if (!(value instanceof InitFinishListener)) {
                        return;
                    }
                    break;
                }
                case KEYBOARD_CHANGES_ACTION: {
                    if (!(value instanceof KeyboardChangeListener)) {
                        return;
                    }
                    break;
                }
                case SYN_KEYBOARD_INPUT: {
                    if (!(value instanceof KeyboardInputListener)) {
                        return;
                    }
                    break;
                }
                case INPUT_REGEX:
                case MATCH_REGEX:
                case CIPHER_KEY:
                case PUBLIC_KEY:
                case TYPE_FACE:
                case ECC_KEY:
                case ACCOUNT: {
                    if (!(value instanceof String)) {
                        return;
                    }
                    if (((String) value).length() > 0) {
                        break;
                    }
                    return;
                }
                default:
                    break;
            }
            this.options.put(key, value);
        }
    }

    /**
     * Every entry passes through setOption and its checks, so invalid entries are skipped and the
     * rest override the defaults. config must be non-null. Options changed later take effect at
     * their next read, but the panels built by initKeyboard are not rebuilt.
     */
    public void applyOptions(final HashMap<Option, Object> config) {
        for (final Map.Entry<Option, Object> entry : config.entrySet()) {
            this.setOption(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The input is told first, even when the layout is not ready; in that case nothing else
     * happens. keyboardShowing is set but not checked here, so callers test isKeyboardShowing
     * before showing again, since adding the same view twice makes WindowManager throw.
     */
    public void showKeyboard() {
        this.currentInput.onKeyboardShow();
        if (this.keyboardView != null && this.initFinished) {
            // The two flag values differ by 8192, the FLAG_SECURE bit.
            final int flags = SecureKeyboard.secureWindow ? 270368 : 262176;
            // -1 and -2 make the window full width and as tall as its content. Gravity 80 is
            // Gravity.BOTTOM, so the keyboard sits at the bottom of the screen.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -2, 2, flags, 1);
            params.windowAnimations = ((int) (Integer) KeyboardAnimation.getStyle());
            params.gravity = 80;
            final WindowManager windowManager = (WindowManager)this.context.getSystemService(StringTable.get(22516));
            // With IS_WATCH_OUTSIDE, a new transparent full-screen window is added before the
            // keyboard on every show, and hideKeyboard removes it.
            if ((boolean)(Boolean) this.getOption(Option.IS_WATCH_OUTSIDE)) {
                final WindowManager.LayoutParams pl = new WindowManager.LayoutParams(-1, -1, 2, 262184, 1);
                pl.windowAnimations = ((int) (Integer) KeyboardAnimation.getStyle());
                pl.gravity = 80;
                (this.outsideTouchView = new LinearLayout(this.context)).setBackgroundColor(0);
                windowManager.addView((View)this.outsideTouchView, (ViewGroup.LayoutParams)pl);
            }
            windowManager.addView((View)this.keyboardView, (ViewGroup.LayoutParams)params);
            this.keyboardShowing = true;
            if (this.getOption(Option.KEYBOARD_SHOW_ACTION) != null) {
                ((KeyboardActionListener) this.getOption(Option.KEYBOARD_SHOW_ACTION)).onAction();
            }
        }
    }

    /**
     * Adds a title at child index 0, above the keys: -1 is opaque white, size unit 2 is scaled
     * pixels and gravity 1 centres the text horizontally.
     */
    @SuppressLint({ "NewApi" })
    public void addTitleView() {
        final TextView titleView = new TextView(this.context);
        titleView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        titleView.setText((CharSequence) StringTable.get(22517));
        titleView.setTextColor(-1);
        titleView.setTextSize(2, 20.0f);
        titleView.setGravity(1);
        this.keyboardView.addView((View)titleView, 0);
    }

    /**
     * Acts only while a mask thread is still alive. It interrupts that thread's sleep, which
     * cancels its pending mask, and masks currentInput at once instead, so the earlier key does
     * not stay shown.
     */
    public void cancelHideThread() {
        if (this.hideThread != null && this.hideThread.isAlive()) {
            this.hideThread.interrupt();
            this.currentInput.maskInput();
        }
    }

    /**
     * Runs on the UI thread through the Activity, where the WebView is used. The mask is the first
     * n characters of maskChars, where n is the length of the decrypted text, or of editText's
     * text with IS_NEED_TEXTVIEW. Without IS_ENCRYPT the visible defaultInput text is sent
     * instead. Example: text "1234" sends the first four characters of maskChars. webView must be
     * set and maskChars at least n long.
     */
    public void updateWebView() {
        ((Activity) this.context).runOnUiThread((Runnable)new Runnable() {
            @Override
            public void run() {
                if ((boolean)(Boolean) SecureKeyboard.this.getOption(Option.IS_WEBVIEW)) {
                    final String editString = SecureKeyboard.this.editText.getText().toString();
                    String webInput = (SecureKeyboard.this.cipherText != null && SecureKeyboard.this.cipherText.length() > 0) ? DalreLiaEncrypt.Decrypt(SecureKeyboard.this.cipherText, SecureKeyboard.this.encryptKey) : StringTable.get(19000);
                    webInput = (((boolean)SecureKeyboard.this.getOption(Option.IS_NEED_TEXTVIEW)) ? editString : webInput);
                    final String passwordMask = (boolean)SecureKeyboard.this.getOption(Option.IS_ENCRYPT) ? SecureKeyboard.this.maskChars.substring(0, webInput.length()) : SecureKeyboard.this.defaultInput.getInputText();
                    SecureKeyboard.this.webView.loadUrl(StringTable.get(19001) + SecureKeyboard.this.webUrl + StringTable.get(19002) + passwordMask + StringTable.get(19003));
                }
            }
        });
    }

    /**
     * Clears layoutBuilder's cache. layoutBuilder exists only once initKeyboard has started, so
     * this method must not run earlier.
     */
    public void releaseResources() {
        this.layoutBuilder.clearCache();
    }
}
