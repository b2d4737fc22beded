/*
 * Drives a screen's top header bar from a per-page configuration. When the visible fragment
 * changes, it fills the left, right and title slots with text, icons and click actions, then sets
 * the background colour or gradient, the title colour, the divider and the status bar mode. While
 * a page is marked transparent, scroll offsets fade the background alpha. Each fragment's last
 * alpha is stored under a tab key and restored when that fragment returns. The left slot can
 * instead show a city and its weather, fetched over HTTP. Two local broadcast receivers,
 * registered in the constructor, reload the current page or refresh the city.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import androidx.fragment.app.FragmentActivity;

import app.license.StringTable;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.utils.PermissionHelper;

import com.alibaba.fastjson.JSONObject;
import com.norronex.mf.app.XibApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

@SuppressLint("NewApi")
public class HeaderController implements HeaderHost {
    /**
     * Tag handed to the error logger when the weather response's data object can't be read as
     * JSON.
     */
    public static String logTag;
    /**
     * Preference key that records whether the location permission request has already been made,
     * so updateCity asks at most once.
     */
    public static String cityPrefKey;
    public ViewGroup headerView;
    public ImageView leftIconView;
    public ImageView rightIconView;
    public ImageView rightIcon2View;
    public ImageView rightIcon3View;
    public ImageView leftIcon2View;
    public TextView titleView;
    public LinearLayout leftLayout;
    public LinearLayout leftCityLayout;
    public LinearLayout rightLayout;
    public LinearLayout left2Layout;
    public LinearLayout right2Layout;
    public LinearLayout right3Layout;
    public LinearLayout titleLayout;
    public Fragment currentFragment = null;
    public TextView leftText;
    public TextView rightText;
    public TextView left2Text;
    public TextView right2Text;
    public TextView right3Text;
    public Window window;
    /**
     * Current background alpha, 0 to 255; setScrollAlpha and setHeaderStyle write it, and
     * onFragmentChanged saves it for the outgoing fragment.
     */
    public int alpha;
    /**
     * Colour parsed from the page config; -1 (opaque white, 0xFFFFFFFF) when the config or its
     * colour is absent or unparsable.
     */
    public int backgroundColor;
    /**
     * True when the page config's alpha is under 250; setScrollAlpha does nothing while this is
     * false.
     */
    public boolean transparent = false;
    /**
     * Static, so shared by every instance. It is the scroll distance passed to the alpha
     * calculation, taken as twice the header height. It is 0 if the header hasn't been laid out
     * yet, which setScrollAlpha detects.
     */
    public static int scrollThreshold;
    /**
     * Saved alpha per fragment key from getFragmentKey, written when a fragment is switched away
     * from and read when it comes back.
     */
    public Map<String, Integer> fragmentAlphas = new HashMap<>();
    /**
     * Returned by isLightStatusBar. It is set from the constructor argument and later replaced by
     * the config's status bar style in setHeaderStyle.
     */
    public boolean darkStatus;
    public TextView leftCityText;
    public TextView leftWeatherText;
    /**
     * City last shown in the left slot; updateCity stops before the weather request when the
     * resolved city equals this.
     */
    public String currentCity;
    /**
     * -1 means the status bar height hasn't been read yet; getHeaderHeight caches it on first use.
     */
    public int statusBarHeight = -1;
    public ImageView centerMatchIcon;
    public View menuLine;
    public LinearLayout centerMatchLayout;
    public LinearLayout searchLayout;
    public TextView searchTitleView;
    public FragmentRefreshReceiver fragmentRefreshReceiver;
    /**
     * Last popup shown by showPopupMenu; its item click listener dismisses whatever this field
     * holds at click time.
     */
    public PopupWindow popupWindow;

    // Registers this class with the string table
    static {
        // A static initialiser runs once when the class is initialised, so this completes before
        // any decode call made by the constructors or methods.
        StringTable.load(HeaderController.class, 337);
    }

    public HeaderController(Window window) {
        // Delegates with false, so darkStatus starts false until a page config sets it.
        this(window, false);
    }

    public HeaderController(Window window, boolean hasDarkStatusBar) {
        this.window = window;
        this.darkStatus = hasDarkStatusBar;
        // Views are looked up first so every view field is set before any broadcast can arrive and
        // call updateCity or reach currentFragment.
        initViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringTable.decode(16067));
        // Both receivers are registered on the local broadcast instance for the window's context,
        // each with its own single action filter.
        LocalBroadcast localBroadcasts = LocalBroadcast.getInstance(window.getContext());
        fragmentRefreshReceiver = new FragmentRefreshReceiver();
        localBroadcasts.registerReceiver(fragmentRefreshReceiver, filter);
        IntentFilter reloadFilter = new IntentFilter();
        reloadFilter.addAction(StringTable.decode(16068));
        reloadReceiver = new ReloadReceiver();
        localBroadcasts.registerReceiver(reloadReceiver, reloadFilter);
    }

    public ReloadReceiver reloadReceiver;

    public final void initViews() {
        // Starts fully opaque; setHeaderStyle replaces this once a page config is applied.
        alpha = 0xff;
        headerView = (ViewGroup) findView(R.id.main_header);
        // If the header hasn't been measured yet, getHeight is 0 and the threshold becomes 0;
        // setScrollAlpha recomputes it whenever it is below 10.
        scrollThreshold = headerView.getHeight() * 2;

        // Each lookup goes through the window, so the header layout must already be in the
        // window's view tree; a view of another type than its cast throws ClassCastException here.
        leftIconView = (ImageView) findView(R.id.iv_left);
        leftLayout = (LinearLayout) findView(R.id.iv_left_layout);
        leftCityLayout = (LinearLayout) findView(R.id.ll_left_city);
        leftCityText = (TextView) findView(R.id.tv_left_city);
        leftWeatherText = (TextView) findView(R.id.tv_left_weather);
        leftIcon2View = (ImageView) findView(R.id.iv_left2);
        left2Layout = (LinearLayout) findView(R.id.iv_left2_layout);
        rightLayout = (LinearLayout) findView(R.id.iv_right_layout);
        right2Layout = (LinearLayout) findView(R.id.iv_right2_layout);
        right3Layout = (LinearLayout) findView(R.id.iv_right3_layout);
        rightIconView = (ImageView) findView(R.id.iv_right);
        titleView = (TextView) findView(R.id.tv_title);
        rightIcon2View = (ImageView) findView(R.id.iv_right2);
        rightIcon3View = (ImageView) findView(R.id.iv_right3);
        leftText = (TextView) findView(R.id.iv_left_text);
        left2Text = (TextView) findView(R.id.iv_left2_text);
        rightText = (TextView) findView(R.id.iv_right_text);
        right2Text = (TextView) findView(R.id.iv_right2_text);
        right3Text = (TextView) findView(R.id.iv_right3_text);
        titleLayout = (LinearLayout) findView(R.id.iv_title_layout);
        centerMatchLayout = (LinearLayout) findView(R.id.ll_center_match);
        centerMatchIcon = (ImageView) findView(R.id.iv_center_match);
        menuLine = findView(R.id.menu_line);
        searchLayout = (LinearLayout) findView(R.id.ll_text_search_layout);
        searchTitleView = (TextView) findView(R.id.tv_search_title);
    }

    public View findView(int id) {
        // Returns null when the window's hierarchy holds no view with this id.
        return window.findViewById(id);
    }

    @Override
    public int getHeaderHeight() {
        // Lazy, one-time read of the status bar height; later calls reuse the cached value.
        if (statusBarHeight < 0) {
            statusBarHeight = ScreenUtils.getStatusBarHeight();
        }

        // The 2 extra pixels account for the divider under the header when it is shown. For
        // example, a 72 px status bar with a visible divider gives 74, and 72 when it is hidden.
        if (menuLine.getVisibility() == View.VISIBLE) {
            return statusBarHeight + 2;
        } else {
            return statusBarHeight;
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return darkStatus;
    }

    @Override
    public void onFragmentDetached(PageConfig pageConfig, Fragment fragment) {
        // Re-applies only the slots whose item has a non-empty menu key. Slots with a null item or
        // no key keep whatever they currently show; layout visibility for the second and third
        // right slots is not changed here.
        MenuItem2 left = pageConfig.getLeftButton();
        MenuItem2 left2 = pageConfig.getLeft2Button();
        MenuItem2 right1 = pageConfig.getRightButton();
        MenuItem2 right2 = pageConfig.getRight2Button();
        MenuItem2 right3 = pageConfig.getRight3Button();
        if (right1 != null && StringUtils2.isNotEmpty(right1.getMenuKey())) {
            setMenu(fragment, right1, rightLayout, rightText, rightIconView);
        }
        if (right2 != null && StringUtils2.isNotEmpty(right2.getMenuKey())) {
            setMenu(fragment, right2, right2Layout, right2Text, rightIcon2View);
        }
        if (right3 != null && StringUtils2.isNotEmpty(right3.getMenuKey())) {
            setMenu(fragment, right3, right3Layout, right3Text, rightIcon3View);
        }
        // The left slot goes through setMenu too, so a city-type left item switches back to the
        // city layout here.
        if (left != null && StringUtils2.isNotEmpty(left.getMenuKey())) {
            setMenu(fragment, left, leftLayout, leftText, leftIconView);
        }
        if (left2 != null && StringUtils2.isNotEmpty(left2.getMenuKey())) {
            setMenu(fragment, left2, left2Layout, left2Text, leftIcon2View);
        }
    }

    @Override
    public void bindHeaderButtons(PageConfig pageConfig, Fragment fragment, boolean needLogin) {
        MenuItem2 left = pageConfig.getLeftButton();
        MenuItem2 left2 = pageConfig.getLeft2Button();
        MenuItem2 right1 = pageConfig.getRightButton();
        MenuItem2 right2 = pageConfig.getRight2Button();
        MenuItem2 right3 = pageConfig.getRight3Button();
        // A slot is rebound only when its target, after normalisation, equals this login-switch
        // target; setLoginSwitchMenu then picks the sub-item that matches the login state.
        String loginType = StringTable.decode(16069);
        if (right1 != null && loginType.equals(StringUtils2.normalize(right1.getTarget()))) {
            setLoginSwitchMenu(fragment, right1, rightLayout, rightText, rightIconView);
        }
        if (right2 != null && loginType.equals(StringUtils2.normalize(right2.getTarget()))) {
            setLoginSwitchMenu(fragment, right2, right2Layout, right2Text, rightIcon2View);
        }
        if (right3 != null && loginType.equals(StringUtils2.normalize(right3.getTarget()))) {
            setLoginSwitchMenu(fragment, right3, right3Layout, right3Text, rightIcon3View);
        }
        if (left != null && loginType.equals(StringUtils2.normalize(left.getTarget()))) {
            setLoginSwitchMenu(fragment, left, leftLayout, leftText, leftIconView);
        }
        if (left2 != null && loginType.equals(StringUtils2.normalize(left2.getTarget()))) {
            setLoginSwitchMenu(fragment, left2, left2Layout, left2Text, leftIcon2View);
        }
    }

    @Override
    public void setScrollAlpha(int dy) {
        if (!transparent) {
            return;
        }
        // A threshold under 10 means the header had no height when it was first computed, so it is
        // recomputed now that layout has likely run.
        if (scrollThreshold < 10) {
            scrollThreshold = headerView.getHeight() * 2;
        }
        alpha = ScreenUtils.calcAlpha(dy, scrollThreshold);
        // Only the alpha channel changes. The RGB parts of the gradient colours or of
        // backgroundColor stay as they are.
        Drawable background = headerView.getBackground();
        int[] colors = background instanceof GradientDrawable ? ((GradientDrawable) background).getColors() : null;
        // A gradient background, as set by setHeaderStyle, gets the new alpha on every colour
        // stop. Any other background is replaced by a solid backgroundColor at the new alpha.
        if (colors != null) {
            for (int i = 0; i < colors.length; i++) {
                colors[i] = Color.argb(alpha, Color.red(colors[i]), Color.green(colors[i]), Color.blue(colors[i]));
            }
            ((GradientDrawable) background).setColors(colors);
        } else {
            headerView.setBackgroundColor(Color.argb(alpha,
                    Color.red(backgroundColor),
                    Color.green(backgroundColor),
                    Color.blue(backgroundColor)));
        }
    }

    @Override
    public void onFragmentChanged(Fragment fragment, PageConfig pageConfig) {
        // -100 means no stored alpha; setHeaderStyle only uses a stored value above 0, so the
        // config's own alpha applies for fragments not seen before.
        int fragmentAlpha = -100;
        // The incoming fragment's stored alpha is fetched before the outgoing one is saved. If
        // both fragments share a key, the value read is the older one.
        Object o = fragmentAlphas.get(getFragmentKey(fragment));
        // Re-selecting the same fragment changes nothing, including its config and the saved
        // alpha.
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment != null) {
            // For example, fragment A scrolled to alpha 120 is saved as 120; when A returns and
            // its config alpha is under 250, setHeaderStyle restores 120 instead of the config
            // value.
            fragmentAlphas.put(getFragmentKey(currentFragment), alpha);
        }
        fragmentAlpha = o == null ? fragmentAlpha : (int) o;
        // Parsed before the null check, so a null config leaves backgroundColor at -1, white, for
        // the transparent fill below.
        backgroundColor = parseBackgroundColor(pageConfig);
        // Must be set before setHeaderStyle, which takes the activity for the status bar mode from
        // currentFragment.
        currentFragment = fragment;
        // With no config, every button loses its click action and is hidden, the title is hidden
        // and the header is made fully transparent (alpha 0).
        if (pageConfig == null) {
            leftLayout.setOnClickListener(null);
            rightLayout.setOnClickListener(null);
            left2Layout.setOnClickListener(null);
            right2Layout.setOnClickListener(null);
            right3Layout.setOnClickListener(null);
            leftIconView.setVisibility(View.INVISIBLE);
            leftText.setVisibility(View.GONE);
            rightIconView.setVisibility(View.INVISIBLE);
            rightText.setVisibility(View.GONE);
            rightIcon2View.setVisibility(View.INVISIBLE);
            right2Text.setVisibility(View.GONE);
            leftIcon2View.setVisibility(View.INVISIBLE);
            left2Text.setVisibility(View.GONE);
            rightIconView.setBackground(null);
            leftIconView.setBackground(null);
            rightIcon2View.setBackground(null);
            leftIcon2View.setBackground(null);
            titleLayout.setVisibility(View.GONE);
            right2Layout.setVisibility(View.GONE);
            right3Layout.setVisibility(View.GONE);
            headerView.setBackgroundColor(Color.argb(0,
                        Color.red(backgroundColor),
                        Color.green(backgroundColor),
                        Color.blue(backgroundColor)));
            return;
        }
        // Left and right always go through setMenu, which clears a slot whose item is null; the
        // other three slots also hide their whole layout when their item is missing.
        setMenu(fragment, pageConfig.getLeftButton(), leftLayout, leftText, leftIconView);
        setMenu(fragment, pageConfig.getRightButton(), rightLayout, rightText, rightIconView);
        if (pageConfig.getRight2Button() != null) {
            right2Layout.setVisibility(View.VISIBLE);
            setMenu(fragment, pageConfig.getRight2Button(), right2Layout, right2Text, rightIcon2View);
        } else {
            right2Layout.setVisibility(View.GONE);
        }
        if (pageConfig.getRight3Button() != null) {
            right3Layout.setVisibility(View.VISIBLE);
            setMenu(fragment, pageConfig.getRight3Button(), right3Layout, right3Text, rightIcon3View);
        } else {
            right3Layout.setVisibility(View.GONE);
        }

        if (pageConfig.getLeft2Button() != null) {
            left2Layout.setVisibility(View.VISIBLE);
            setMenu(fragment, pageConfig.getLeft2Button(), left2Layout, left2Text, leftIcon2View);
        } else {
            left2Layout.setVisibility(View.GONE);
        }
        // The title is set before the style, so the title colour from setHeaderStyle is applied to
        // whatever text initTitle just set.
        initTitle(fragment, pageConfig.getTitleButton());

        setHeaderStyle(pageConfig, fragmentAlpha);
    }

    public final int parseBackgroundColor(PageConfig pageConfig) {
        if (pageConfig == null) {
            return -1;
        }
        int color = -1;
        String bgColor = pageConfig.getBackgroundColor();
        try {
            // Color.parseColor throws IllegalArgumentException for a string it can't read, such as
            // a misspelt name. That is caught and -1 is kept; for example, "#FF0000" gives
            // 0xFFFF0000.
            if (bgColor != null) {
                color = Color.parseColor(bgColor);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return color;
    }

    public final String getFragmentKey(Fragment fragment) {
        String tabId = null;
        // A tab id in the fragment's arguments is preferred, so fragments recreated with the same
        // arguments keep the same alpha entry.
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            tabId = arguments.getString(StringTable.decode(16070));
        }
        if (tabId == null) {
            // Without a tab id, the key is the hash of the fragment's toString text, so it only
            // matches while that text stays the same.
            tabId = String.valueOf(fragment.toString().hashCode());
        }
        return tabId;
    }

    public boolean matchesCityPattern(String cityName) {
        // The pattern is compiled on every call, and find() succeeds when any part of the name
        // matches, not only the whole string.
        Pattern p = Pattern.compile(StringTable.decode(16071));
        Matcher m = p.matcher(cityName);
        return m.find();
    }

    public final void setHeaderStyle(PageConfig pageConfig, int fragmentAlpha) {
        alpha = pageConfig.getAlpha();
        // Config alpha 250 or more counts as opaque, and then scrolling leaves the background
        // alone.
        transparent = alpha < 250;
        // A stored alpha of 0 is not restored because of the > 0 test; such a fragment falls back
        // to its config alpha.
        if (transparent && fragmentAlpha > 0) {
            alpha = fragmentAlpha;
        }
        int gradientColors[];
        // Only the RGB bits are compared, so any alpha of pure white matches. For example, -1
        // masked gives 0x00FFFFFF (the white branch), while #3366FF gives 0x003366FF (the other
        // branch).
        if ((backgroundColor & 0x00FFFFFF) == 0x00FFFFFF) {
            setTitleColor(ScreenUtils.getColor(R.color.title_color_333));
            // On white, the title uses the dark colour resource and the divider shows only when
            // the header is opaque; on any other colour, the title turns white (-1) and the
            // divider is hidden.
            menuLine.setVisibility(transparent ? View.GONE : View.VISIBLE);
            StatusBarUtils.setStatusBarMode(currentFragment.getActivity(), false);
        } else {
            setTitleColor(-1);
            menuLine.setVisibility(View.GONE);
            StatusBarUtils.setStatusBarMode(currentFragment.getActivity(), true);
        }
        // darkStatus is set after the status bar mode calls above, so those calls depend only on
        // the background colour, not on this style.
        darkStatus = StringTable.decode(16072).equals(pageConfig.getStatusBarStyle());
        // A gradient needs both extras keys present, and both values must be strings
        // Color.parseColor accepts.
        if (pageConfig.getExtras().containsKey(StringTable.decode(16073))
                && pageConfig.getExtras().containsKey(StringTable.decode(16074))) {
            int startColor = Color.parseColor(pageConfig.getExtras().get(StringTable.decode(16073)));
            int endColor = Color.parseColor(pageConfig.getExtras().get(StringTable.decode(16074)));
            // Both ends take the current alpha with their own RGB, so a restored scroll alpha
            // applies to the gradient as well.
            gradientColors = new int[]{Color.argb(alpha,
                    Color.red(startColor),
                    Color.green(startColor),
                    Color.blue(startColor)), Color.argb(alpha,
                    Color.red(endColor),
                    Color.green(endColor),
                    Color.blue(endColor))};
            // The shape resource is set first so that getBackground returns a GradientDrawable for
            // the cast; setScrollAlpha later reads these colours back.
            headerView.setBackgroundResource(R.drawable.shape_header_gradient_bg);
            GradientDrawable gradientDrawable = (GradientDrawable) headerView.getBackground();
            gradientDrawable.setColors(gradientColors);
        } else {
            // Without gradient extras, the header gets a solid backgroundColor at the current
            // alpha.
            headerView.setBackgroundColor(Color.argb(alpha,
                    Color.red(backgroundColor),
                    Color.green(backgroundColor),
                    Color.blue(backgroundColor)));
        }
    }

    public final void setMenu(final Fragment fragment, final MenuItem2 menuItem, final LinearLayout layout, final TextView menuText, final ImageView menuIcon) {
        // A null item hides the icon as INVISIBLE, so it keeps its space, collapses the text and
        // removes any click action.
        if (menuItem == null) {
            menuIcon.setBackground(null);
            menuIcon.setVisibility(View.INVISIBLE);
            menuText.setVisibility(View.GONE);
            layout.setOnClickListener(null);
            return;
        }
        View.OnClickListener lis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String actionType = menuItem.getActionType();
                // Popup-type items open the sub-item list and log an analytics event; other items
                // are dispatched through ActionManager as menu actions.
                boolean isPop = StringTable.decode(6188).equals(actionType);
                if (isPop) {
                    showPopupMenu(fragment.getActivity(), v, menuItem, layout);
                    Map<String, Object> params = new HashMap<>(3);
                    params.put(StringTable.decode(6192), XibApplication.getInstance().getUserProperty(StringTable.decode(6191)));
                    params.put(StringTable.decode(6190), StringTable.decode(6197));
                    Analytics.onEvent(fragment.getActivity(), StringTable.decode(6189), params);
                } else {
                    ActionManager.getInstance().handle(fragment.getActivity(), ActionConstants.ActionType.ACTION_MENU, menuItem);

                    // After dispatching, an analytics event is logged only when the target
                    // contains one of two substrings, checked in order so the first match wins.
                    if (menuItem.getTarget() != null && menuItem.getTarget().contains(StringTable.decode(6193))) {
                        Map<String, Object> params = new HashMap<>(3);
                        params.put(StringTable.decode(6192), XibApplication.getInstance().getUserProperty(StringTable.decode(6191)));
                        params.put(StringTable.decode(6190), StringTable.decode(6194));
                        Analytics.onEvent(fragment.getActivity(), StringTable.decode(6189), params);
                    } else if (menuItem.getTarget() != null && menuItem.getTarget().contains(StringTable.decode(6195))) {
                        Map<String, Object> params = new HashMap<>(3);
                        params.put(StringTable.decode(6192), XibApplication.getInstance().getUserProperty(StringTable.decode(6191)));
                        params.put(StringTable.decode(6190), StringTable.decode(6196));
                        Analytics.onEvent(fragment.getActivity(), StringTable.decode(6189), params);
                    }
                }
            }
        };
        // Only the left slot can become the city widget. A city-type item hides the normal left
        // layout, shows the city layout, and returns before any text or icon is applied.
        if (layout == leftLayout) {
            if (StringTable.decode(16075).equals(menuItem.getActionType())) {
                leftCityLayout.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                String cityData = XibApplication.getInstance().getConfig(StringTable.decode(16076), StringTable.decode(16077));
                // The city is filled in only when the stored config value parses as JSON, because
                // updateCity reads fields from that object.
                if (JsonParser.parse(cityData) != null) {
                    updateCity(fragment);
                }
                leftCityLayout.setOnClickListener(lis);
                return;
            } else {
                leftCityLayout.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
            }
        }
        // Text, when present, is shown with one substring replaced by another. An optional style
        // size and colour are applied, and bad values are logged and skipped.
        if (!StringUtils2.isEmpty(menuItem.getText())) {
            menuText.setText(menuItem.getText().replace(StringTable.decode(16078), StringTable.decode(16079)));
            menuText.setVisibility(View.VISIBLE);

            // getStyle() must return a map here; a missing size or colour key just leaves the
            // TextView's current setting.
            if (!TextUtils.isEmpty(menuItem.getStyle().get(StringTable.decode(16080)))) {
                try {
                    int textSize = Integer.parseInt(menuItem.getStyle().get(StringTable.decode(16080)));
                    menuText.setTextSize(textSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(menuItem.getStyle().get(StringTable.decode(16081)))) {
                try {
                    int textSize = Color.parseColor(menuItem.getStyle().get(StringTable.decode(16081)));
                    menuText.setTextColor(textSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            menuText.setVisibility(View.GONE);
        }

        // An empty icon URL makes the icon GONE, while a null item made it INVISIBLE above.
        String iconUrl = menuItem.getIconUrl();
        if (!StringUtils2.isEmpty(iconUrl)) {
            String cityData = XibApplication.getInstance().getConfig(StringTable.decode(16082), StringTable.decode(16083));
            String menuKey = menuItem.getMenuKey();
            // contains is a substring test on the config text, so a key that is only part of a
            // longer listed key still switches to the replaced URL.
            if (StringUtils2.isNotEmpty(menuKey) && cityData.contains(menuKey)) {
                ActivityLauncher.displayIcon(fragment.getActivity(), iconUrl.replace(StringTable.decode(16084), StringTable.decode(16085)), menuIcon, Gravity.TOP);
            } else {
                ActivityLauncher.displayIcon(fragment.getActivity(), iconUrl, menuIcon, Gravity.TOP);
            }

            menuIcon.setVisibility(View.VISIBLE);
        } else {
            menuIcon.setVisibility(View.GONE);
        }
        // The click action is attached last, replacing any listener set earlier through
        // setLeftClickListener or setRightClickListener.
        layout.setOnClickListener(lis);
    }

    // Shows one of the sub-items depending on whether the user is logged in
    public final void setLoginSwitchMenu(Fragment fragment, MenuItem2 menuItem, LinearLayout layout, TextView menuText, ImageView menuIcon) {
        List<MenuItem2> menuItemList = menuItem.getSubItems();
        MenuItem2 normalMenu = null;
        MenuItem2 loginMenu = null;
        boolean isLogin;
        // With no sub-items, the slot keeps whatever it showed before.
        if (menuItemList == null) {
            return;
        }
        isLogin = XibApplication.getInstance().isLogin();
        MenuItem2 mi;
        for (MenuItem2 item : menuItemList) {
            mi = item;
            // Items with one particular login-state value become the logged-out choice, and every
            // other item becomes the logged-in choice. With duplicates, the last one of each kind
            // wins.
            if (StringTable.decode(16086).equals(mi.getLoginState())) {
                normalMenu = item;
            } else {
                loginMenu = item;
            }
        }
        // If no sub-item of the needed kind exists, setMenu receives null and clears the slot.
        if (isLogin) {
            setMenu(fragment, loginMenu, layout, menuText, menuIcon);
        } else {
            setMenu(fragment, normalMenu, layout, menuText, menuIcon);
        }
    }

    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
        // Replaces the listener from setMenu until the next page config rebinds this slot.
        leftLayout.setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void initTitle(final Fragment fragment, final MenuItem2 menuItem) {
        // A null title item hides both the plain title area and the search box.
        if (menuItem == null) {
            titleLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            return;
        } else if (StringTable.decode(16087).equals(menuItem.getActionType())) {
            LinearLayout centerLayout;
            String searchText = menuItem.getText();
            // Non-empty text turns the centre into a search box showing that text. Otherwise the
            // centre-match icon is loaded and shown inside the title layout.
            if (StringUtils2.isNotEmpty(searchText)) {
                centerLayout = ((LinearLayout) findView(R.id.ll_text_search_layout));
                findView(R.id.ll_text_search_layout).setVisibility(View.VISIBLE);
                searchTitleView.setText(searchText);
            } else {
                centerLayout = ((LinearLayout) findView(R.id.ll_center_match));
                String iconUrl = menuItem.getIconUrl();
                ActivityLauncher.displayIcon(fragment.getActivity(), iconUrl, centerMatchIcon, Gravity.TOP);
                findView(R.id.ll_center_match).setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.VISIBLE);
            }
            final LinearLayout clickLayout = centerLayout;
            centerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String actionType = menuItem.getActionType();
                    boolean isPop = StringTable.decode(6303).equals(actionType);
                    if (isPop) {
                        showPopupMenu(fragment.getActivity(), v, menuItem, clickLayout);
                        Map<String, Object> params = new HashMap<>(3);
                        params.put(StringTable.decode(6305), XibApplication.getInstance().getUserProperty(StringTable.decode(6304)));
                        params.put(StringTable.decode(6306), StringTable.decode(6307));
                        Analytics.onEvent(fragment.getActivity(), StringTable.decode(6308), params);
                    } else {
                        ActionManager.getInstance().handle(fragment.getActivity(), ActionConstants.ActionType.ACTION_MENU, menuItem);
                    }
                }
            });
            // A touch on the square area at the right end of the layout opens a separate link
            centerLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN is tested. The hot zone is a square as wide as the layout
                    // is tall at its right end: for width 600 and height 80, x between 520 and 600
                    // opens the link and consumes the touch.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        final float touchX = event.getX();
                        final int height = clickLayout.getHeight();
                        final int width = clickLayout.getWidth();
                        if (touchX > (width - height) && touchX < width) {
                            UrlRouter.open((Activity) clickLayout.getContext(), StringTable.decode(6321));
                            return true;
                        }
                    }
                    // Returning false elsewhere lets the click listener above run as usual.
                    return false;
                }

            });
            return;
        } else {
            // Plain titles hide the centre icon and search box. Text takes priority over the icon
            // URL, which is loaded asynchronously.
            findView(R.id.ll_center_match).setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
        }
        if (!StringUtils2.isEmpty(menuItem.getText())) {
            String title = menuItem.getText();
            setTitle(title);
            return;
        }
        String titleImage = menuItem.getIconUrl();
        if (!StringUtils2.isEmpty(titleImage)) {
            ActivityLauncher.loadImage(fragment.getActivity(), titleImage, new ActivityLauncher.ImageLoadListener() {
                @Override
                public void onDrawable(Drawable d) {
                    setTitleDrawable(d);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A bitmap that fails conversion is dropped, leaving the title unchanged.
                    Bitmap convertImage = ScreenUtils.convertBitmap(loadedImage);
                    if (convertImage == null) {
                        return;
                    }
                    Resources res = XibApplication.getInstance().getResources();
                    Drawable d = new BitmapDrawable(res, convertImage);
                    setTitleDrawable(d);
                }
            });
        }
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleDrawable(Drawable d) {
        // The text is replaced by a fixed string so the drawable, used as the background, is the
        // visible title.
        titleView.setText(StringTable.decode(16088));
        titleView.setBackground(d);
    }

    public void setTitle(String title) {
        // Clearing the background first stops an earlier image title from showing behind the new
        // text.
        titleView.setBackground(null);
        titleView.setText(title);
    }

    public void showPopupMenu(final Activity activity, View anchorView, final MenuItem2 menuItem, LinearLayout layout) {
        // Nothing is shown when the item disables popups; getSubItems must return a list, and an
        // empty one shows nothing.
        boolean checkContext = menuItem.isPopupEnabled();
        if (!checkContext) {
            return;
        }
        final List<MenuItem2> items = menuItem.getSubItems();
        if (items.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popView = inflater.inflate(R.layout.head_left_pop_old, null);

        ListView list = (ListView) popView.findViewById(R.id.head_item_list);
        HeaderMenuAdapter adapter = new HeaderMenuAdapter(activity, items);
        list.setAdapter(adapter);
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_MOVE keeps the list from scrolling, while taps still reach the
                // item click listener.
                return (event.getAction() == MotionEvent.ACTION_MOVE) && true;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check guards against a position outside the item list; the popup is
                // dismissed either way.
                if (position < items.size()) {
                    ActionManager.getInstance().handle(activity, ActionConstants.ActionType.ACTION_MENU, items.get(position));
                }
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup close it, which runs the
        // dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The activity window is dimmed to 0.7 while the popup is open, and the dismiss listener
        // restores it to 1.
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        // By default the popup lines up with the anchor's left padding. If it would run past the
        // right screen edge, the offset turns negative: screen 1080, anchor x 900, popup 300,
        // right padding 10 gives -130, moving it 130 px left.
        int requiredPadding = anchorView.getPaddingLeft();
        final int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int screenWidth = anchorView.getResources().getDisplayMetrics().widthPixels;
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popWidth = popView.getMeasuredWidth();
        if (anchorLoc[0] + popWidth > screenWidth) {
            requiredPadding = screenWidth - anchorLoc[0] - popWidth - anchorView.getPaddingRight();
        }
        // The popup drops 5 dp below the anchor.
        popupWindow.showAsDropDown(anchorView, requiredPadding, ScreenUtils.dp2px(5f));
    }

    public final void updateCity(final Fragment fragment) {
        final FragmentActivity activity = fragment.getActivity();
        if (AppUtils.isDestroyed(activity)) {
            return;
        }
        // Nothing is done while the city layout is hidden, meaning the left item is not the city
        // type.
        if (leftCityLayout != null && leftCityLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        String json = XibApplication.getInstance().getConfig(StringTable.decode(16089), StringTable.decode(16090));
        // The stored config must parse to an object, because its location field is read directly.
        JSONObject obj = JsonParser.parse(json);
        final String locationKey = StringTable.decode(16091);
        String city = obj.getString(locationKey);
        // An empty city or one that fails the pattern falls back to the default city text and may
        // trigger a one-time location permission request.
        if (TextUtils.isEmpty(city) || !matchesCityPattern(city)) {
            city = activity.getString(R.string.header_city_default);
            String cityAuth = XibApplication.getInstance().getPreference(cityPrefKey, StringTable.decode(16092));
            String authDenied = StringTable.decode(16093);
            // The preference is written right after the request regardless of its outcome, so the
            // request is made at most once per stored preference. On success, CityManager starts
            // locating.
            if (!authDenied.equals(cityAuth)) {
                SuccessListener listener = new SuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        CityManager.getInstance().locate(XibApplication.getInstance());
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                };
                PermissionHelper.requestPermission(fragment.getActivity(), StringTable.decode(16094), listener);
                XibApplication.getInstance().putPreference(cityPrefKey, authDenied);
            }
        }
        // The default city counts too, so repeated calls with the same result skip both the text
        // update and the weather request.
        if (TextUtils.equals(city, currentCity)) {
            return;
        }
        currentCity = city;
        if (leftCityText != null) {
            leftCityText.setText(city);
        }
        final org.json.JSONObject t = new org.json.JSONObject();
        JsonUtils2.put(t, locationKey, city);
        // The weather request sends only the city under the location key; the response callback
        // fills in the weather text.
        HttpClient.request(activity, t, true, new JsonCallback(activity, ActionManager.getConfig().getUrl(AppConfig2.CITY_WEATHER)) {
            @Override
            public void onResponse(org.json.JSONObject jo) {
                HttpClient.hideLoading(activity);
                String errorCode = JsonUtils2.getString(jo, StringTable.decode(6231), StringTable.decode(6232));
                // The error code is parsed as an integer, and a non-numeric value throws
                // NumberFormatException. Any non-zero code shows the server message as a toast and
                // stops.
                int errorCodeInt = Integer.parseInt(errorCode);
                String defaultValue = StringTable.decode(6233);
                if (errorCodeInt != 0) {
                    String errorMsg = JsonUtils2.getString(jo, StringTable.decode(6234), defaultValue);
                    LoginUtils.showToast(activity, errorMsg);
                    return;
                }
                try {
                    final org.json.JSONObject data = jo.getJSONObject(StringTable.decode(6235));
                    final String weather = JsonUtils2.getString(data, StringTable.decode(6236), defaultValue);
                    // The activity is checked again because it may have closed while the request
                    // was running.
                    if (AppUtils.isDestroyed(activity)) {
                        return;
                    }
                    // The text is set on the UI thread because the callback thread isn't
                    // guaranteed to be the main thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            leftWeatherText.setText(weather);
                        }
                    });
                } catch (JSONException je) {
                    ErrorLogger.log(logTag, je);
                    LoginUtils.showToast(activity, activity.getResources().getString(R.string.server_data_error));
                }
            }
        });
    }

    @Override
    public void bindUserPanel(Activity activity) {

    }

    /**
     * Reloads the current page when the broadcast carries the reload action, but only if
     * currentFragment is attached to an activity and is a BaseFragment.
     */
    public class ReloadReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String TAG = StringTable.decode(6331);
            if(intent == null){
                Logger2.d(TAG, StringTable.decode(6332));
                return;
            }
            Logger2.e(TAG, StringTable.decode(6333) + intent.getAction());
            String reloadForegroundPage = StringTable.decode(6334);
            if(reloadForegroundPage.equals(intent.getAction())){
                if(currentFragment != null && currentFragment.getActivity() != null) {
                    if (currentFragment instanceof BaseFragment) {
                        BaseFragment baseFragment = (BaseFragment)currentFragment;
                        baseFragment.reloadPage();

                    }
                }
            }
        }
    }
    /**
     * Refreshes the city and weather for currentFragment when the broadcast carries the refresh
     * action; updateCity itself skips destroyed activities and a hidden city slot.
     */
    public class FragmentRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String TAG = StringTable.decode(6660);
            if(intent == null){
                Logger2.d(TAG, StringTable.decode(6661));
                return;
            }
            Logger2.e(TAG, StringTable.decode(6662) + intent.getAction());
            String reloadForegroundPage = StringTable.decode(6663);
            if(reloadForegroundPage.equals(intent.getAction())){
                if(currentFragment != null) {
                    updateCity(currentFragment);
                }
            }
        }
    }
}
