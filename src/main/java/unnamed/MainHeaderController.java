/*
 * Drives an app's top header bar inside a Window. It looks up the header views once, then on each
 * onFragmentChanged rebinds up to four side buttons and the title from the fragment's PageConfig
 * and repaints the background. Header alpha is kept per fragment in fragmentStates: it is saved
 * under the outgoing fragment's key and restored for the incoming one. setScrollAlpha later fades
 * a translucent header as the content scrolls. backgroundColor and currentFragment are shared
 * state that onFragmentChanged must set before applyStyle reads them. Button taps either open a
 * dimmed popup list through showPopup or go to ActionManager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.norronex.mf.v1.R;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class MainHeaderController implements HeaderHost {
    static {
        StringTable.register(MainHeaderController.class, 593);
    }

    /**
     * The fragment whose header is shown. onFragmentChanged compares against it to skip rebinding
     * the same fragment, and applyStyle takes the activity for its status bar calls from it.
     */
    public Fragment currentFragment = null;

    public Window window;
    /**
     * Background alpha, 0 to 255, applied to the header. It starts at 0xff in initViews and is the
     * value onFragmentChanged stores for the outgoing fragment.
     */
    public int alpha;
    /**
     * True when the page style asks for an alpha below 250; only then does setScrollAlpha change
     * the header.
     */
    public boolean translucent = false;

    /**
     * 緩存fragment透明度
     */
    public Map<String, Integer> fragmentStates = new HashMap<>();
    /**
     * 當前背景顔色
     */
    public int backgroundColor;

    /**
     * Scroll distance over which setScrollAlpha fades the header, set to twice the header height.
     * It is static, so every controller shares it. It is recomputed when below 10, since the
     * header may not be laid out yet when initViews runs.
     */
    public static int scrollRange;

    public ImageView rightIcon;
    public ImageView leftIcon;
    public ImageView right2Icon;
    public ImageView left2Icon;
    public TextView titleText;
    public LinearLayout titleLayout;

    public LinearLayout leftLayout;
    public LinearLayout left2Layout;
    public LinearLayout rightLayout;
    public LinearLayout right2Layout;
    public LinearLayout userLayout;

    public TextView leftText;
    public TextView left2Text;
    public TextView rightText;
    public TextView right2Text;

    public ViewGroup header;

    public View menuLine;

    public PopupWindow popup;

    /**
     * -1 means not read yet; getHeaderHeight fills it once from ScreenUtils.
     */
    public int baseHeight = -1;

    public boolean lightStatusBar;

    public MainHeaderController(Window window) {
        this(window, false);
    }

    /**
     * initViews runs right away, so the window must already hold the header views.
     */
    public MainHeaderController(Window window, boolean statusBarMaterial) {
        this.window = window;
        initViews();
    }

    public void hideLeftText() {
        leftText.setVisibility(View.GONE);
    }

    public View findViewById(int id) {
        return window.findViewById(id);
    }


    /**
     * Falls back to opaque white 0xffffffff when style is null, has no colour, or Color.parseColor
     * rejects the string. Example: "#ff0000" yields 0xffff0000, while an unparsable string is
     * logged and yields white.
     */
    public final int parseBackgroundColor(PageConfig style) {
        int backgroundColor = 0xffffffff;
        String color = null;
        if (style == null) {
            return backgroundColor;
        }
        color = style.getBackgroundColor();
        if (color != null) {
            try {
                backgroundColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return backgroundColor;
    }

    /**
     * Keys a fragment by a string argument in its Bundle when one is present, otherwise by the
     * hash of its toString text.
     */
    public final String getFragmentKey(Fragment fragment) {
        String flag = null;
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            flag = bundle.getString(StringTable.get(18018));
        }
        if (flag == null) {
            flag = String.valueOf(fragment.toString().hashCode());
        }
        return flag;
    }


    /**
     * The alpha parameter is a saved value from fragmentStates, or -100 when none exists. It
     * replaces the style's alpha only when the style is translucent and the saved value is above
     * 0. Example: style alpha 0 with saved 180 gives 180, while style alpha 255 ignores the saved
     * value. backgroundColor must already be set and currentFragment must be non-null.
     */
    public final void applyStyle(PageConfig style, int alpha) {
        this.alpha = style.getAlpha();
        translucent = this.alpha < 250;
        if (translucent && alpha > 0) {
            this.alpha = alpha;
        }

        // Masking off the alpha byte tests only the RGB part. Any white, whatever its alpha, gets
        // the dark title colour and status bar mode false. Any other colour gets white text, no
        // menu line and mode true.
        if ((backgroundColor & 0x00ffffff) == 0xffffff) {
            setTextColors(ScreenUtils.getColor(R.color.title_color_333));
            menuLine.setVisibility(translucent ? View.GONE : View.VISIBLE);
            StatusBarUtils.setStatusBarMode(currentFragment.getActivity(), false);
        } else {
            setTextColors(0xffffffff);
            menuLine.setVisibility(View.GONE);
            StatusBarUtils.setStatusBarMode(currentFragment.getActivity(), true);
        }
        // Only records the style's status bar value for isLightStatusBar; it does not feed the
        // setStatusBarMode calls above.
        lightStatusBar = StringTable.get(18019).equals(style.getStatusBarStyle());
        // Only the alpha comes from this.alpha; the RGB part stays that of backgroundColor.
        header.setBackgroundColor(Color.argb(this.alpha,
                Color.red(backgroundColor),
                Color.green(backgroundColor),
                Color.blue(backgroundColor)));
    }

    /**
     * 绑定按钮数据
     */
    public final void bindItem(final Fragment fragment, final MenuItem2 button, final LinearLayout layout, TextView text, ImageView iconView) {
        if (button == null) {
            iconView.setBackground(null);
            iconView.setVisibility(View.INVISIBLE);
            text.setVisibility(View.GONE);
            layout.setOnClickListener(null);
            return;
        }

        String textString = button.getText();
        if (!StringUtils2.isEmpty(textString)) {
            text.setText(button.getText());
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }

        String iconUrlBtnFrNormal = button.getIconUrl();
        if (!StringUtils2.isEmpty(iconUrlBtnFrNormal)) {
            ActivityLauncher.displayIcon(fragment.getActivity(), iconUrlBtnFrNormal, iconView, 48);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String redirectType = button.getRedirectType();
                if (StringTable.get(20268).equals(redirectType)) {
                    // showPopup returns without showing anything when the button is not expandable
                    // or has no children, but the event below is still tracked.
                    showPopup(fragment.getActivity(), view, button, layout);

                    Map<String, Object> params = new HashMap<>(3);

                    params.put(StringTable.get(20272),
                            XibApplication.getInstance().getValue(StringTable.get(20271)));
                    params.put(StringTable.get(20270),
                            StringTable.get(20275));
                    Analytics.track(fragment.getActivity(), StringTable.get(20269), params);

                } else {
                    ActionManager.getInstance().handle(fragment.getActivity(), ActionConstants.ActionType.ACTION_MENU, button);
                    if(button.getMenuType() != null && button.getMenuType().contains(StringTable.get(20273))) {
                        Map<String, Object> params = new HashMap<>(3);
                        params.put(StringTable.get(20272),
                                XibApplication.getInstance().getValue(StringTable.get(20271)));
                        params.put(StringTable.get(20270),
                                StringTable.get(20274));
                        Analytics.track(fragment.getActivity(), StringTable.get(20269), params);
                    }
                }
            }
        });
    }

    /**
     * 根据登录状态绑定子菜单
     */
    public final void bindItemFromList(Fragment fragment, MenuItem2 menuButton, LinearLayout layout, TextView text, ImageView iconView) {
        List<MenuItem2> buttons = menuButton.getChildren();
        if (buttons == null) {
            return;
        }
        boolean isLogin = XibApplication.getInstance().isLoggedIn();
        MenuItem2 loginMenu = null;
        MenuItem2 logoutMenu = null;
        for (MenuItem2 button1 : buttons) {
            String tag = button1.getTag();
            if (StringTable.get(18020).equals(tag)) {
                loginMenu = button1;
            } else {
                logoutMenu = button1;
            }
        }
        if (isLogin) {
            bindItem(fragment, logoutMenu, layout, text, iconView);
        } else {
            bindItem(fragment, loginMenu, layout, text, iconView);
        }
    }

    /**
     * 绑定标题数据
     */
    public final void bindTitleItem(final Fragment fragment, final MenuItem2 item) {
        if (item == null) {
            titleLayout.setVisibility(View.GONE);
            return;
        }

        titleLayout.setVisibility(View.VISIBLE);
        if (!StringUtils2.isEmpty(item.getText())) {
            setTitleText(item.getText());
        } else {
            String iconUrl = item.getIconUrl();
            if (!StringUtils2.isEmpty(iconUrl)) {
                ActivityLauncher.loadImage(fragment.getActivity(), iconUrl, new ActivityLauncher.ImageCallback() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // trimBitmap may return null, and then the title stays unchanged.
                        Bitmap bitmap = ScreenUtils.trimBitmap(loadedImage);
                        if (bitmap == null) return;
                        Drawable drawable = new BitmapDrawable(XibApplication.getInstance().getResources(), bitmap);
                        setTitleDrawable(drawable);
                    }

                    @Override
                    public void onDrawableReady(Drawable drawable) {
                        setTitleDrawable(drawable);
                    }
                });
            }
        }
    }

    /**
     * Must run before any other method, since every view field is filled here. header.getHeight()
     * is 0 until layout, which setScrollAlpha handles by recomputing scrollRange.
     */
    public final void initViews() {
        alpha = 0xff;
        header = (ViewGroup) findViewById(R.id.main_header);
        scrollRange = header.getHeight() * 2;

        leftIcon = (ImageView) findViewById(R.id.iv_left);
        leftLayout = (LinearLayout) findViewById(R.id.iv_left_layout);
        userLayout = (LinearLayout) findViewById(R.id.iv_left_user_layout);
        left2Icon = (ImageView) findViewById(R.id.iv_left2);
        left2Layout = (LinearLayout) findViewById(R.id.iv_left2_layout);
        rightLayout = (LinearLayout) findViewById(R.id.iv_right_layout);
        right2Layout = (LinearLayout) findViewById(R.id.iv_right2_layout);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        titleText = (TextView) findViewById(R.id.tv_title);

        right2Icon = (ImageView) findViewById(R.id.iv_right2);
        leftText = (TextView) findViewById(R.id.iv_left_text);
        left2Text = (TextView) findViewById(R.id.iv_left2_text);
        rightText = (TextView) findViewById(R.id.iv_right_text);
        right2Text = (TextView) findViewById(R.id.iv_right2_text);
        titleLayout = (LinearLayout) findViewById(R.id.iv_title_layout);

        menuLine = findViewById(R.id.menu_line);

        // Starts with the bundled logo as the title background until a page binds its own title.
        setTitleIcon(R.mipmap.header_logo);
    }

    public void setTextColors(int color) {
        rightText.setTextColor(color);
        right2Text.setTextColor(color);
        titleText.setTextColor(color);
        leftText.setTextColor(color);
        left2Text.setTextColor(color);
    }

    @Override
    public void setLeftClickListener(View.OnClickListener onClickListener) {
        leftLayout.setOnClickListener(onClickListener);
    }

    public void setRightClickListener(View.OnClickListener onClickListener) {
        rightLayout.setOnClickListener(onClickListener);
    }

    /**
     * setTitleIcon and setTitleDrawable set the image as the title's background and set the text
     * from the string table. setTitleText does the reverse and clears the background.
     */
    public void setTitleIcon(int top_title2) {
        titleText.setText(StringTable.get(18021));
        titleText.setBackgroundResource(top_title2);
    }

    public void setTitleDrawable(Drawable drawable) {
        titleText.setText(StringTable.get(18022));
        titleText.setBackground(drawable);
    }

    public void setTitleText(String title) {
        titleText.setBackground(null);
        titleText.setText(title);
    }

    /**
     * Hiding the icon also hides the left text; showing it leaves the text as it is.
     */
    public void setLeftIconVisibility(int visibility) {
        if (visibility != View.VISIBLE) {
            hideLeftText();
        }
        leftIcon.setVisibility(visibility);
    }

    public void setHeaderVisibility(int headerVisibility) {
        header.setVisibility(headerVisibility);
    }

    @Override
    public void setScrollAlpha(int scrollY) {
        if (!translucent) {
            return;
        }
        if (scrollRange < 10) {
            scrollRange = header.getHeight() * 2;
        }
        this.alpha = ScreenUtils.calculateAlpha(scrollY, scrollRange);
        header.setBackgroundColor(Color.argb(alpha,
                Color.red(backgroundColor),
                Color.green(backgroundColor),
                Color.blue(backgroundColor)));
    }

    @Override
    public int getHeaderHeight() {
        // Example: a baseHeight of 48 gives 50 while the menu line is visible and 48 when it is
        // hidden.
        if (baseHeight < 0) {
            baseHeight = ScreenUtils.getTitleBarHeight();
        }
        return menuLine.getVisibility() == View.VISIBLE ? baseHeight + 2 : baseHeight;
    }

    @Override
    public boolean isLightStatusBar() {
        return lightStatusBar;
    }

    @Override
    public void onFragmentChanged(Fragment frag, PageConfig style) {

        // The incoming key's saved alpha is read before the outgoing alpha is stored.
        Integer targetState = fragmentStates.get(getFragmentKey(frag));

        //更新视图状态
        if (currentFragment != frag) {
            if (currentFragment != null) {
                //保存当前fragment的alpha
                fragmentStates.put(getFragmentKey(currentFragment), alpha);
            }
        } else {
            return;
        }

        // -100 marks that nothing was saved; applyStyle ignores any value not above 0.
        int state = targetState != null ? targetState : -100;

        backgroundColor = parseBackgroundColor(style);

        // Set before the style branch, so later callers see the new fragment even when style is
        // null.
        this.currentFragment = frag;

        // The user panel is hidden on every switch; bindUserPanel shows it again.
        userLayout.setVisibility(View.GONE);

        //style为null
        if (style == null) {
            leftLayout.setOnClickListener(null);
            rightLayout.setOnClickListener(null);
            left2Layout.setOnClickListener(null);
            right2Layout.setOnClickListener(null);
            leftIcon.setVisibility(View.INVISIBLE);
            leftText.setVisibility(View.GONE);
            rightIcon.setVisibility(View.INVISIBLE);
            rightText.setVisibility(View.GONE);
            right2Icon.setVisibility(View.INVISIBLE);
            right2Text.setVisibility(View.GONE);
            left2Icon.setVisibility(View.INVISIBLE);
            left2Text.setVisibility(View.GONE);
            rightIcon.setBackground(null);
            leftIcon.setBackground(null);
            right2Icon.setBackground(null);
            left2Icon.setBackground(null);

            titleLayout.setVisibility(View.GONE);
            right2Layout.setVisibility(View.GONE);

            // With no style the header is fully transparent, and backgroundColor is white from
            // parseBackgroundColor.
            header.setBackgroundColor(Color.argb(0,
                    Color.red(backgroundColor),
                    Color.green(backgroundColor),
                    Color.blue(backgroundColor)));
            return;
        }

        // The left and right slots always go through bindItem, which blanks them on null. The
        // second slots instead have their whole layout hidden when absent.
        bindItem(frag, style.getLeftButton(), leftLayout, leftText, leftIcon);
        bindItem(frag, style.getRightButton(), rightLayout, rightText, rightIcon);
        if (style.getRight2Button() != null) {
            right2Layout.setVisibility(View.VISIBLE);
            bindItem(frag, style.getRight2Button(), right2Layout, right2Text, right2Icon);
        } else {
            right2Layout.setVisibility(View.GONE);
        }

        if (style.getLeft2Button() != null) {
            left2Layout.setVisibility(View.VISIBLE);
            bindItem(frag, style.getLeft2Button(), left2Layout, left2Text, left2Icon);
        } else {
            left2Layout.setVisibility(View.GONE);
        }

        bindTitleItem(frag, style.getTitleButton());

        // Runs last because it reads the backgroundColor and currentFragment set above.
        applyStyle(style, state);
    }

    @Override
    public void onFragmentDetached(PageConfig style, Fragment frag) {
    }

    @Override
    public void bindHeaderButtons(PageConfig style, Fragment frag, boolean visibilityGone) {
        final MenuItem2 left = style.getLeftButton();
        final MenuItem2 left2 = style.getLeft2Button();
        final MenuItem2 right = style.getRightButton();
        final MenuItem2 right2 = style.getRight2Button();
        String listType = StringTable.get(18010);

        if (right != null && listType.equals(StringUtils2.normalize(right.getMenuType()))) {
            bindItemFromList(frag, right, rightLayout, rightText, rightIcon);
        }
        if (right2 != null && listType.equals(StringUtils2.normalize(right2.getMenuType()))) {
            bindItemFromList(frag, right2, right2Layout, right2Text, right2Icon);
        }
        if (left != null && listType.equals(StringUtils2.normalize(left.getMenuType()))) {
            bindItemFromList(frag, left, leftLayout, leftText, leftIcon);
        }
        if (left2 != null && listType.equals(StringUtils2.normalize(left2.getMenuType()))) {
            bindItemFromList(frag, left2, left2Layout, left2Text, left2Icon);
        }
    }

    @Override
    public void bindUserPanel(Activity activity) {
        //显示iv_left_user_layout，显示头像
        setLeftIconVisibility(View.VISIBLE);
        hideLeftText();
        userLayout.setVisibility(View.VISIBLE);
        //设置头像
        String head = HistoryManager.getCurrent().getAvatarUrl();
        if (StringUtils2.isEmpty(head)) {
            head = StringTable.get(18012);
        }
        ActivityLauncher.displayImage(activity, head, leftIcon, false);
        //设置名称
        String level = XibApplication.getInstance().getPreference(StringTable.get(18013), StringTable.get(18014));
        TextView tv = (TextView) findViewById(R.id.iv_left_user_name);
        tv.setText(LoginUtils.getDisplayName(HistoryManager.getCurrent()));
        tv = (TextView) findViewById(R.id.iv_left_user_level);
        tv.setText(LoginUtils.getUserLevelText(level));
        //设置图标
        ImageView levelImg = (ImageView) findViewById(R.id.iv_left_user_level_img);
        ActivityLauncher.showImage(activity, levelImg, LoginUtils.getUserLevelIcon(level));
        //登录时间
        String loginTime;
        // Defaults to first_login. When the stored string is non-empty, the text becomes
        // last_login followed by none_word. Only when both stored times parse with the table's
        // date pattern is none_word replaced by LoginUtils.formatPostTime of the two dates. A
        // ParseException or NumberFormatException is logged and leaves none_word.
        loginTime = activity.getString(R.string.first_login);
        String str = XibApplication.getInstance().getPreference(StringTable.get(18015), StringTable.get(18014));
        if (!TextUtils.isEmpty(str)) {
            String start = activity.getString(R.string.last_login);
            CharSequence end = activity.getString(R.string.none_word);
            String otherTime = XibApplication.getInstance().getPreference(StringTable.get(18016), StringTable.get(18014));
            if (!StringUtils2.isEmpty(str) && !StringUtils2.isEmpty(otherTime)) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(StringTable.get(18011));
                    end = LoginUtils.formatPostTime(format.parse(str), format.parse(otherTime));
                } catch (ParseException e) {
                    ErrorLogger.log(StringTable.get(18017), e);
                } catch (NumberFormatException e) {
                    ErrorLogger.log(StringTable.get(18017), e);
                }
            }
            loginTime = start + end;
        }
        tv = (TextView) findViewById(R.id.iv_left_user_login_time);
        tv.setText(loginTime);
    }

    public final void showPopup(final Activity act, View parent, final MenuItem2 button, final LinearLayout layout) {
        if (!button.isExpandable()) return;
        final ArrayList<MenuItem2> contexts = button.getChildren();
        if (contexts.isEmpty()) return;

        View popupView;
        // Compares view ids, so the left popup layout is used only for the leftLayout slot and
        // every other slot gets the right one.
        if (layout.getId() == leftLayout.getId()) {
            popupView = LayoutInflater.from(act).inflate(R.layout.head_left_pop, null);
        } else {
            popupView = LayoutInflater.from(act).inflate(R.layout.head_right_pop, null);
        }
        ListView list = (ListView) popupView.findViewById(R.id.head_item_list);
        list.setAdapter(new HeaderMenuAdapter(act, contexts));
        // Consuming ACTION_MOVE stops the list from scrolling, while taps still pass through as
        // DOWN and UP.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The popup is dismissed whether or not the position maps to a child.
                if (position < contexts.size())
                    ActionManager.getInstance().handle(act, ActionConstants.ActionType.ACTION_MENU, contexts.get(position));
                popup.dismiss();
            }
        });
        // popup is replaced on every call, and the item listener dismisses through the field, so
        // it targets the most recent popup.
        popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.update();

        // A non-null background drawable, even one wrapping a null bitmap, lets the outside-touch
        // setting dismiss the popup on older platform versions.
        popup.setBackgroundDrawable(new BitmapDrawable(act.getResources(), (Bitmap) null));
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        // Dims the whole activity window to 0.7 while the popup is open. Only the dismiss listener
        // restores 1, so every close path must go through dismiss.
        lp.alpha = 0.7f;
        act.getWindow().setAttributes(lp);
        //添加pop窗口关闭事件
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = act.getWindow().getAttributes();
                lp.alpha = 1f;
                act.getWindow().setAttributes(lp);
            }
        });
        // Anchored below the tapped view and shifted up 2 px.
        popup.showAsDropDown(parent, 0, -2);
    }
}
