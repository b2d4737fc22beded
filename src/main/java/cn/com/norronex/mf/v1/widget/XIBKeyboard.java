/*
 * Wraps the DalreLiaEdit secure input. The constructor wires show, hide and character handlers
 * that forward to an optional KeyboardCallback, and restores a saved keyboard height. Once the
 * keyboard starts, its pixel height is converted to dp, kept in a static field shared by all
 * instances, and saved under heightCacheKey. Other methods expose the entered value's hash, length
 * and ciphertexts, with a flag choosing SM or RSA/AES output.
 */
package cn.com.norronex.mf.v1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import cn.dalrelia.DalreLiaEdit;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import unnamed.ActionHandler;
import unnamed.CharacterHandler;

public class XIBKeyboard extends DalreLiaEdit {

    /**
     * Preference key used both to restore and to save the keyboard height.
     */
    public static String heightCacheKey;

    public KeyboardCallback callBack;

    /**
     * Static, so the last measured height is shared across instances.
     */
    public static float keyboardHeightDp;
    /** 键盘类型*/
    public int keyboardType = 0 ;

    static {
        StringTable.register(XIBKeyboard.class, 341);
    }

    public XIBKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The handler fields below are already set here, because field initializers run right
        // after super() and before this body.
        this.setKeyBoardHideAction(hideAction);
        this.setKeyBoardShowAction(showAction);
        this.setKeyBoardCharacterAction(characterAction);
        DalreLiaEdit.setNO_OFF(true);

        // The current value is the default, so a missing preference leaves it unchanged; a parse
        // failure is caught and also leaves it as it was.
        try {
            // 读取保存的键盘高度值
            keyboardHeightDp = Float
                    .parseFloat(XibApplication.getInstance().getPreference(
                            heightCacheKey, "" + keyboardHeightDp));
        } catch (Exception e) {

        }

    }

    public ActionHandler showAction = new ActionHandler() {
        @Override
        public void onAction() {
            if (callBack != null)
                callBack.safeKeyBoardWillShow();

        }
    };

    public ActionHandler hideAction = new ActionHandler() {

        @Override
        public void onAction() {
            if (callBack != null)
                callBack.safeKeyBoardWillHide();

        }
    };

    public CharacterHandler characterAction = new CharacterHandler() {

        @Override
        public void onCharacter(int key, String str) {
            if (callBack != null)
                callBack.safeKeyBoardString(str);

        }
    };

    @Override
    public void StartDalreLiaKeyBoard() {

        super.StartDalreLiaKeyBoard();
        //键盘启动之后，获取安全键盘高度
        int height = getKeyboardHeight();
        // Only a positive measurement replaces the saved height, so an unmeasured keyboard keeps
        // the cached value.
        if (height > 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // E.g. 600 px at density 3 gives 600 / 3 + 0.5 = 200.5, stored as that float.
            float height2dp = height / dm.density + 0.5f;
            keyboardHeightDp = height2dp;

            XibApplication.getInstance().putPreference(heightCacheKey,
                    String.valueOf(keyboardHeightDp));
        }

    }

    /**
     * 获取HashKey
     */
    public String getHashCode() {

        String md5 = super.getMD5();
        // When the parent returns no MD5, string-table entry 9047 is returned instead of null.
        return md5 == null ? StringTable.get(9047) : md5;
    }

    public int getPwdLength() {

        int pwdLength = super.getLength();
        return pwdLength;
    }

    /**
     * 获取密码密文
     */
    public String getTransactionPwd() {
        return getTradeCiphertext();
    }

    /**
     * 获取键盘类型
     * @return 键盘类型
     */
    public int getType() {
        return keyboardType;
    }

    /**
     * True gives the SM ciphertext, false the RSA/AES one.
     */
    public String pickLogoCiphertext(boolean isSMalgor) {
        if(isSMalgor == true ){
            return getSMLogoCiphertext();
        }else {
            return getRSAAESCiphertext();
        }
    }

    public void setCallBack(KeyboardCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置键盘类型
     */
    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    /**
     * True gives the SM trade ciphertext, false the same value as getTransactionPwd.
     */
    public String pickTradeCiphertext(boolean isSMalgor) {
        if(isSMalgor == true){
            return  getSMTradeCiphertext();
        }else {
            return getTradeCiphertext();
        }
    }

    /**
     * Each handler null-checks the callback before calling it, so setting one is optional.
     */
    public interface KeyboardCallback {

        void safeKeyBoardWillShow();

        void safeKeyBoardWillHide();

        void safeKeyBoardString(String str);

    }

}
