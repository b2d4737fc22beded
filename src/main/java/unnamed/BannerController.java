/*
 * Shows a paged banner carousel with dot indicators and, when configured, a one-row grid menu card
 * over it. loadConfig must run first: it picks the config, sets sessionId and hasMenu, and builds
 * the adapters. For configs with a non-empty code it also starts fetching banner pages over the
 * network. addBannerTo then inflates and binds the views. The shared handler drives auto-scroll
 * every 5 seconds, redraws indicators through message 16, and applies fetched pages after a delay.
 * Menu responses and their hashes are cached in app preferences under keys made from a prefix,
 * sessionId and getLanguageSuffix.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.norronex.mf.v1.R;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mpaas.cdp.CdpAdvertisementService;
import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerController {
    public Activity activity;
    public String sessionId;
    /**
     * Chosen by loadConfig; bindViews and addBannerTo read it without a null check, so loadConfig
     * must have succeeded before either runs.
     */
    public ActionItem config;
    public BannerPagerAdapter pagerAdapter;
    public View bannerView;
    public RecyclerView menuRecyclerView;
    public GridLayoutManager menuLayoutManager;
    public BannerAdapter gridAdapter;

    public ViewPager viewPager;
    public ViewGroup hintPointGroup;
    public FrameLayout bannerLayout;
    /**
     * Starts at -1 so the first nextPosition gives page 0; renderHintPoints resets it to the
     * selected page, so auto-scroll continues from wherever the user swiped.
     */
    public int currentPosition = -1;
    /**
     * Set by loadConfig (embedded items) and applyBanners (fetched items); it is the divisor for
     * the wrap-around in autoScrollTask and the number of indicator dots.
     */
    public int pageCount = 1;
    /**
     * Set only in loadConfig when the config has menu items or a menu URL; it switches the taller
     * menu layout on in bindViews, addBannerTo and applyBanners.
     */
    public boolean hasMenu = false;
    /**
     * When the config code equals this value, addBannerTo shows the default banner image and
     * loadConfig queries the ad service for this space.
     */
    public String spaceCode = StringTable.get(9169);

    /**
     * Advances one page and wraps: with pageCount 3 and currentPosition 2, nextPosition returns 3
     * and 3 % 3 selects page 0. It does not repost itself; the page listener in bindViews
     * schedules the next run whenever the scroll state changes.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // Guards the modulo below against a zero page count while fetched pages are still
            // missing.
            if (BannerController.getPageCount(BannerController.this) < 1) {
                return;
            }
            BannerController.getViewPager(BannerController.this).setCurrentItem(BannerController.nextPosition(BannerController.this) % BannerController.getPageCount(BannerController.this));
        }
    };

    /**
     * Carries message 16, whose arg1 is the page to highlight. It also hosts autoScrollTask and
     * the delayed runnables from loadNextConfig and applyBanners, so removing callbacks here stops
     * all of them.
     */
    public Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            if (message.what == 16) {
                BannerController.renderHintPointsFor(BannerController.this, message.arg1);
            }
        }
    };

    /**
     * True after a remote fetch fails and cleared when fetched pages are applied; refreshBanners
     * and the end of loadNextConfig check it.
     */
    public boolean pendingRefresh = false;
    /**
     * True when pages come from network configs, that is when the chosen config has a non-empty
     * code; the pager then starts with no pages.
     */
    public boolean usesLocalData = false;
    /**
     * Set only at the end of a successful loadConfig; the public start, stop, refresh and add
     * methods do nothing until then.
     */
    public boolean initialized = false;

    public BannerController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static accessors used by the anonymous listeners and runnables to reach this controller's
     * fields and methods.
     */
    public static int getPageCount(BannerController controller) {
        return controller.pageCount;
    }

    public static View getBannerView(BannerController controller) {
        return controller.bannerView;
    }

    /**
     * Pre-increments, so it returns the new position, not the old one.
     */
    public static int nextPosition(BannerController controller) {
        return ++controller.currentPosition;
    }

    public static void applyMenuLayoutFor(BannerController controller, View bannerView, boolean topAligned) {
        controller.applyMenuLayout(bannerView, topAligned);
    }

    /**
     * Returns the value it stored so callers can chain it.
     */
    public static boolean setPendingRefresh(BannerController controller, boolean pendingRefresh) {
        controller.pendingRefresh = pendingRefresh;
        return pendingRefresh;
    }

    public static void loadNext(BannerController controller, Iterator<Map.Entry<String, ActionItem>> iterator) {
        controller.loadNextConfig(iterator);
    }

    public static String getSessionId(BannerController controller) {
        return controller.sessionId;
    }

    public static String getLanguageSuffixFor(BannerController controller) {
        return controller.getLanguageSuffix();
    }

    public static ArrayList<MenuItem2> parseMenuItemsFor(BannerController controller, JSONObject responseJson) {
        return controller.parseMenuItems(responseJson);
    }

    public static BannerAdapter getGridAdapter(BannerController controller) {
        return controller.gridAdapter;
    }

    public static GridLayoutManager getMenuLayoutManager(BannerController controller) {
        return controller.menuLayoutManager;
    }

    public static ViewPager getViewPager(BannerController controller) {
        return controller.viewPager;
    }

    public static void renderHintPointsFor(BannerController controller, int selectedPosition) {
        controller.renderHintPoints(selectedPosition);
    }

    public static Activity getActivity(BannerController controller) {
        return controller.activity;
    }

    public static void applyBannersFor(BannerController controller, ArrayList<UpgradeInfo> items) {
        controller.applyBanners(items);
    }

    public static Handler getHandler(BannerController controller) {
        return controller.handler;
    }

    public static Runnable getAutoScrollTask(BannerController controller) {
        return controller.autoScrollTask;
    }

    public static FrameLayout getBannerLayout(BannerController controller) {
        return controller.bannerLayout;
    }

    /**
     * Needs pagerAdapter, which loadConfig creates, and the inflated banner layout; the listener
     * and sizing below depend on both.
     */
    public final void bindViews(View bannerView) {
        this.hintPointGroup = (ViewGroup) bannerView.findViewById(R.id.hintPointGroup);
        this.viewPager = (ViewPager) bannerView.findViewById(R.id.vp_scroll_img);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.j
            public void onPageScrollStateChanged(int state) {
                // Any scroll state change, including a user drag, cancels the pending advance and
                // queued indicator redraw and restarts the 5 second countdown, so a manual swipe
                // postpones the next automatic page turn.
                BannerController.getHandler(BannerController.this).removeCallbacks(BannerController.getAutoScrollTask(BannerController.this));
                BannerController.getHandler(BannerController.this).removeMessages(16);
                BannerController.getHandler(BannerController.this).postDelayed(BannerController.getAutoScrollTask(BannerController.this), 5000);
            }

            @Override // androidx.viewpager.widget.ViewPager.j
            public void onPageSelected(int position) {
                // Dropping earlier queued messages leaves only the newest selection to draw, so
                // rapid page changes do not redraw dots several times.
                BannerController.getHandler(BannerController.this).removeMessages(16);
                Message message = new Message();
                message.what = 16;
                message.arg1 = position;
                BannerController.getHandler(BannerController.this).sendMessage(message);
            }

            @Override // androidx.viewpager.widget.ViewPager.j
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // Optional aspect ratio in the config params: height is screen width divided by it, e.g.
        // width 1080 and ratio "2.5" give 432 px. A non-numeric value throws
        // NumberFormatException, and a ratio of 0 gives Infinity, which casts to
        // Integer.MAX_VALUE.
        String param = StringTable.get(9170);
        if (this.config.getParams().containsKey(param)) {
            double scale = Double.parseDouble((String) this.config.getParams().get(param));
            int screenWidth = ScreenUtils.getScreenWidth(this.activity);
            int height = (int) (((double) screenWidth) / scale);
            // The cast requires the pager's parent in the banner layout to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.viewPager.getLayoutParams();
            layoutParams.height = height;
            this.viewPager.setLayoutParams(layoutParams);
        }

        this.bannerLayout = (FrameLayout) bannerView.findViewById(R.id.banner_layout);

        // bindMenu uses gridAdapter, which loadConfig creates only when hasMenu is set.
        if (this.hasMenu) {
            bindMenu(bannerView);
        }
    }

    /**
     * Walks the config entries one at a time. Empty or unresolvable codes recurse straight to the
     * next entry, and each network callback continues the walk, so at most one request is in
     * flight. When the iterator runs out after a failed fetch and a menu exists, the banner is
     * shown in the compact menu layout.
     */
    public final void loadNextConfig(final Iterator<Map.Entry<String, ActionItem>> iterator) {
        if (!iterator.hasNext()) {
            if (this.pendingRefresh && this.hasMenu) {
                showBannerView();
                return;
            }
            return;
        }
        final Map.Entry<String, ActionItem> configEntry = iterator.next();
        // The entry's code serves as the request address, or as a route to one when it has the
        // prefix checked below.
        String apiUrl = configEntry.getValue().getCode();

        if (StringUtils2.isEmpty(apiUrl)) {
            loadNextConfig(iterator);
            return;
        }

        // Prefixed codes are reduced to a path and resolved through UrlRouter; any empty result
        // skips this entry.
        if (apiUrl.startsWith(StringTable.get(9171))) {
            String strippedUrl = StringUtils2.extractPath(apiUrl);
            if (StringUtils2.isEmpty(strippedUrl)) {
                loadNextConfig(iterator);
                return;
            }
            apiUrl = UrlRouter.lookupConfig(strippedUrl);
            if (StringUtils2.isEmpty(apiUrl)) {
                loadNextConfig(iterator);
                return;
            }
        }

        String configUrl = StringUtils2.buildUrl(apiUrl);

        if (StringUtils2.isEmpty(configUrl)) {
            loadNextConfig(iterator);
            return;
        }

        NetworkClient.getInstance().execute(new ApiRequest(configUrl, 0) {
            @Override
            public Map<String, String> getParameters() {
                return null;
            }

            @Override
            public void onRequestResult(NetworkClient.ResultCode resultCode, byte[] responseBytes, String description) {
                // Once the activity is destroyed, the chain stops here and the remaining entries
                // are never requested.
                if (AppUtils.isActivityDestroyed(BannerController.getActivity(BannerController.this))) {
                    return;
                }
                // A failed request marks pendingRefresh, leaving the end-of-walk check to show the
                // menu layout, and moves on to the next entry.
                if (resultCode != NetworkClient.ResultCode.RESULT_SUCCESS) {
                    BannerController.setPendingRefresh(BannerController.this, true);
                    BannerController.loadNext(BannerController.this, iterator);
                    return;
                }
                try {
                    JSONObject responseObj = new JSONObject(new String(responseBytes, StringTable.get(21530)));
                    // Reads the list from a nested object when the response has one, otherwise
                    // from the top-level object.
                    JSONObject source = responseObj.optJSONObject(StringTable.get(21528)) != null
                            ? responseObj.optJSONObject(StringTable.get(21528)) : responseObj;
                    // The items arrive as a JSON string inside the response; it is rewritten with
                    // a regular expression replacement before Gson parses it into UpgradeInfo
                    // objects.
                    String itemsData = JsonUtils2.getString(source, StringTable.get(21531), StringTable.get(21527));

                    if (!StringUtils2.isEmpty(itemsData)) {
                        String normalizedJson = itemsData.replaceAll(StringTable.get(21532), StringTable.get(21533));
                        Gson gson = new Gson();
                        final ArrayList<UpgradeInfo> items = gson.fromJson(normalizedJson, new TypeToken<ArrayList<UpgradeInfo>>() {
                        }.getType());
                        // Items without a version get one made from their URL's hashCode plus a
                        // suffix, so each usually carries an identifier; items with neither
                        // version nor URL keep an empty version.
                        for (UpgradeInfo item : items) {
                            if (!StringUtils2.isEmpty(item.getVersion())) continue;
                            if (StringUtils2.isNotEmpty(item.getUrl())) {
                                item.setVersion(item.getUrl().hashCode() + StringTable.get(21527));
                            }
                        }
                        // The parsed items are stored on the entry and applied 200 ms later
                        // through the handler. A later entry that also succeeds replaces the pages
                        // applied by an earlier one.
                        configEntry.getValue().setItems(items);
                        BannerController.setPendingRefresh(BannerController.this, false);
                        BannerController.getHandler(BannerController.this).postDelayed(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                BannerController.applyBannersFor(BannerController.this, items);
                            }
                        }, 200);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(StringTable.get(21529), e);
                } catch (UnsupportedEncodingException e2) {
                    ErrorLogger.log(StringTable.get(21529), e2);
                } finally {
                    // Runs after success, after an empty item string and after a caught error
                    // alike, so one bad entry never stops the walk. Exceptions from Gson are not
                    // caught here, but this still runs before they propagate.
                    BannerController.loadNext(BannerController.this, iterator);
                }
            }
        });
    }

    /**
     * Refreshes the menu from the item's URL. Each resolution step (path, route, full address)
     * silently aborts on an empty result, leaving the menu as loaded in loadConfig.
     */
    public final void fetchMenuItems(ActionItem item) {
        String strippedUrl = StringUtils2.extractPath(item.getUrl());
        if (StringUtils2.isEmpty(strippedUrl)) {
            return;
        }
        String apiUrl = UrlRouter.lookupConfig(strippedUrl);
        if (StringUtils2.isEmpty(apiUrl)) {
            return;
        }
        String menuUrl = StringUtils2.buildUrl(apiUrl);
        if (StringUtils2.isEmpty(menuUrl)) {
            return;
        }
        NetworkClient.getInstance().execute(new ApiRequest(menuUrl, 0) {
            @Override // unnamed.ApiRequest
            public Map<String, String> getParameters() {
                return null;
            }

            @Override // unnamed.ApiRequest
            public void onRequestResult(NetworkClient.ResultCode resultCode, byte[] responseBytes, String description) {
                if (AppUtils.isActivityDestroyed(BannerController.getActivity(BannerController.this))) {
                    return;
                }
                if (resultCode != NetworkClient.ResultCode.RESULT_SUCCESS) {
                    return;
                }
                try {
                    // A hash of the raw response is compared with a stored preference; a match
                    // means the menu has not changed and nothing is parsed or redrawn.
                    String hash = Hashing.hash(responseBytes);
                    String key = StringTable.get(21514) + BannerController.getSessionId(BannerController.this) + BannerController.getLanguageSuffixFor(BannerController.this);
                    if (hash.equals(XibApplication.getInstance().getPreference(key, StringTable.get(21515)))) {
                        return;
                    }
                    JSONObject responseObj = new JSONObject(new String(responseBytes, StringTable.get(21516)));
                    // A zero value in this field means no menu to show, and the current items
                    // stay.
                    if (responseObj.getInt(StringTable.get(21517)) != 0) {
                        final ArrayList<MenuItem2> menuItems = BannerController.parseMenuItemsFor(BannerController.this, responseObj);
                        if (menuItems.size() != 0) {
                            // Adapter and layout changes must run on the UI thread, while this
                            // callback comes from the network client.
                            BannerController.getActivity(BannerController.this).runOnUiThread(new Runnable() {
                                @Override // java.lang.Runnable
                                public void run() {
                                    BannerController.getGridAdapter(BannerController.this).replaceItems(menuItems);
                                    // One column per item keeps the whole menu in a single row;
                                    // parseMenuItems caps it at 4.
                                    BannerController.getMenuLayoutManager(BannerController.this).setSpanCount(menuItems.size());
                                    String key = StringTable.get(15888) + BannerController.getSessionId(BannerController.this) + BannerController.getLanguageSuffixFor(BannerController.this);
                                    // Stores the response hash and the full JSON so a later
                                    // loadConfig can restore the menu through loadCachedMenuItems.
                                    XibApplication.getInstance().putPreference(key, hash);
                                    String contentKey = StringTable.get(15889) + BannerController.getSessionId(BannerController.this) + BannerController.getLanguageSuffixFor(BannerController.this);
                                    XibApplication.getInstance().putPreference(contentKey, responseObj.toString());
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(StringTable.get(21513), e);
                } catch (UnsupportedEncodingException e2) {
                    ErrorLogger.log(StringTable.get(21513), e2);
                }
            }
        });
    }

    /**
     * Sizes the outer frame and the pager to 0.5 or 0.79 of the screen width and places the menu
     * card 94 dp above the bottom of that area. Example: width 1080 and density 3 give 853 px
     * without topAligned, so the card's top margin is 853 - 282 = 571 px.
     */
    public final void applyMenuLayout(View bannerView, boolean topAligned) {
        CardView cardView = (CardView) bannerView.findViewById(R.id.cardView_banner_menu);
        FrameLayout frameOuter = (FrameLayout) bannerView.findViewById(R.id.framelayout_outer);
        cardView.setVisibility(View.VISIBLE);
        int screenWidth = ScreenUtils.getScreenWidth(this.activity);
        int availableHeight = (int) ((double) screenWidth * (topAligned ? 0.5 : 0.79));
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) frameOuter.getLayoutParams();
        frameParams.height = availableHeight;
        frameOuter.setLayoutParams(frameParams);
        FrameLayout.LayoutParams vpParams = (FrameLayout.LayoutParams) this.viewPager.getLayoutParams();
        vpParams.height = availableHeight;
        this.viewPager.setLayoutParams(vpParams);
        FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
        cardParams.topMargin = (int) ((float) availableHeight - 94.0f * ScreenUtils.getDensity());
        cardView.setLayoutParams(cardParams);
    }

    /**
     * Called through the handler after a fetch and from refreshBanners. It needs bannerLayout,
     * which only bindViews sets, so addBannerTo must have run.
     */
    public final void applyBanners(ArrayList<UpgradeInfo> items) {
        this.pendingRefresh = false;
        this.pageCount = items.size();
        this.pagerAdapter.setData(items);
        this.pagerAdapter.notifyDataSetChanged();
        // With no pages, a menu keeps the banner visible in the compact menu layout; otherwise the
        // banner area is hidden.
        if (this.pageCount < 1) {
            if (this.bannerView != null && this.hasMenu) {
                showBannerView();
            } else {
                this.bannerLayout.setVisibility(View.GONE);
            }
        } else {
            this.bannerLayout.setVisibility(View.VISIBLE);
            // After 500 ms the pager returns to page 0 and redraws the dots; the count is checked
            // again because more pages may have been applied in between.
            this.handler.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    if (BannerController.getPageCount(BannerController.this) > 0) {
                        BannerController.getViewPager(BannerController.this).setCurrentItem(0);
                        BannerController.renderHintPointsFor(BannerController.this, 0);
                    }
                }
            }, 500);
        }
    }

    /**
     * Outside update path. It ignores empty lists and calls made before loadConfig succeeds, and
     * it skips only when pages come from network configs and the last fetch failed.
     */
    public void refreshBanners(ArrayList<UpgradeInfo> items) {
        if (!this.initialized || items.size() < 1) {
            return;
        }
        if (!this.usesLocalData || !this.pendingRefresh) {
            applyBanners(items);
        }
    }

    /**
     * Records the selection in currentPosition so auto-scroll continues from it, then rebuilds one
     * dot per page, highlighting the selected one. With fewer than 2 pages the group is cleared
     * and no dots are drawn.
     */
    public final void renderHintPoints(final int selectedPosition) {
        if (AppUtils.isActivityDestroyed(this.activity) || this.hintPointGroup == null) {
            return;
        }
        this.currentPosition = selectedPosition;
        this.hintPointGroup.removeAllViews();
        if (this.pageCount < 2) {
            return;
        }
        // One LayoutParams instance is shared by every dot.
        LinearLayout.LayoutParams hintParams = ScreenUtils.createHintParams(this.activity, true);
        for (int i = 0; i < this.pageCount; i++) {
            View hintView = new ImageView(this.activity);
            hintView.setLayoutParams(hintParams);
            if (i == selectedPosition) {
                hintView.setBackgroundResource(R.drawable.point_selected_src);
            } else {
                hintView.setBackgroundResource(R.drawable.grey);
            }
            this.hintPointGroup.addView(hintView);
        }
    }

    /**
     * Posted to the UI thread because it is reached from network callbacks. It reads bannerView
     * directly, so the view must already be inflated.
     */
    public final void showBannerView() {
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                BannerController.getBannerLayout(BannerController.this).setVisibility(View.VISIBLE);
                BannerController.applyMenuLayoutFor(BannerController.this, BannerController.getBannerView(BannerController.this), true);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) BannerController.getBannerView(BannerController.this).getLayoutParams();
                // Height is half the screen width plus 27 dp, e.g. 540 + 81 = 621 px for width
                // 1080 at density 3.
                linearParams.height = (int) (((double) ScreenUtils.getScreenWidth(BannerController.getActivity(BannerController.this))) * 0.5d + ((double) (27.0f * ScreenUtils.getDensity())));
                BannerController.getBannerView(BannerController.this).setLayoutParams(linearParams);
            }
        });
    }

    public void startAutoScroll() {
        if (!this.initialized) {
            return;
        }
        // A position of -1 means nothing has been shown yet, so the dots start at page 0.
        if (this.currentPosition >= 0) {
            renderHintPoints(this.currentPosition);
        } else {
            renderHintPoints(0);
        }
        // Schedules only the first advance; later ones come from the page listener reposting the
        // task.
        this.handler.postDelayed(this.autoScrollTask, 5000);
    }

    public void stopAutoScroll() {
        if (!this.initialized) {
            return;
        }
        // Cancels the pending advance and any queued dot redraw; the delayed runnables that apply
        // fetched pages stay queued.
        this.handler.removeCallbacks(this.autoScrollTask);
        this.handler.removeMessages(16);
    }

    /**
     * Inflates the banner and adds it to parent at full screen width. Height with a menu is 0.79
     * width plus 27 dp (1080 px at density 3 gives 853.2 + 81, cast to 934); without one it is 151
     * dp plus 0.5 (453.5 at density 3, cast to 453), and margin is added only in that case.
     */
    public void addBannerTo(ViewGroup parent, boolean shouldAppendMarginHeight, int margin) {
        if (!this.initialized) {
            return;
        }
        double fixedHeight;
        if (this.hasMenu) {
            fixedHeight = ScreenUtils.getScreenWidth(this.activity) * 0.79d + ((double) (27.0f * ScreenUtils.getDensity()));
        } else {
            fixedHeight = ((double) (151.0f * ScreenUtils.getDensity())) + 0.5d;
        }
        int height = (int) fixedHeight;
        int width = ScreenUtils.getScreenWidth(this.activity);
        if (shouldAppendMarginHeight && !this.hasMenu) {
            height += margin;
        }
        // Inflated without a parent, so the size passed to addView below sets its layout.
        this.bannerView = LayoutInflater.from(this.activity).inflate(R.layout.banner_view_pager, null);
        bindViews(this.bannerView);
        if (this.spaceCode.equals(this.config.getCode())) {
            this.bannerView.findViewById(R.id.iv_default_banner).setVisibility(View.VISIBLE);
        }
        parent.addView(this.bannerView, width, height);
    }

    /**
     * Looks the ad service up in the mPaaS framework's service registry by its interface name.
     */
    public final CdpAdvertisementService getAdService() {
        return (CdpAdvertisementService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(CdpAdvertisementService.class.getName());
    }

    /**
     * Takes at most the first 4 entries. Each field is read with get, so a missing key throws
     * JSONException, which discards any items already built and returns an empty list. Values go
     * through String.valueOf, so numbers become text.
     */
    public final ArrayList<MenuItem2> parseMenuItems(JSONObject responseJson) {
        ArrayList<MenuItem2> menuItems = new ArrayList<>();
        try {
            ArrayList<JSONObject> rawItems = JsonUtils2.toJsonList(responseJson.getJSONArray(StringTable.get(9172)));
            for (int i = 0; i < rawItems.size() && i < 4; i++) {
                JSONObject rawItem = rawItems.get(i);
                MenuItem2 menuItem = new MenuItem2();
                menuItem.setText(String.valueOf(rawItem.get(StringTable.get(9173))));
                menuItem.setImageUrl(String.valueOf(rawItem.get(StringTable.get(9174))));
                menuItem.setActionUrl(String.valueOf(rawItem.get(StringTable.get(9175))));
                menuItem.setTarget(String.valueOf(rawItem.get(StringTable.get(9176))));
                menuItems.add(menuItem);
            }
        } catch (JSONException e) {
            ErrorLogger.log(StringTable.get(9177), e);
            menuItems = new ArrayList<>();
        }
        return menuItems;
    }

    /**
     * Runs when the controller is initialized or when bannerView is null; it stops queued handler
     * work before detaching the view.
     */
    public void removeBanner(ViewGroup parent) {
        if (this.initialized || this.bannerView == null) {
            this.handler.removeCallbacks(this.autoScrollTask);
            this.handler.removeMessages(16);
            if (this.viewPager != null) {
                this.viewPager.removeAllViews();
            }
            parent.removeView(this.bannerView);
        }
    }

    /**
     * Returns the menu cached by fetchMenuItems, or null so loadConfig falls back to the config's
     * menu. Null is returned when the flag field is 0, when no items parse, or when the JSON is
     * invalid; each of these first writes emptyValue to a preference keyed by cacheKey, sessionId
     * and language suffix.
     */
    public final ArrayList<MenuItem2> loadCachedMenuItems() {
        ArrayList<MenuItem2> cachedItems = null;
        String cacheKey = StringTable.get(9178);
        String menuKey = StringTable.get(9179) + this.sessionId + getLanguageSuffix();
        String emptyValue = StringTable.get(9180);
        String cachedMenu = XibApplication.getInstance().getPreference(menuKey, emptyValue);
        try {
            JSONObject responseObj = new JSONObject(cachedMenu);
            if (responseObj.getInt(StringTable.get(9181)) == 0) {
                String clearKey = cacheKey + this.sessionId + getLanguageSuffix();
                XibApplication.getInstance().putPreference(clearKey, emptyValue);
                return null;
            }
            cachedItems = parseMenuItems(responseObj);
            if (cachedItems.size() == 0) {
                String clearKey = cacheKey + this.sessionId + getLanguageSuffix();
                XibApplication.getInstance().putPreference(clearKey, emptyValue);
                return null;
            }
            return cachedItems;
        } catch (JSONException e) {
            ErrorLogger.log(StringTable.get(9182), e);
            String clearKey = cacheKey + this.sessionId + getLanguageSuffix();
            XibApplication.getInstance().putPreference(clearKey, emptyValue);
            return null;
        }
    }

    /**
     * Each ThemeProvider theme type gets its own suffix for the cache keys, so caches for
     * different themes stay apart; any other type gets a final default suffix.
     */
    public final String getLanguageSuffix() {
        if (ThemeProvider.getInstance().getThemeType() == ThemeType.DEFAULT_EN) {
            return StringTable.get(9183);
        }
        if (ThemeProvider.getInstance().getThemeType() == ThemeType.MINOR) {
            return StringTable.get(9184);
        }
        if (ThemeProvider.getInstance().getThemeType() == ThemeType.OLD) {
            return StringTable.get(9185);
        }
        if (ThemeProvider.getInstance().getThemeType() == ThemeType.TRADITIONAL) {
            return StringTable.get(9186);
        }
        return StringTable.get(9187);
    }

    public boolean loadConfig(Map<String, ActionItem> configMap, String configName) {
        String TAG = StringTable.get(9188);
        if (configMap == null) {
            Logger2.warn(TAG, StringTable.get(9189));
            return false;
        }

        // Looks up the requested name and falls back to the default entry, except when the default
        // itself was requested and is missing.
        this.config = configMap.get(configName);

        if (this.config == null) {
            if (ActionItem.DEFAULT_KEY.equals(configName)) {
                Logger2.error(TAG, StringTable.get(9190) + configName + StringTable.get(9191));
                return false;
            }
            this.config = configMap.get(ActionItem.DEFAULT_KEY);
        }

        if (this.config == null) {
            Logger2.error(TAG, StringTable.get(9192) + configName + StringTable.get(9193));
            return false;
        }

        this.usesLocalData = false;
        // Without a session id in the params, a new random long is used, and it differs on every
        // call, so preferences keyed by it are not found again on a later load.
        this.sessionId = (String) this.config.getParams().get(StringTable.get(9194));

        if (this.sessionId == null) {
            this.sessionId = String.valueOf(new SecureRandom().nextLong());
        }

        // A non-empty code means pages will be fetched; otherwise the config must carry at least
        // one embedded item or loading fails.
        if (!StringUtils2.isEmpty(this.config.getCode())) {
            this.usesLocalData = true;
        } else if (this.config.getItems().size() < 1) {
            Logger2.error(TAG, StringTable.get(9195));
            return false;
        }

        if (this.config.getMenuItems().size() != 0 || StringUtils2.isNotEmpty(this.config.getUrl())) {
            ArrayList<MenuItem2> menuItems = null;
            // The cached menu is read only when a stored hash exists under this key; otherwise, or
            // when the cache yields null, the config's own menu items are used.
            String menuHash = XibApplication.getInstance().getPreference(StringTable.get(9196) + this.sessionId + getLanguageSuffix(), StringTable.get(9197));
            if (!StringUtils2.isEmpty(menuHash)) {
                menuItems = loadCachedMenuItems();
            }
            if (menuItems == null) {
                menuItems = this.config.getMenuItems();
            }
            this.hasMenu = true;
            this.gridAdapter = new BannerAdapter(menuItems, R.layout.biz_all_gridview_item);
            this.gridAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MenuItem2>() {
                @Override
                public void onItemClick(BaseRecyclerAdapter.ViewHolder holder, MenuItem2 menuItem, int position) {
                    // The blocked-action check runs only when ActionManager is enabled; otherwise
                    // every click is dispatched as a menu action.
                    if (ActionManager.getInstance().isEnabled() && ActionConstants.isBlocked(BannerController.getActivity(BannerController.this), menuItem.getActionUrl())) {
                        return;
                    }
                    ActionManager.getDispatcher().dispatch(BannerController.getActivity(BannerController.this), ActionConstants.ActionType.ACTION_MENU, menuItem);
                }
            });
        }

        // Pages that will be fetched start empty, so pageCount is 0 until applyBanners runs.
        ArrayList<UpgradeInfo> pagerItems = new ArrayList<>();
        if (!this.usesLocalData) {
            pagerItems.addAll(this.config.getItems());
        }

        this.pageCount = pagerItems.size();
        this.pagerAdapter = new BannerPagerAdapter(this.activity, pagerItems);

        if (this.usesLocalData) {
            this.pendingRefresh = false;
            // Starts the fetch walk over every entry in the map, not only the chosen config.
            loadNextConfig(configMap.entrySet().iterator());
        }

        // Queries the ad service for the space when the code matches spaceCode; the callback
        // passed is empty.
        if (this.spaceCode.equals(this.config.getCode())) {
            getAdService().getSpaceInfoByCode(this.spaceCode, new CdpAdvertisementService.IAdGetSingleSpaceInfoCallBack() {
            });
        }

        // Reached only after every earlier check passed; the public methods depend on this flag.
        this.initialized = true;
        return true;
    }

    /**
     * Bind recycler view to menu
     */
    public final void bindMenu(View bannerView) {
        CardView cardView = (CardView) bannerView.findViewById(R.id.cardView_banner_menu);
        // Starts with the taller, non-top-aligned layout; showBannerView later switches it to the
        // compact one.
        applyMenuLayout(bannerView, false);

        this.menuRecyclerView = (RecyclerView) cardView.findViewById(R.id.recyclerView_banner_menu);
        // One column per menu item; GridLayoutManager rejects a span count below 1, so the adapter
        // must hold at least one item here.
        this.menuLayoutManager = new GridLayoutManager(this.activity, this.gridAdapter.getItemCount());
        this.menuRecyclerView.setLayoutManager(this.menuLayoutManager);
        this.menuRecyclerView.setAdapter(this.gridAdapter);
        this.menuRecyclerView.setNestedScrollingEnabled(false);

        // The menu URL triggers a network refresh that may replace the items set above.
        if (this.config != null && StringUtils2.isNotEmpty(this.config.getUrl())) {
            fetchMenuItems(this.config);
        }
    }

    /**
     * Grid adapter for menu entries: binds each item's text and image, and can swap its whole list
     * in place.
     */
    public static class BannerAdapter extends BaseRecyclerAdapter<MenuItem2> {

        public BannerAdapter(List<MenuItem2> items, int layoutId) {
            super(items, layoutId);
        }

        /**
         * Image URLs containing either marker are treated as relative and get the server base URL
         * in front; any other URL is loaded as given.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, MenuItem2 menuItem, int position) {
            holder.setText(R.id.tv_biz_name, menuItem.getText());

            ImageView imageView = (ImageView) holder.findView(R.id.iv_biz_img);
            String imageUrl = menuItem.getImageUrl();

            if (imageUrl.contains(StringTable.get(21501)) || imageUrl.contains(StringTable.get(21502))) {
                imageUrl = ServerConfig.getInstance().getBaseUrl(StringTable.get(21503)) + imageUrl;
            }

            // The cast requires the item view's context to be an Activity.
            ActivityLauncher.loadImage((Activity) holder.itemView.getContext(), imageUrl, imageView, false);
        }

        /**
         * Replace all items with new ones
         */
        public void replaceItems(List<MenuItem2> newItems) {
            // Clears then refills the adapter's own list; passing that same list would empty it
            // before the copy.
            this.items.clear();
            this.items.addAll(newItems);
            notifyDataChanged();
        }
    }
}
