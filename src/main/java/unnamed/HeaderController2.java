/*
 * Drives a page header found in a window. It looks up the header's views once, then binds a
 * PageConfig's left, second-left, right, second-right and title buttons to them whenever the shown
 * fragment changes. It also sets the header colour, alpha and status-bar mode, and wires each tap
 * either to ActionManager or to a drop-down popup of child items. The header alpha is remembered
 * per fragment in alphaCache, so a translucent header gets back its scroll fade when a fragment
 * returns. setScrollAlpha fades the background only while applyStyle has marked the header
 * translucent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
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

import app.license.H;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class HeaderController2 implements HeaderHost {

    /**
     * Every view field below is filled once by initViews from the window's layout ids and reused
     * for every fragment.
     */
    public ViewGroup headerView;
    public ImageView leftIcon;
    public LinearLayout leftLayout;
    public ImageView leftIcon2;
    public LinearLayout leftLayout2;
    public LinearLayout rightLayout;
    public LinearLayout rightLayout2;
    public ImageView rightIcon;
    public TextView titleView;
    public ImageView rightIcon2;

    public TextView leftText;
    public TextView leftText2;
    public TextView rightText;
    public TextView rightText2;

    public Window window;
    /**
     * The popup most recently shown by showPopupMenu; item clicks dismiss it through
     * getPopupWindow.
     */
    public PopupWindow popupWindow;
    /**
     * Set by applyStyle when the configured alpha is below 250; setScrollAlpha does nothing while
     * it is false.
     */
    public boolean translucent = false;
    /**
     * Scroll range passed to ScreenUtils.calculateAlpha. It is static, so all instances share it.
     */
    public static int statusBarHeight;
    /**
     * Current background alpha, 0 to 255. It is saved into alphaCache for the outgoing fragment.
     */
    public int headerAlpha;
    /**
     * Header background colour taken from the PageConfig. Its RGB is combined with headerAlpha
     * whenever the background is set.
     */
    public int titleColor;
    public boolean centerMatch;

    /**
     * Maps keys from getFragmentKey to the alpha last shown for that fragment.
     */
    public Map<String,Integer> alphaCache = new HashMap<>();
    public Fragment currentFragment = null;
    /**
     * -1 means the height has not been read yet; getHeaderHeight caches the title bar height here
     * on its first call.
     */
    public int menuHeight = -1;

    public LinearLayout titleLayout;
    public LinearLayout centerMatchLayout;
    public ImageView centerMatchIcon;
    public View menuLine;

    static {
        H.a(HeaderController2.class, 565);
    }

    public HeaderController2(Window window){
        this(window,false);
    }

    /**
     * The header views must already be in the window's hierarchy, because initViews looks them up
     * right away.
     */
    public HeaderController2(Window window,boolean v){
        this.window = window;
        initViews();
    }

    @Override
    public void bindUserPanel(Activity activity) {
    }

    @Override
    public int getHeaderHeight() {
        if(menuHeight < 0){
            menuHeight = ScreenUtils.getTitleBarHeight();
        }
        // Adds 2 while the divider line is visible; for example, a title bar of 96 gives 98.
        if(menuLine.getVisibility() == View.VISIBLE){
            return menuHeight + 2;
        }
        return menuHeight;
    }

    @Override
    public boolean isLightStatusBar(){
        return centerMatch;
    }

    @Override
    public void onFragmentDetached(PageConfig config,Fragment fragment){

    }

    /**
     * Rebinds only the buttons whose normalized URL equals a fixed list marker, letting
     * bindListItem pick one child for each such slot. All other buttons are left as they are.
     */
    @Override
    public void bindHeaderButtons(PageConfig config,Fragment fragment,boolean show) {

        MenuItem2 leftItem = config.getLeftButton();
        MenuItem2 leftItem2 = config.getLeft2Button();
        MenuItem2 rightItem = config.getRightButton();
        MenuItem2 rightItem2 = config.getRight2Button();
        String listType = H.a(9293);
        if(rightItem != null && listType.equals(StringUtils2.normalize(rightItem.getUrl()))){
            bindListItem(fragment,rightItem,rightLayout,rightText,rightIcon);
        }
        if(rightItem2 != null && listType.equals(StringUtils2.normalize(rightItem2.getUrl()))){
            bindListItem(fragment,rightItem2,rightLayout2,rightText2,rightIcon2);
        }
        if(leftItem != null && listType.equals(StringUtils2.normalize(leftItem.getUrl()))){
            bindListItem(fragment,leftItem,leftLayout,leftText,leftIcon);
        }
        if(leftItem2 != null && listType.equals(StringUtils2.normalize(leftItem2.getUrl()))){
            bindListItem(fragment,leftItem2,leftLayout2,leftText2,leftIcon2);
        }
    }
    @Override
    public void setScrollAlpha(int scrollY){
        // An opaque header ignores scrolling, so its background stays as applyStyle set it.
        if(!translucent){
            return;
        }
        // If the range is under 10, it is recomputed as twice the header's current height. This
        // happens, for example, when it is 0 because the header was not yet laid out during
        // initViews.
        if(statusBarHeight<10){
            statusBarHeight = headerView.getHeight() * 2;
        }

        headerAlpha = ScreenUtils.calculateAlpha(scrollY, statusBarHeight);
        // Keeps the configured RGB and varies only the alpha.
        headerView.setBackgroundColor(Color.argb(headerAlpha, Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor)));
    }

    @Override
    public void onFragmentChanged(Fragment fragment,PageConfig config){
        String fragmentKey = getFragmentKey(fragment);
        // The new fragment's saved alpha is read first. Re-selecting the current fragment then
        // returns below without changing anything.
        Object cacheAlpha = alphaCache.get(fragmentKey);

        if(currentFragment == fragment){
            return;
        }
        // Saves the outgoing fragment's alpha under its own key before currentFragment is
        // replaced.
        if(currentFragment != null){
            alphaCache.put(getFragmentKey(currentFragment),headerAlpha);
        }
        // -100 marks "no saved alpha". applyStyle uses only values above 0, so a saved 0 is
        // ignored as well.
        int alphaValue = -100;
        if(cacheAlpha != null){
            alphaValue = (Integer)cacheAlpha;
        }

        titleColor = getHeaderColor(config);

        currentFragment = fragment;

        // With no config every slot is blanked and the header becomes fully transparent.
        // applyStyle is skipped, so translucent and headerAlpha keep their previous values.
        if(config == null){
            this.leftLayout.setOnClickListener(null);
            this.rightLayout.setOnClickListener(null);
            this.leftLayout2.setOnClickListener(null);
            this.rightLayout2.setOnClickListener(null);
            this.leftIcon.setVisibility(View.INVISIBLE);
            this.leftText.setVisibility(View.GONE);
            this.rightIcon.setVisibility(View.INVISIBLE);
            this.rightText.setVisibility(View.GONE);
            this.rightIcon2.setVisibility(View.INVISIBLE);
            this.rightText2.setVisibility(View.GONE);
            this.leftIcon2.setVisibility(View.INVISIBLE);
            this.leftText2.setVisibility(View.GONE);
            this.rightIcon.setBackground(null);
            this.leftIcon.setBackground(null);
            this.rightIcon2.setBackground(null);
            this.leftIcon2.setBackground(null);
            this.titleLayout.setVisibility(View.GONE);
            this.rightLayout2.setVisibility(View.GONE);

            headerView.setBackgroundColor(Color.argb(0, Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor)));

            return;
        }

        // The primary left and right slots are always bound, since bindItem blanks a slot for a
        // null item. The second slots also show or hide their whole layout.
        bindItem(fragment,config.getLeftButton(),leftLayout,leftText,leftIcon);
        bindItem(fragment,config.getRightButton(),rightLayout,rightText,rightIcon);
        if(config.getRight2Button() != null){
            this.rightLayout2.setVisibility(View.VISIBLE);
            bindItem(fragment,config.getRight2Button(),rightLayout2,rightText2,rightIcon2);
        }else{
            this.rightLayout2.setVisibility(View.GONE);
        }

        if(config.getLeft2Button() != null){
            this.leftLayout2.setVisibility(View.VISIBLE);
            bindItem(fragment,config.getLeft2Button(),leftLayout2,leftText2,leftIcon2);
        }else{
            this.leftLayout2.setVisibility(View.GONE);
        }

        bindCenterItem(fragment,config.getTitleButton());

        // Runs last because it reads titleColor and currentFragment, both set above.
        applyStyle(config,alphaValue);
    }

    /**
     * Falls back to white for a null config, a null colour, or a string that Color.parseColor
     * rejects; for example, "#12" throws IllegalArgumentException. White then selects dark title
     * text in applyStyle.
     */
    public final int getHeaderColor(PageConfig config){
        if(config == null){
            return Color.WHITE;
        }
        String headerColor = config.getBackgroundColor();
        int result = Color.WHITE;
        if(headerColor != null){
            try{
                result = Color.parseColor(headerColor);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
       
        return result;
    }

    /**
     * Prefers a string argument stored under a fixed key. Otherwise the key is the decimal hash of
     * fragment.toString(), so it depends on what that instance's toString returns. The fragment
     * must be non-null.
     */
    public final String getFragmentKey(Fragment fragment){
        BaseBundle args = fragment.getArguments();
        String k = null;
        if(args != null){
            k = args.getString(H.a(9294));
        }
        if(k != null){
            return k;
        }
        return String.valueOf(fragment.toString().hashCode());

    }

    /**
     * Expects a non-null config and a set currentFragment, as onFragmentChanged provides before
     * calling it.
     */
    public final void applyStyle(PageConfig config,int cacheAlpha){
        headerAlpha = config.getAlpha();

        // For example, an alpha of 200 is translucent and 255 is opaque.
        this.translucent = headerAlpha < 250;

        // A translucent page gets back its saved scroll alpha. An opaque page always uses the
        // configured alpha.
        if(this.translucent && cacheAlpha > 0){
            this.headerAlpha = cacheAlpha;
        }
        // Masks off the alpha and tests for white RGB, so 0xFFFFFFFF and 0x00FFFFFF both count as
        // white. A white header gets dark title text, a divider only when opaque, and false for
        // the status-bar mode. Any other colour gets white text, no divider and true.
        if((titleColor & 0xffffff) == 0xffffff){
            this.setTitleColor(ScreenUtils.getColor(R.color.title_color_333));
            menuLine.setVisibility(translucent ? View.GONE : View.VISIBLE);
            StatusBarUtils.setStatusBarMode(currentFragment.getActivity(),false);
        }else{
            this.setTitleColor(Color.WHITE);

            StatusBarUtils.setStatusBarMode(currentFragment.getActivity(),true);
            menuLine.setVisibility(View.GONE);
        }
        // isLightStatusBar reports this flag.
        centerMatch = H.a(9295).equals(config.getStatusBarStyle());

        headerView.setBackgroundColor(Color.argb(headerAlpha, Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor)));

    }

    /**
     * Binds one header slot: text with a fixed substring replaced, styled from the item's extras;
     * an icon loaded at size 48; and a click handler. A null item blanks the slot and removes its
     * listener.
     */
    public final void bindItem(final Fragment fragment,final MenuItem2 menuItem, final LinearLayout menuLayout, TextView rightText, final ImageView rightImage) {
        if(menuItem != null){
            if(!StringUtils2.isEmpty(menuItem.getText())){

                String itemText = menuItem.getText();
                itemText = itemText.replace(H.a(9296),H.a(9297));
                rightText.setText(itemText);
                rightText.setVisibility(View.VISIBLE);
                // Assumes that the extra, when present, is a CharSequence; a value of another type
                // would throw ClassCastException. A missing value makes TextUtils.equals return
                // false, so the white style is used.
                CharSequence textColor = (CharSequence) menuItem.getExtras().get(H.a(9298));

                if(TextUtils.equals(textColor,H.a(9299))){
                    rightText.setBackgroundResource(R.drawable.shape_header_text_black_bg);
                    rightText.setTextColor(fragment.getResources().getColor(R.color.white));
                }else{
                    rightText.setBackgroundResource(R.drawable.shape_header_text_white_bg);
                    rightText.setTextColor(fragment.getResources().getColor(R.color.black));
                }
            }else{
                rightText.setVisibility(View.GONE);
            }

            String getImageUrl = menuItem.getImageUrl();
            if (!StringUtils2.isEmpty(getImageUrl)) {
                ActivityLauncher.displayIcon(fragment.getActivity(), getImageUrl, rightImage, 48);
                rightImage.setVisibility(View.VISIBLE);
            }else{
                rightImage.setVisibility(View.GONE);
            }

            // Items whose action type equals a fixed value open the child popup and always log an
            // Analytics event. Every other item goes to ActionManager, and the event is logged
            // only when its URL contains a fixed substring. Each event carries the channel value
            // read from XibApplication.
            menuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String action = H.a(16287);
                    String action2 = menuItem.getActionType();
                    String clickEventID = H.a(16288);
                    String clickEventLabel =H.a(16289);
                    String channelKey = H.a(16290);
                    String channelValue = H.a(16291);
                    if(!action.equals(action2)){
                        ActionManager.getInstance().handle(fragment.getActivity(), ActionConstants.ActionType.ACTION_MENU, menuItem);
                        if(menuItem.getUrl() != null && menuItem.getUrl().contains(H.a(16292))){
                            Map<String,Object> attributes = new HashMap<>(3);

                            attributes.put(channelValue, XibApplication.getInstance().getValue(channelKey));
                            attributes.put(clickEventLabel, H.a(16293));
                            Analytics.onEvent(fragment.getActivity(),clickEventID,attributes);
                        }

                    }else{
                        openMenu(HeaderController2.this, fragment.getActivity(), v, menuItem, menuLayout);
                        Map<String,Object> attributes = new HashMap<>(3);
                        attributes.put(channelValue, XibApplication.getInstance().getValue(channelKey));
                        attributes.put(clickEventLabel, H.a(16294));
                        Analytics.onEvent(fragment.getActivity(),clickEventID,attributes);
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            rightImage.setBackground(null);
            rightImage.setVisibility(View.INVISIBLE);
            rightText.setVisibility(View.GONE);
            menuLayout.setOnClickListener(null);
        }
    }

    /**
     * Picks one child for the slot. In unread-count mode it takes the last child whose kind
     * differs from a fixed value; otherwise it takes the last child whose kind equals that value.
     * If none qualifies, bindItem gets null and blanks the slot. A null child list leaves the slot
     * untouched.
     */
    public final void bindListItem(Fragment fragment,MenuItem2 listItem,LinearLayout layout,TextView text,ImageView icon){
        List listMenu = listItem.getChildren();
        if (listMenu == null) {
            return;
        }

        boolean isUnreadCount = XibApplication.getInstance().isUnreadCount();

        MenuItem2 countMenu = null;
        MenuItem2 messageMenu = null;
        for (MenuItem2 menuItem : (List<MenuItem2>) listMenu) {


            String val = menuItem.getKind();
            if (H.a(9300).equals(val)) {
                countMenu = menuItem;
                continue;
            }
            messageMenu = menuItem;
        }
        if (isUnreadCount) {
            bindItem(fragment, messageMenu, layout, text,icon);
        } else {
            bindItem(fragment, countMenu, layout, text,icon);
        }
    }

    /**
     * A null item hides the title area. Otherwise a fixed style extra chooses between a tappable
     * icon layout and a plain title. The plain title shows the item's text, or its image when the
     * text is empty.
     */
    public final void bindCenterItem(final Fragment fragment, final MenuItem2 menuItem){
        if (menuItem == null) {
            titleLayout.setVisibility(View.GONE);
            return;
        }
        Object centerStyle = menuItem.getExtras().get(H.a(9301));
        if (H.a(9302).equals(centerStyle)) {
            final LinearLayout centerMatchLay = (LinearLayout) findView(R.id.ll_center_match);
            ActivityLauncher.displayIcon(fragment.getActivity(), menuItem.getImageUrl(), centerMatchIcon, 48);

            findView(R.id.ll_center_match).setVisibility(View.VISIBLE);

            titleLayout.setVisibility(View.VISIBLE);

            centerMatchLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String action2 = menuItem.getActionType();
                    String action = H.a(16004);
                    // Same split as in bindItem: a fixed action type opens the popup and logs an
                    // event, and anything else goes to ActionManager.
                    if(!action.equals(action2)){
                        ActionManager.getInstance().handle(fragment.getActivity(), ActionConstants.ActionType.ACTION_MENU, menuItem);
                    }else{
                        openMenu(HeaderController2.this, fragment.getActivity(), v, menuItem, centerMatchLay);
                        Map<String,Object> attributes = new HashMap<>(3);
                        Object channel = XibApplication.getInstance().getValue(H.a(16005));
                        attributes.put(H.a(16006), channel);
                        attributes.put(H.a(16007), H.a(16008));
                        Analytics.onEvent(fragment.getActivity(),H.a(16009),attributes);
                    }
                }
            });

        } else {
            findView(R.id.ll_center_match).setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(menuItem.getText())) {
                setTitle(menuItem.getText());
            } else {
                String getImageUrl = menuItem.getImageUrl();
                if (!StringUtils2.isEmpty(getImageUrl)) {

                    // There are two callback paths. A ready drawable is used as it is; a loaded
                    // bitmap is scaled first and skipped if scaling returns null.
                    ActivityLauncher.loadImage(fragment.getActivity(), getImageUrl, new ActivityLauncher.ImageCallback() {
                        @Override
                        public void onDrawableReady(Drawable drawable) {
                            setTitleBackground(drawable);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap loadImage) {
                            Bitmap bitmap = ScreenUtils.scaleBitmap(loadImage);
                            if (bitmap == null) {
                                return;
                            }
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(XibApplication.getInstance().getResources(), bitmap);
                            setTitleBackground(bitmapDrawable);
                        }

                    });
                }
            }
        }
    }

    /**
     * Lookups go through the window, so they find only views already attached to it.
     */
    public View findView(int resources){
        return window.findViewById(resources);
    }

    /**
     * Runs from the constructor. headerAlpha starts at 255, fully opaque.
     */
    public final void initViews(){

        this.headerAlpha = 255;

        this.headerView = (ViewGroup)findView(R.id.main_header);
        // The header may not be laid out yet, which gives 0 here; setScrollAlpha recomputes the
        // value when it is under 10.
        statusBarHeight = headerView.getHeight() * 2;
        this.leftIcon = (ImageView) findView(R.id.iv_left);
        this.leftLayout = (LinearLayout) findView(R.id.iv_left_layout);
        this.leftIcon2 = (ImageView) findView(R.id.iv_left2);
        this.leftLayout2 = (LinearLayout) findView(R.id.iv_left2_layout);

        this.rightLayout = (LinearLayout) findView(R.id.iv_right_layout);
        this.rightLayout2 = (LinearLayout) findView(R.id.iv_right2_layout);

        this.rightIcon = (ImageView) findView(R.id.iv_right);
        this.titleView = (TextView) findView(R.id.tv_title);
        this.rightIcon2 = (ImageView) findView(R.id.iv_right2);

        this.leftText = (TextView) findView(R.id.iv_left_text);
        this.leftText2 = (TextView) findView(R.id.iv_left2_text);
        this.rightText = (TextView) findView(R.id.iv_right_text);
        this.rightText2 = (TextView) findView(R.id.iv_right2_text);

        this.titleLayout = (LinearLayout) findView(R.id.iv_title_layout);
        this.centerMatchLayout = (LinearLayout) findView(R.id.ll_center_match);
        this.centerMatchIcon = (ImageView) findView(R.id.iv_center_match);
        this.menuLine = findView(R.id.menu_line);

    }

    public void setTitleColor(int title_color){
        this.titleView.setTextColor(title_color);
    }

    /**
     * Sets a fixed text and shows the drawable as the title's background. setTitle clears that
     * background again.
     */
    public void setTitleBackground(Drawable monsterBackground) {
        titleView.setText(H.a(9303));
        titleView.setBackground(monsterBackground);
    }

    @Override
    public void setLeftClickListener(View.OnClickListener clickListener){
        this.leftLayout.setOnClickListener(clickListener);
    }

    public void setRightClickListener(View.OnClickListener clickListener){
        this.rightLayout.setOnClickListener(clickListener);
    }

    /**
     * Clears any image set by setTitleBackground before showing text.
     */
    public void setTitle(String title){
        this.titleView.setBackground(null);
        this.titleView.setText(title);
    }

    /**
     * Static bridge that the anonymous click listeners use to reach showPopupMenu and the popup on
     * a given instance.
     */
    public static void openMenu(HeaderController2 self,Activity context, View v, MenuItem2 item, LinearLayout layout) {
        self.showPopupMenu(context, v, item, layout);
    }

    /**
     * Lists the item's children in a drop-down under the tapped view and dims the activity window
     * until the popup is dismissed. A tapped child goes to ActionManager. Nothing is shown when
     * the item has no submenu or an empty child list.
     */
    public final void showPopupMenu(final Activity activity,View tv_right,MenuItem2 menuItem,LinearLayout menuLayout) {
        if (!menuItem.hasSubMenu()) {
            return;
        }

        final ArrayList items = menuItem.getChildren();
        if (items.isEmpty()) {
            return;
        }

        View inflate = LayoutInflater.from(activity).inflate(R.layout.head_left_pop_old, null);
        ListView list = (ListView) inflate.findViewById(R.id.head_item_list);
        HeaderMenuAdapter adapter = new HeaderMenuAdapter(activity, items);

        list.setAdapter(adapter);
        list.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return (event.getAction()==MotionEvent.ACTION_MOVE ? true : false);//禁止ListView滚动
                    }
                });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions past the list, but dismisses the popup in every case.
                if (position < items.size()) {
                    // Assumes each child can be cast to ActionContext.
                    ActionManager.getInstance().handle(activity, ActionConstants.ActionType.ACTION_MENU, (ActionContext) items.get(position));
                }
                getPopupWindow(HeaderController2.this).dismiss();
            }
        });

        // Focusable and touchable outside, so touching outside the popup can dismiss it and start
        // the dim restore below.
        this.popupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.update();
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();

        // Dims the whole activity behind the popup; the dismiss listener sets the alpha back to 1.
        params.alpha = 0.7F;
        activity.getWindow().setAttributes(params);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams restored = activity.getWindow().getAttributes();
                restored.alpha = 1F;
                activity.getWindow().setAttributes(restored);
            }
        });

        int[] location = new int[2];
        tv_right.getLocationOnScreen(location);
        int moreWindowWidth = tv_right.getResources().getDisplayMetrics().widthPixels;

        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural width before
        // it is shown.
        inflate.measure(0, 0);
        int measuredWidth = inflate.getMeasuredWidth();

        int x = location[0];
        //右对齐，判断宽度是否超过屏幕，是的话就对齐到屏幕右侧，否则就跟随下方控件的
        int offset2 = 0;
        // Example: a screen 1080 wide, an anchor at x 900 and a popup 300 wide give 1200 > 1080.
        // The offset is then 1080 - 300 - 900 = -120, minus the anchor's right padding, which
        // moves the popup left.
        if((x + measuredWidth) > moreWindowWidth){
            offset2 = moreWindowWidth - measuredWidth -x - tv_right.getPaddingRight();
        }

        // Drops the popup 5 dp below the anchor.
        this.popupWindow.showAsDropDown(tv_right,offset2 , ScreenUtils.dp2px(5.0F));

    }

    public static PopupWindow getPopupWindow(HeaderController2 self){
        return self.popupWindow;
    }

}
