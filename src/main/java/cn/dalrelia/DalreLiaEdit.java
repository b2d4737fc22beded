/*
 * Replaces the system soft keyboard with a SecureKeyboard for this EditText, and exposes the
 * keyboard's settings and result getters to page JavaScript through @JavascriptInterface methods.
 * Until createKeyboard runs, setters store options in pendingConfig. createKeyboard passes that
 * map, the shared license verifier and an EditTextCallback to the SecureKeyboard, then drops the
 * map and installs the click, long-click and focus listeners. The keyboard edits the field only
 * through that callback, which rebuilds the text on each insert or delete and reports each change
 * back to the keyboard. Focus, touch, the back key, detaching and window visibility show or hide
 * the keyboard.
 */
package cn.dalrelia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;

import app.license.StringTable;

import java.util.HashMap;

import unnamed.CharacterChangeAction;
import unnamed.DoneAction;
import unnamed.EditTextCallback;
import unnamed.InitFinishAction;
import unnamed.KeyboardInputListener;
import unnamed.VisibilityAction;

/**
 * The field's own touch, focus and key handling decides when the custom keyboard appears; the
 * system input method is hidden each time.
 */
@SuppressLint("NewApi")
public class DalreLiaEdit extends EditText
  implements View.OnFocusChangeListener, View.OnClickListener, View.OnLongClickListener
{
  /**
   * Stays null until createKeyboard. Most entry points check it for null, but onClick,
   * onFocusChange, onLongClick, getKeyboardHeight and refreshKeyboard dereference it directly.
   */
  public SecureKeyboard keyboard = null;
  /**
   * The Activity found by findActivity, or null when the context chain has none. Several methods
   * cast it to Activity to call isFinishing or runOnUiThread.
   */
  public Context context = null;
  /**
   * When true, scrollForKeyboard does not scroll. It sets the keyboard's edit mode to true
   * instead.
   */
  public boolean alwaysShowText = false;
  /**
   * Preferred target for keyboard scrolling. When it is null, the parent view is scrolled if it is
   * a View.
   */
  public View scrollView = null;
  /**
   * Set only by setClip(false) and applied only inside createKeyboard. setClip must therefore run
   * before createKeyboard to affect text selection.
   */
  public ActionMode.Callback actionModeCallback = null;
  /**
   * Handed to the keyboard in createKeyboard, so it must be set before that call.
   */
  public WebView webView = null;
  /**
   * Options collected while the keyboard does not exist yet. It is passed to the SecureKeyboard
   * constructor and then set to null.
   */
  public HashMap<SecureKeyboard.Option, Object> pendingConfig = null;
  public String tag=StringTable.get(10859);
  /**
   * Static and replaced by every constructor call, so all instances share the verifier of the most
   * recently built one.
   */
  public static LicenseVerifier license;

  /** setReorder: the keys keep their places. */
  public static final int o = 0;
  /** setReorder: the number keys are reshuffled each time a panel is shown. */
  public static final int p = 1;
  /** setReorder: all keys are reshuffled each time a panel is shown. */
  public static final int q = 2;
  /** setNumberPadType: the number pad for digits only. */
  public static final int numpadTypeNumber = 0;
  /** setNumberPadType: the number pad for amounts; MATCH_REGEX is checked while typing. */
  public static final int numpadTypeAmount = 1;
  /** setNumberPadType: the third number pad layout (no MATCH_REGEX check while typing). */
  public static final int numpadTypeExtra = 2;
  /** Same as numpadTypeNumber. */
  public static final int r = numpadTypeNumber;
  /** Same as numpadTypeAmount. */
  public static final int s = numpadTypeAmount;
  /** Same as numpadTypeExtra. */
  public static final int t = numpadTypeExtra;
  /** setTitleType: the keyboard's standard title bar (the default). */
  public static final int bankTypeStandard = 0;
  /** setTitleType: the bank's own title bar, which shows the TYPE_FACE text. */
  public static final int bankTypeCustom = 1;

  public boolean scrollAllowed = true;

  /**
   * Distance last scrolled by scrollForKeyboard, which restoreScroll undoes by scrolling the
   * negative amount. A negative value means the keyboard fit below the field and nothing was
   * scrolled.
   */
  public int scrollOffset = 0;
  /**
   * Static, so one value is shared by every DalreLiaEdit.
   */
  public static String synKeyboardInput;
  public final Paint cursorPaint = new Paint();

  /**
   * Blinks the cursor paint by flipping its alpha every 500 ms. The constructor posts it once, and
   * each run reposts itself.
   */
  public final Runnable cursorBlinkTask = new Runnable()
  {
    @Override
    public void run() {
      // Alpha 0 becomes 255, and any other alpha becomes 0.
      DalreLiaEdit.this.cursorPaint.setAlpha(DalreLiaEdit.this.cursorPaint.getAlpha() == 0 ? 255 : 0);

      DalreLiaEdit.this.invalidate();
      DalreLiaEdit.this.postDelayed(DalreLiaEdit.this.cursorBlinkTask, 500L);
    }
  };

  /**
   * Steps run in this order: start the blink loop, resolve the Activity, create a fresh shared
   * LicenseVerifier, and create an empty pending-option map. The input type is then set to 0 so no
   * system text input type is requested.
   */
  public DalreLiaEdit(Context context, AttributeSet paramAttributeSet) {
    super(context, paramAttributeSet);

    post(this.cursorBlinkTask);

    this.context = findActivity(context);
    DalreLiaEdit.license = new LicenseVerifier();

    this.pendingConfig = new HashMap();

    setInputType(0);

    // isSecureInputMode always returns true, so this branch always runs. It keeps a raw text input
    // class (1), makes the text selectable and hides the cursor until the keyboard is started.
    if (isSecureInputMode()) {
      setRawInputType(1);
      setHoneycombCursorVisiable(true);
      setCursorVisible(false);
    }
  }

  private void setHoneycombCursorVisiable(boolean paramBoolean) {
    setTextIsSelectable(paramBoolean);
  }
/**
 * Static; it feeds the shared verifier. The verifier is created by the constructor, so at least
 * one field must have been built before this is called.
 */
@JavascriptInterface	
  public static void setLicense(String paramString) {
    license.setLicenseData(paramString);
  }
  @JavascriptInterface
public static void setNO_OFF(boolean paramBoolean) {
	  SecureKeyboard.setSecureWindow(paramBoolean);
}
  /**
   * The field is updated at once. The option only reaches the keyboard if this runs before
   * createKeyboard.
   */
  @JavascriptInterface
  public void EditTextAlwaysShow(boolean paramBoolean) {
    this.alwaysShowText = paramBoolean;

    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.IS_NEED_TEXTVIEW, Boolean.valueOf(paramBoolean));
  }
  /**
   * Does nothing without a keyboard, when the keyboard is already showing, or when the Activity is
   * finishing. Otherwise it shows the cursor, hides the system input method for this window and
   * then shows the secure keyboard.
   */
  @JavascriptInterface
  public void StartDalreLiaKeyBoard() {
    if ((this.keyboard != null) && (!this.keyboard.isKeyboardShowing()) && 
      (!((Activity)this.context).isFinishing())) {
      if (isSecureInputMode()) {
        setCursorVisible(true);
      }

      ((InputMethodManager)this.context.getSystemService(StringTable.get(10861)))
        .hideSoftInputFromWindow(getWindowToken(), 0);

      this.keyboard.showKeyboard();
    }
  }
  @JavascriptInterface
  public void StopDalreLiaKeyBoard() {
    if ((this.keyboard != null) && (this.keyboard.isKeyboardShowing()))
      this.keyboard.hideKeyboard();
  }
  /**
   * Unlike most getters, this does not consult the license. It reports false when no keyboard
   * exists.
   */
  @JavascriptInterface
  public boolean checkMatch() {
    return this.keyboard != null ? this.keyboard.isMatchRegexValid() : false;
  }

  /**
   * Returns an empty array when there is no keyboard or the license check fails. Otherwise it
   * returns the keyboard's per-pattern results.
   */
  @JavascriptInterface
  public boolean[] checkMatchByRegs(String[] regs) {
    boolean[] arrayOfBoolean = new boolean[0];

    if ((this.keyboard != null) && (license.verify(this.context))) {
      arrayOfBoolean = this.keyboard.matchEachRegex(regs);
    }
    return arrayOfBoolean;
  }
  @JavascriptInterface
  public void clear() {
    if (this.keyboard != null) {
      this.keyboard.clearText();
      ((Activity)this.context).runOnUiThread(new Runnable() {
        public void run() {
          DalreLiaEdit.this.setText(StringTable.get(10862));
        }
      });
    }
  }
  /**
   * Releases the keyboard's resources but leaves the keyboard field set, so later calls still
   * reach the released instance.
   */
  @JavascriptInterface
  public void destory() {
    if (this.keyboard != null)
      this.keyboard.releaseResources();
  }

  /**
   * Like the other cipher and text getters below, this returns null unless a keyboard exists and
   * the license verifies against the Activity. Callers must treat null as "not available".
   */
  @JavascriptInterface
  public String getAESCiphertext() {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.getAesCipher() : null;
  }

  /**
   * No null check, so this requires createKeyboard to have run.
   */
  public int getKeyboardHeight() {
    return this.keyboard.measureKeyboardHeight();
  }
  /**
   * Counts the characters of the view's text, not the keyboard's, and performs no license check.
   */
  @JavascriptInterface
  public int getLength() {
    return getText().length();
  }
  @JavascriptInterface
  public String getMD5() {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.getMd5Text() : null;
  }
  /**
   * Defaults to a one-element array holding 0 when no keyboard exists.
   */
  @JavascriptInterface
  public int[] getPassLevel() {
    int[] level = { 0 };
    if(this.keyboard != null)
	  {
	       level = this.keyboard.getPassLevel();
	  }
    return level;
  }
  @JavascriptInterface
  public String getPlaintext()
  {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.getPlainText() : null;
  }
  @JavascriptInterface
  public String getRSAAESCiphertext()
  {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.getPublicKeyCipherC() : null;
  }
  @JavascriptInterface
  public String getRSAAESCiphertext2() {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.getPublicKeyCipherB() : null;
  }
  @JavascriptInterface
  public String getSM2Ciphertext() {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.getSm2Cipher() : null;
  }
  @JavascriptInterface
  public String getSM2SM4Ciphertext() {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.getEccSignature() : null;
  }
  @JavascriptInterface
  public String getSM3Ciphertext() {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.getSm3Digest() : null;
  }
  @JavascriptInterface
  public String getSM4Ciphertext() {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.getSm4Cipher() : null;
  }
  @JavascriptInterface
  public String getSMLogoCiphertext() {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.getEccAccountCipher() : null;
  }
  @JavascriptInterface
  public String getSMTradeCiphertext() {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.getEccAccountSignature() : null;
  }
  @JavascriptInterface
  public String getTradeCiphertext() {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.getPublicKeyCipherG() : null;
  }
  @JavascriptInterface
  public String getVersion() {
    return StringTable.get(10863);
  }
  @JavascriptInterface
  public boolean isKeyBoardShowing() {
    return this.keyboard != null ? this.keyboard.isKeyboardShowing() : false;
  }
  /**
   * Returns 0 when there is no keyboard or the license check fails, the same value a caller would
   * see for a zero level.
   */
  @JavascriptInterface
  public int isMatch2(String paramString) {
    return (this.keyboard != null) && (license.verify(this.context)) ? this.keyboard.checkMatchLevel(paramString) : 0;
  }

  /**
   * Must run once, after the setters that only fill pendingConfig and after webView and setClip,
   * because all of those are read here. Afterwards the pending-only setters are ignored.
   */
  public void createKeyboard()
  {
    this.keyboard = new SecureKeyboard(this.context, new EditTextCallback()
    {
      @Override
      public void moveCursorRight()
      {
        int i1 = DalreLiaEdit.this.getSelectionEnd();
        if (i1 < DalreLiaEdit.this.length()) {
          DalreLiaEdit.this.setSelection(i1 + 1);
        }
      }

      @Override
      public void addText(String paramString)
      {
        if (paramString != null) {
          CharSequence localObject = DalreLiaEdit.this.getText();
          if (localObject != null) {
            if (localObject.length() > 0) {
              // Start and end are ordered first, because a selection dragged backwards has its
              // start after its end.
              int i = DalreLiaEdit.this.getSelectionStart() < DalreLiaEdit.this.getSelectionEnd()?DalreLiaEdit.this.getSelectionStart():DalreLiaEdit.this.getSelectionEnd();
              int j = DalreLiaEdit.this.getSelectionStart() < DalreLiaEdit.this.getSelectionEnd() ? DalreLiaEdit.this.getSelectionEnd() : DalreLiaEdit.this.getSelectionStart();
              DalreLiaEdit.this.setText(StringTable.get(11816));
              DalreLiaEdit.this.append(localObject.subSequence(0, i) + paramString + localObject.subSequence(j, localObject.length()));
              DalreLiaEdit.this.setSelection(i + 1);
            }
            else {
              // With empty text the string is simply appended, and the cursor is not moved
              // explicitly.
              DalreLiaEdit.this.append(paramString);
            }
            // Change kind 0 is used after an insert and 1 after a delete. The full current text is
            // passed along each time.
            DalreLiaEdit.getKeyboard(DalreLiaEdit.this).notifyKeyboardChange(0, DalreLiaEdit.this.getText().toString());

            DalreLiaEdit.refreshKeyboardOf(DalreLiaEdit.this);
          }
        }
      }

      @Override
      public String getInputText()
      {
        return DalreLiaEdit.this.getText().toString();
      }

      @Override
      public void moveCursorLeft()
      {
        // Moves one step left from the selection start and stops at position 0.
        int i = DalreLiaEdit.this.getSelectionStart();
        if (i > 0)
          DalreLiaEdit.this.setSelection(i - 1);
      }

      @Override
      public void clear()
      {
        DalreLiaEdit.this.setText(StringTable.get(11817));
      }

      @Override
      public int selectionLower()
      {
        return DalreLiaEdit.this.getSelectionStart() < DalreLiaEdit.this.getSelectionEnd() ? DalreLiaEdit.this.getSelectionStart() : DalreLiaEdit.this.getSelectionEnd();
      }

      @Override
      public void rewriteText()
      {
        // Replaces the text by appending one string-table value per original character. A
        // 5-character text gets 5 appends, and the saved selection is then restored.
        int j = DalreLiaEdit.this.getText().length();
        int i = DalreLiaEdit.this.getSelectionStart();
        int k = DalreLiaEdit.this.getSelectionEnd();
        DalreLiaEdit.this.setText(StringTable.get(11818));
        for (int m = 0; m != j; m++) {
          DalreLiaEdit.this.append(StringTable.get(11819));
        }
        DalreLiaEdit.this.setSelection(i, k);
      }

      @Override
      public int selectionUpper()
      {
        return DalreLiaEdit.this.getSelectionStart() < DalreLiaEdit.this.getSelectionEnd() ? DalreLiaEdit.this.getSelectionEnd() : DalreLiaEdit.this.getSelectionStart();
      }

      @Override
      public void scrollForKeyboard() {
        if ((!DalreLiaEdit.isAlwaysShowText(DalreLiaEdit.this)) && 
          (DalreLiaEdit.isScrollAllowed(DalreLiaEdit.this)) && 
          ((DalreLiaEdit.getScrollView(DalreLiaEdit.this) != null) || ((DalreLiaEdit.this.getParent() instanceof View)))) {
          // Example: with a 600 px keyboard, a 1920 px display and a field whose top is at 1500
          // and height is 100, the space below is 320. The offset is 280, so the view scrolls up
          // by 280.
          DalreLiaEdit.setScrollOffset(DalreLiaEdit.this, DalreLiaEdit.computeNeedScrollY(DalreLiaEdit.this));

          ((Activity)DalreLiaEdit.getEditContext(DalreLiaEdit.this)).runOnUiThread(new Runnable() {
            public void run() {
              // A negative offset means the keyboard fits below the field, so no scroll happens.
              if (DalreLiaEdit.getScrollOffset(DalreLiaEdit.this) >= 0) {
                if (DalreLiaEdit.getScrollView(DalreLiaEdit.this) != null)
                {
                  DalreLiaEdit.getScrollView(DalreLiaEdit.this).scrollBy(0, DalreLiaEdit.getScrollOffset(DalreLiaEdit.this));
                }
                else
                  ((View)DalreLiaEdit.this.getParent()).scrollBy(0, DalreLiaEdit.getScrollOffset(DalreLiaEdit.this));
              }
            }
          });
        }
        else
        {
          // When not scrolling, edit mode is on if the text must always show or the keyboard would
          // cover the field.
          DalreLiaEdit.getKeyboard(DalreLiaEdit.this).setEditMode((DalreLiaEdit.isAlwaysShowText(DalreLiaEdit.this)) || (DalreLiaEdit.computeNeedScrollY(DalreLiaEdit.this) >= 0));
        }
      }

      @Override
      public void setSelectionRange(int paramInt, int i) {
        DalreLiaEdit.this.setSelection(paramInt, i);
      }

      @Override
      public void restoreScroll() {
        if ((DalreLiaEdit.isScrollAllowed(DalreLiaEdit.this)) && 
          ((DalreLiaEdit.getScrollView(DalreLiaEdit.this) != null) || ((DalreLiaEdit.this.getParent() instanceof View))))
        {
          if (DalreLiaEdit.getScrollOffset(DalreLiaEdit.this) >= 0)
            ((Activity)DalreLiaEdit.getEditContext(DalreLiaEdit.this)).runOnUiThread(new Runnable() {
              public void run() {
                if (DalreLiaEdit.getScrollView(DalreLiaEdit.this) != null) {
                  DalreLiaEdit.getScrollView(DalreLiaEdit.this).scrollBy(0, -DalreLiaEdit.getScrollOffset(DalreLiaEdit.this));
                }
                else
                  ((View)DalreLiaEdit.this.getParent()).scrollBy(0, -DalreLiaEdit.getScrollOffset(DalreLiaEdit.this));
              }
            });
        }
      }

      @Override
      public void deleteBackward()
      {
        int j = DalreLiaEdit.this.getSelectionStart() < DalreLiaEdit.this.getSelectionEnd() ? DalreLiaEdit.this.getSelectionStart() : DalreLiaEdit.this.getSelectionEnd();
        int i = DalreLiaEdit.this.getSelectionStart() < DalreLiaEdit.this.getSelectionEnd() ? DalreLiaEdit.this.getSelectionEnd() : DalreLiaEdit.this.getSelectionStart();
        // nothing to delete with the cursor at the very start
        if ((j == 0) && (j == i)) {
          return;
        }
        CharSequence localCharSequence = DalreLiaEdit.this.getText();
        // Empty text skips the rebuild, but the keyboard is still notified of a delete.
        if ((localCharSequence != null) && (localCharSequence.length() > 0)) {
          DalreLiaEdit.this.setText(StringTable.get(11820));
          if (j != i) {
            DalreLiaEdit.this.append(localCharSequence.subSequence(0, j));
            DalreLiaEdit.this.append(localCharSequence.subSequence(i, localCharSequence.length()));

            DalreLiaEdit.this.setSelection(j);
          }
          else {
            DalreLiaEdit.this.append(localCharSequence.subSequence(0, j - 1));
            DalreLiaEdit.this.append(localCharSequence.subSequence(i, localCharSequence.length()));

            DalreLiaEdit.this.setSelection(j - 1);
          }
        }
        DalreLiaEdit.getKeyboard(DalreLiaEdit.this).notifyKeyboardChange(1, DalreLiaEdit.this.getText().toString());

        DalreLiaEdit.refreshKeyboardOf(DalreLiaEdit.this);
      }
    }
    , this.pendingConfig, license);

    // The keyboard receives the tag and web view here. Later changes to these fields are not
    // forwarded.
    this.keyboard.webUrl = tag;
    this.keyboard.webView = this.webView;
    // From here on, setters with an else branch go straight to setOption, and the pending-only
    // setters do nothing.
    this.pendingConfig = null;

    // Listeners are installed only now, because their handlers use the keyboard without a null
    // check.
    setOnClickListener(this);
    setOnLongClickListener(this);
    setOnFocusChangeListener(this);

    // Null unless setClip(false) ran earlier. In that case, long-press selection menus are
    // refused.
    setCustomSelectionActionModeCallback(this.actionModeCallback);
  }

  static
  {
    // Runs when the class loads, before any instance field initializer such as tag reads from the
    // string table.
    StringTable.init(DalreLiaEdit.class, 229);
  }
  public void setScrollAllowed(boolean allowed) {   scrollAllowed = allowed; }
  /**
   * Always true, so every secure-mode branch in this class runs.
   */
  public final boolean isSecureInputMode() {
    return true;
  }

  /**
   * Walks ContextWrapper base contexts recursively until it finds an Activity. For example, a
   * ContextThemeWrapper around an Activity yields that Activity. It returns null if the chain ends
   * without one.
   */
  public final Activity findActivity(Context paramContext) {
    if (paramContext == null) return null;
    if ((paramContext instanceof Activity)) return (Activity)paramContext;
    if ((paramContext instanceof ContextWrapper)) return findActivity(
      ((ContextWrapper)paramContext).getBaseContext());
    return null;
  }
  /**
   * Each click clears the clipboard through the keyboard, as do long clicks and focus changes.
   */
  public void onClick(View paramView) {
    this.keyboard.clearClipboard();
  }
 
  /**
   * Hides the keyboard before the view leaves its window.
   */
  public void onDetachedFromWindow() {
    StopDalreLiaKeyBoard();

    super.onDetachedFromWindow();
  }
  public void onFocusChange(View paramView, boolean paramBoolean) {
    this.keyboard.clearClipboard();
  }
  /**
   * Gaining focus shows the secure keyboard. Losing it hides the cursor and the keyboard. The
   * superclass runs afterwards in both cases.
   */
  public void onFocusChanged(boolean paramBoolean, int paramInt, Rect paramRect) {
    if (!paramBoolean)
    {
      if (isSecureInputMode()) {
        setCursorVisible(false);
      }

      StopDalreLiaKeyBoard();
    }
    else {
      StartDalreLiaKeyBoard();
    }

    super.onFocusChanged(paramBoolean, paramInt, paramRect);
  }

  /**
   * Key code 4 is KEYCODE_BACK. Back is consumed only while the keyboard is showing, where it
   * hides the keyboard, and otherwise returns false so the Activity can handle it.
   */
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    if (paramInt == 4)
    {
      if ((this.keyboard != null) && (this.keyboard.isKeyboardShowing())) {
        StopDalreLiaKeyBoard();
        return true;
      }return false;
    }
    // every other key is consumed here
    return true;
  }
 
  /**
   * Returns false so default long-click handling still runs, unless setClip(false) turned
   * long-clicking off.
   */
  public boolean onLongClick(View paramView) {
    this.keyboard.clearClipboard();
    return false;
  }
 
  /**
   * A Bundle is unpacked only when a keyboard exists. Its two entries must use the same keys that
   * onSaveInstanceState writes, one for the keyboard state and one for the superclass state.
   */
  public void onRestoreInstanceState(Parcelable paramParcelable) {
    if (!(paramParcelable instanceof Bundle)) {
      super.onRestoreInstanceState(paramParcelable);
      return;
    }

    if (this.keyboard != null) {
      Bundle localBundle = (Bundle)paramParcelable;
      this.keyboard.restoreState(localBundle.getParcelable(StringTable.get(10864)));
      super.onRestoreInstanceState(localBundle.getParcelable(StringTable.get(10865)));
      return;
    }

    super.onRestoreInstanceState(paramParcelable);
  }
 
  /**
   * Hides the keyboard, then wraps the superclass state and the keyboard state in one Bundle.
   * Without a keyboard, only the plain superclass state is returned.
   */
  public Parcelable onSaveInstanceState() {
    if (this.keyboard != null) {
      StopDalreLiaKeyBoard();
      Bundle localBundle = new Bundle();
      localBundle.putParcelable(StringTable.get(10866), super.onSaveInstanceState());
      Parcelable localParcelable = this.keyboard.saveState();
      localBundle.putParcelable(StringTable.get(10867), localParcelable);
      return localBundle;
    }
    return super.onSaveInstanceState();
  }
 
  /**
   * Action 1 is ACTION_UP. A release inside the view's bounds hides the system input method and
   * starts the secure keyboard. A release outside only hides the input method and the cursor. The
   * superclass result is returned in both cases.
   */
  public boolean onTouchEvent(MotionEvent paramMotionEvent) {
    boolean bool = super.onTouchEvent(paramMotionEvent);
    if (paramMotionEvent.getAction() == 1)
      if ((paramMotionEvent.getX() <= getWidth()) && (paramMotionEvent.getX() >= 0.0F) && 
        (paramMotionEvent.getY() <= getHeight()) && (paramMotionEvent.getY() >= 0.0F))
      {
        ((InputMethodManager)this.context.getSystemService(StringTable.get(10868)))
          .hideSoftInputFromWindow(getWindowToken(), 0);
        StartDalreLiaKeyBoard();
      } else if (isSecureInputMode()) {
        ((InputMethodManager)this.context.getSystemService(StringTable.get(10868)))
          .hideSoftInputFromWindow(getWindowToken(), 0);
        setCursorVisible(false);
      }
    return bool;
  }

  /**
   * 4 is INVISIBLE and 8 is GONE. The keyboard is hidden whenever the window stops being visible.
   */
  public void onWindowVisibilityChanged(int paramInt)
  {
    if ((paramInt == 4) || (paramInt == 8)) {
      StopDalreLiaKeyBoard();
    }

    super.onWindowVisibilityChanged(paramInt);
  }

  /**
   * Computes the keyboard height minus the space between the field's bottom and the display's
   * bottom. A positive result is the overlap to scroll away. It returns 0 without a keyboard.
   */
  private int getNeedScrollY() {
    int i = 0;

    if (this.keyboard != null) {
      int[] arrayOfInt = new int[2];
      getLocationOnScreen(arrayOfInt);

      WindowManager localWindowManager = (WindowManager)this.context.getSystemService(StringTable.get(10860));
      Display localDisplay = localWindowManager.getDefaultDisplay();

      int j = localDisplay.getHeight() - arrayOfInt[1] - getHeight();
      int k = this.keyboard.measureKeyboardHeight();

      i = k - j;
    }
    return i;
  }
  /**
   * No null check; it is reached from keyboard callbacks, where the keyboard exists.
   */
  public final void refreshKeyboard() {
    this.keyboard.updateWebView();
  }
  /**
   * Applies at once when the keyboard exists, and otherwise is queued in pendingConfig. The other
   * setters with an else branch behave the same way.
   */
  @JavascriptInterface
  public void setAccount(String paramString) {
    if (this.keyboard != null)
      this.keyboard.setOption(SecureKeyboard.Option.ACCOUNT, paramString);
    else
      this.pendingConfig.put(SecureKeyboard.Option.ACCOUNT, paramString);
  }
  /**
   * Pending-only, so this is ignored once createKeyboard has run. The other setters without an
   * else branch behave the same way.
   */
  @JavascriptInterface
  public void setButtonPress(boolean paramBoolean) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.IS_BUTTON_NEED_PRESS, Boolean.valueOf(paramBoolean));
  }

  public void setButtonPressAnim(boolean paramBoolean) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.IS_BUTTON_NEED_PRESS_ANIM, Boolean.valueOf(paramBoolean));
  }
  @JavascriptInterface
  public void setCipherKey(String paramString) {
    if (this.keyboard != null)
      this.keyboard.setOption(SecureKeyboard.Option.CIPHER_KEY, paramString);
    else
      this.pendingConfig.put(SecureKeyboard.Option.CIPHER_KEY, paramString);
  }
  /**
   * Passing false disables long clicks and builds an action-mode callback whose onCreateActionMode
   * returns false, which prevents the selection menu. It takes effect only if called before
   * createKeyboard.
   */
  @JavascriptInterface
  public void setClip(boolean paramBoolean) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.IS_CLIP, Boolean.valueOf(paramBoolean));
    if (!paramBoolean) {
      setLongClickable(false);

      this.actionModeCallback = new ActionMode.Callback() {
        public boolean onActionItemClicked(ActionMode paramActionMode, MenuItem paramMenuItem) {
          return false;
        }

        public boolean onCreateActionMode(ActionMode paramActionMode, Menu paramMenu) {
          return false;
        }

        public void onDestroyActionMode(ActionMode paramActionMode)
        {
        }

        public boolean onPrepareActionMode(ActionMode paramActionMode, Menu paramMenu) {
          return false;
        }
      };
    }
  }
  @JavascriptInterface
  public void setEccKey(String paramString) {
    if (this.keyboard != null)
      this.keyboard.setOption(SecureKeyboard.Option.ECC_KEY, paramString);
    else
      this.pendingConfig.put(SecureKeyboard.Option.ECC_KEY, paramString);
  }
  @JavascriptInterface
  public void setEncrypt(boolean paramBoolean) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.IS_ENCRYPT, Boolean.valueOf(paramBoolean));
  }
  @JavascriptInterface
  public void setInputRegex(String paramString) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.INPUT_REGEX, paramString);
  }

  public void setKeyBoardCharacterAction(CharacterChangeAction paramAction)
  {
    if (this.keyboard != null)
      this.keyboard.setOption(SecureKeyboard.Option.KEYBOARD_CHANGES_ACTION, paramAction);
    else
      this.pendingConfig.put(SecureKeyboard.Option.KEYBOARD_CHANGES_ACTION, paramAction);
  }

  public void setKeyBoardDoneAction(DoneAction paramAction)
  {
    if (this.keyboard != null)
      this.keyboard.setOption(SecureKeyboard.Option.KEYBOARD_FINISH_ACTION, paramAction);
    else
      this.pendingConfig.put(SecureKeyboard.Option.KEYBOARD_FINISH_ACTION, paramAction);
  }

  public void setKeyBoardHideAction(VisibilityAction paramAction)
  {
    if (this.keyboard != null)
      this.keyboard.setOption(SecureKeyboard.Option.KEYBOARD_HIDE_ACTION, paramAction);
    else
      this.pendingConfig.put(SecureKeyboard.Option.KEYBOARD_HIDE_ACTION, paramAction);
  }

  public void setKeyBoardShowAction(VisibilityAction paramAction)
  {
    if (this.keyboard != null)
      this.keyboard.setOption(SecureKeyboard.Option.KEYBOARD_SHOW_ACTION, paramAction);
    else
      this.pendingConfig.put(SecureKeyboard.Option.KEYBOARD_SHOW_ACTION, paramAction);
  }
  @JavascriptInterface
  public void setMatchRegex(String paramString) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.MATCH_REGEX, paramString);
  }
  /**
   * Values of zero or below are ignored.
   */
  @JavascriptInterface
  public void setMaxLength(int paramInt) {
    if ((this.keyboard == null) && (paramInt > 0))
      this.pendingConfig.put(SecureKeyboard.Option.MAX_LENGTH, Integer.valueOf(paramInt));
  }
  /**
   * Expects numpadTypeNumber, numpadTypeAmount or numpadTypeExtra.
   */
  @JavascriptInterface
  public void setNumberPadType(int paramInt) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.NUMPAD_TYPE, Integer.valueOf(paramInt));
  }
  @JavascriptInterface
  public void setPublicKey(String paramString) {
    if (this.keyboard != null)
      this.keyboard.setOption(SecureKeyboard.Option.PUBLIC_KEY, paramString);
    else
      this.pendingConfig.put(SecureKeyboard.Option.PUBLIC_KEY, paramString);
  }
  /**
   * Expects one of the reorder constants o, p or q.
   */
  @JavascriptInterface
  public void setReorder(int paramInt) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.IS_REORDER, Integer.valueOf(paramInt));
  }
  /**
   * Not forwarded to the keyboard; it is read by the scroll callbacks at the time they run.
   */
  public void setScrollView(View paramView) {
    this.scrollView = paramView;
  }

  public void setSynKeyboardInput(KeyboardInputListener paramKeyboardInputListener) {
    if (this.keyboard != null)
      this.keyboard.setOption(SecureKeyboard.Option.SYN_KEYBOARD_INPUT, paramKeyboardInputListener);
    else
      this.pendingConfig.put(SecureKeyboard.Option.SYN_KEYBOARD_INPUT, paramKeyboardInputListener);
  }

  public static void storeSynKeyboardInput(String paramString) {
    synKeyboardInput = paramString;
  }

  public static String getSynKeyboardInput() { return synKeyboardInput; }
  /**
   * Expects bankTypeStandard or bankTypeCustom.
   */
  @JavascriptInterface
  public void setTitleType(int paramInt) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.TYPE_BANK, Integer.valueOf(paramInt));
  }
  @JavascriptInterface
  public void setTypeface(String paramString) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.TYPE_FACE, paramString);
  }
  @JavascriptInterface
  public void setWatchOutside(boolean paramBoolean) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.IS_WATCH_OUTSIDE, Boolean.valueOf(paramBoolean));
  }
  @JavascriptInterface
  public void setWebViewSyn(boolean paramBoolean) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.IS_WEBVIEW, Boolean.valueOf(paramBoolean));
  }

  public void setinitFinishAction(InitFinishAction paramAction)
  {
    if (this.keyboard != null)
      this.keyboard.setOption(SecureKeyboard.Option.INIT_FINISH_ACTION, paramAction);
    else
      this.pendingConfig.put(SecureKeyboard.Option.INIT_FINISH_ACTION, paramAction);
  }
  @JavascriptInterface
  public void useNumberPad(boolean paramBoolean) {
    if (this.keyboard == null)
      this.pendingConfig.put(SecureKeyboard.Option.IS_NUMPAD, Boolean.valueOf(paramBoolean));
  }

  /**
   * The static accessors below give the anonymous callback access to this instance's fields and
   * helpers.
   */
  public static int getScrollOffset(DalreLiaEdit dalreLiaEdit) {
    return dalreLiaEdit.scrollOffset;
  }

  /**
   * Stores the offset and returns the same value.
   */
  public static int setScrollOffset(DalreLiaEdit dalreLiaEdit, int neededScrollY) {
    return dalreLiaEdit.scrollOffset = neededScrollY;
  }

  public static int computeNeedScrollY(DalreLiaEdit dalreLiaEdit) {
    return dalreLiaEdit.getNeedScrollY();
  }

  public static Context getEditContext(DalreLiaEdit dalreLiaEdit) {
    return dalreLiaEdit.context;
  }

  public static View getScrollView(DalreLiaEdit dalreLiaEdit) {
    return dalreLiaEdit.scrollView;
  }

  public static boolean isScrollAllowed(DalreLiaEdit dalreLiaEdit) {
    return dalreLiaEdit.scrollAllowed;
  }

  public static boolean isAlwaysShowText(DalreLiaEdit dalreLiaEdit) {
    return dalreLiaEdit.alwaysShowText;
  }

  public static void refreshKeyboardOf(DalreLiaEdit dalreLiaEdit) {
    dalreLiaEdit.refreshKeyboard();
  }

  public static SecureKeyboard getKeyboard(DalreLiaEdit dalreLiaEdit) {
    return dalreLiaEdit.keyboard;
  }

  public static Runnable getCursorBlinkTask(DalreLiaEdit dalreLiaEdit) {
    return dalreLiaEdit.cursorBlinkTask;
  }

  public static Paint getCursorPaint(DalreLiaEdit dalreLiaEdit) {
    return dalreLiaEdit.cursorPaint;
  }
 
}
