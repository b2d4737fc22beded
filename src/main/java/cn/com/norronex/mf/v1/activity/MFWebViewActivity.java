/*
 * Hosts one web page in an activity under a native header bar with back and close buttons, a
 * title, two right-hand buttons, a loading spinner and a progress bar, and the page itself drives
 * how that header looks and acts. onCreate reads the intent flags and binds the views, then
 * setupWebView sets the header colour from URL parameters, configures the WebView and loads the
 * start URL. Page callbacks drive the spinner, the progress bar and the title. onCustomEvent takes
 * ActionInfo objects from the page bridge and rebinds the header buttons or restyles the toolbar.
 * Fields such as sameHostPage, headerColor, useColorHeader, toolbarStyle, pageMode and loading
 * carry state between these callbacks, and header buttons are locked during loads and after clicks
 * until resetClickableTask unlocks them.
 */
package cn.com.norronex.mf.v1.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.app.XibMFApplication;
import cn.com.norronex.mf.v1.entity.XIBJSChannel;
import cn.com.norronex.mf.v1.utils.AppDialogs;

import com.norronex.mf.app.activity.BaseWebViewActivity;
import com.norronex.mf.core.jsbridge.BridgeWebView;
import com.norronex.mf.web.view.XLWebView;

import app.license.StringTable;
import app.license.WindowHelper;

import java.io.InputStream;

import unnamed.Logger2;
import unnamed.WebViewUrlHandler;
import unnamed.ActionManager;
import unnamed.WebChromeHandler;
import unnamed.ActionConstants;
import unnamed.BridgeChromeClient;
import unnamed.StringUtils2;
import unnamed.ActivityLauncher;
import unnamed.UrlInterceptor;
import unnamed.ScreenUtils;
import unnamed.ClickThrottle;
import unnamed.ActionInfo;
import unnamed.SuccessListener;
import unnamed.ConfigStore;
import unnamed.UrlRouter;
import unnamed.BridgeUtils;
import unnamed.LoginUtils;

/**
 * 获取网页内容,并标准化显示标题等信息
 */
@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.FROYO)
public class MFWebViewActivity extends BaseWebViewActivity
{
	/**
	 * Reference header colour. headerColor starts from it, parse calls fall back to it, and
	 * comparisons against it decide whether the white back icon and colour-header styling apply.
	 */
	public static int        DEFAULT_COLOR;
	/**
	 * Static, so the error page HTML read in getErrorHtml is kept across instances and read from
	 * assets again only while it is empty.
	 */
	public static String     cachedTitle;
	public RelativeLayout progressLayout;
	public RelativeLayout webRootLayout;
	public ImageView      leftIcon, rightIcon1, rightIcon2;
	public LinearLayout   leftLayout, rightLayout1, rightLayout2;
	public TextView       titleView, leftText, rightText1, rightText2;
	public FrameLayout    webLayout;
	public LinearLayout   webContainer;
	public XLWebView      webView2;          // 显示页面的WebView

	public ProgressBar    pageProgress;      // 页面加载进度条
	public LinearLayout   pageProgressLayout;

	public Animation      rotateAnimation;   // 按钮加载中圆圈动画
	public TextView       progressText;      // 页面加载提示

	public ImageView      progressImage;     // 页面加载图标
	public RelativeLayout headerLayout;      // 页头公共按钮
	public View           menuLine;

	public String         waitMessage;
	public float          scrollOffset;
	public LinearLayout   leftLayout2;
	public ImageView      leftIcon2;
	/**
	 * Set from bit 4096 of event 9001. While it is true, the next checkPageTask run clears it and
	 * skips calling the page; handlePageFinished also clears it when it accepts a title.
	 */
	public boolean        skipNextLoad;
	/**
	 * Posted on the lifecycle bus 800 ms after a header click. onLoadStateChanged removes it when
	 * a load starts, so a pending run cannot unlock the buttons in the middle of a load.
	 */
	public Runnable resetClickableTask = new Runnable()
	{
		@Override
		public void run()
		{
			setButtonsClickable(true);
		}
	};
	/**
	 * Switches to the white variant whenever the header gets a non-default or non-white colour.
	 * setupPage, setupLeftButton and updateToolbar read it when they set leftIcon.
	 */
	public int                backIconRes     = R.mipmap.icon_back;
	/**
	 * Set once getErrorHtml serves the error page. From then on back presses and the back-id
	 * header button close the activity instead of navigating.
	 */
	public boolean            finishOnBack    = false;
	/**
	 * Cleared in standalone mode, which turns setProgressVisibility into a no-op.
	 */
	public boolean            progressEnabled = true;
	/**
	 * Header height in pixels. It is the top content padding, and it is the scroll distance over
	 * which the fading header's alpha is computed.
	 */
	public int paddingTop = ScreenUtils.dp2px(44.0F);// header height
	public boolean            standalone;
	/**
	 * Last toolbar action and colour applied. updateToolbar returns early when a request matches
	 * them.
	 */
	public ToolbarStyle       toolbarStyle    = new ToolbarStyle();
	public boolean            loading         = false;
	public String             pageTitle       = StringTable.get(10081);
	public PageMode           pageMode        = PageMode.DEFAULT;
	/**
	 * Counts non-matching page-type commands. Because of the post-increment, the first one yields
	 * DEFAULT (0 > 0 is false) and every later one yields WEBPAGE.
	 */
	public int                webpageCount    = 0;
	/**
	 * Copies DEFAULT_COLOR when each instance is constructed.
	 */
	public int                headerColor     = DEFAULT_COLOR;
	/**
	 * True when the header is a full colour block. It hides the menu line, drops the progress-bar
	 * padding and keeps the progress bar hidden in onProgressChanged.
	 */
	public boolean            useColorHeader  = false;
	/**
	 * URL captured at each setState. handlePageFinished compares it with the current URL to decide
	 * whether the toolbar needs a reset.
	 */
	public String      lastUrl;
	/**
	 * Set when the first colour URL parameter was applied, so updateToolbar will not recompute the
	 * colour.
	 */
	public boolean     headerColorSet   = false;
	/**
	 * Plain prefix match against the base URL, computed in setupPage. It gates the JS interface,
	 * the mixed-content mode, the close button and back navigation.
	 */
	public boolean sameHostPage = true;

	/**
	 * Posted once, when the page first yields an acceptable title, so the page handler is called
	 * after load.
	 */
	public Runnable checkPageTask = new Runnable()
	{
		@Override
		public void run()
		{
			if (skipNextLoad || isFinishing())
			{
				skipNextLoad = false;
				return;
			}
			// Uses the shared click throttle, so this call is dropped if another throttled action
			// ran within 300 ms.
			if (!ClickThrottle.getInstance().isIntervalPassed(300)) return;
			// One string-table entry is passed as both the handler name and its data.
			String js = StringTable.get(6718);
			BridgeUtils.callHandler(getXLWebView(), js, js);
		}
	};

	// 注册本类使用的字符串表
	static
	{
		// Runs at class initialisation, before any field initializer or method calls
		// StringTable.get.
		StringTable.init(MFWebViewActivity.class, 377);
	}

	public static boolean isSameHostPage(MFWebViewActivity webViewActivity)
	{
		return webViewActivity.sameHostPage;
	}

	@Override
	public void scrollWebLayout(int scrollY, int mode)
	{
		// Mode 0 restores the offset captured in setupPage. Any other mode applies the given
		// scrollY.
		if (mode == 0)
		{
			webLayout.setScrollY((int) scrollOffset);
			return;
		}
		webLayout.setScrollY(scrollY);
	}

	@Override
	public void onMessageObject(Object object)
	{
		// Only String messages count; they are colour strings. The parsed value becomes
		// headerColor and tints the status bar, and all other objects are ignored.
		if (object instanceof String)
		{
			headerColor = ScreenUtils.parseColor((String) object, DEFAULT_COLOR);
			ScreenUtils.setStatusBarColor(this, headerColor);
		}
	}

	@Override
	public void setProgressVisible(boolean visible)
	{
		// Showing the header hides the menu line for colour headers or when the action is entry
		// 10082. Hiding overwrites the action with entry 10083, so a later show compares against
		// that value.
		String str = StringTable.get(10082);
		if (visible)
		{
			headerLayout.setVisibility(View.VISIBLE);
			int v = (useColorHeader || str.equals(toolbarStyle.action)) ? View.GONE : View.VISIBLE;
			menuLine.setVisibility(v);
		}
		else
		{
			toolbarStyle.action = StringTable.get(10083);
			headerLayout.setVisibility(View.GONE);
			menuLine.setVisibility(View.GONE);
		}
		// Content padding is reserved only when the header is shown and the action is not entry
		// 10082. With visible true and action 10082, the header appears but gets no padding.
		visible = !str.equals(toolbarStyle.action) && visible;
		setContentPadding(visible);
	}

	@Override
	public void onUrlMessage(String str, int type)
	{
		// Null messages are dropped. Type 0x0102 opens a checkbox dialog. Anything else goes
		// through onJsAlert with no JsResult, so prefixed command strings still reach
		// handleJsCommand.
		if (str == null) return;
		if (type == 0x0102)
		{
			AppDialogs.showCheckBoxDialog(this, str, null);
		}
		else
		{
			onJsAlert(str, null);
		}
	}

	@Override
	public void onLoadStateChanged(String title, boolean loading)
	{
		// onBackPressed reads this flag and will not send the back event to the page while a load
		// is in progress.
		this.loading = loading;
		if (loading)
		{
			// The pending re-enable is cancelled first; otherwise it could unlock the buttons
			// during the load.
			getLifecycleBus().removeCallbacks(resetClickableTask);
			setButtonsClickable(false);
		}
		else setButtonsClickable(true);

		// An empty title falls back to the default waiting text loaded in bindViews.
		if (StringUtils2.isEmpty(title))
		{
			title = waitMessage;
		}
		progressText.setText(title);
		setProgressVisibility(View.VISIBLE);
	}

	@Override
	public String[] getJsHandlerNames()
	{
		return new String[]{StringTable.get(10084), StringTable.get(10085)};
	}

	/**
	 * Clears any earlier binding (listener, icon background, text) and shows the slot, so a rebind
	 * never keeps stale behaviour.
	 */
	public void resetHeaderButton(LinearLayout layout, ImageView icon, TextView text)
	{
		layout.setOnClickListener(null);
		icon.setBackgroundResource(0);
		text.setVisibility(View.GONE);
		layout.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置导航头部颜色
	 */
	public void applyHeaderColor(String pageUrl)
	{
		// Of the two URL colour parameters, only six-character values count, and the second wins.
		// If both are valid, the second alone applies and also paints the root and the WebView
		// background, setting useColorHeader only if the parsed colour differs from the default.
		// The first one only marks headerColorSet. If neither is valid, the method returns without
		// touching the header.
		if (StringUtils2.isEmpty(pageUrl)) return;
		String color1 = StringUtils2.getUrlParam(pageUrl, StringTable.get(10086));
		String color2 = StringUtils2.getUrlParam(pageUrl, StringTable.get(10087));
		if (color2 != null && color2.length() == 6)
		{
			headerColor = ScreenUtils.parseColor(color2, DEFAULT_COLOR);
			if (headerColor != DEFAULT_COLOR)
			{
				// 将背景颜色设置为路由参数指定的颜色
				webRootLayout.setBackgroundColor(headerColor);
				webView2.setBackgroundColor(headerColor);
				useColorHeader = true;
			}
		}
		else if (color1 != null && color1.length() == 6)
		{
			headerColor = ScreenUtils.parseColor(color1, DEFAULT_COLOR);
			headerColorSet = true;
		}
		else return;

		// Only backIconRes is changed here; setupPage sets leftIcon from it right after this call.
		if (headerColor != DEFAULT_COLOR)
		{
			backIconRes = R.mipmap.icon_back_white;
			titleView.setTextColor(DEFAULT_COLOR);
			headerLayout.setBackgroundColor(headerColor);
		}
	}

	/**
	 * Resets the content scroll first, then returns if standalone or if the action and colour
	 * match toolbarStyle. Only two action values restyle the header, but a linkInfo text colour is
	 * applied whatever the action.
	 */
	public void updateToolbar(String action, String toolColor, ActionInfo linkInfo)
	{
		webContainer.setScrollY(0);
		if (standalone || !toolbarStyle.isChanged(action, toolColor)) return;

		// Overlay style: a transparent header, no content padding, and a status bar coloured from
		// toolColor with a fallback of 0.
		if (StringTable.get(10088).equals(action))
		{
			backIconRes = R.mipmap.icon_back_white;
			leftIcon.setImageResource(backIconRes);
			titleView.setTextColor(Color.WHITE);
			headerLayout.setVisibility(View.VISIBLE);
			headerLayout.setBackgroundColor(0);
			menuLine.setVisibility(View.GONE);

			toolbarStyle.action = action;
			toolbarStyle.color = ScreenUtils.parseColor(toolColor, 0);
			ScreenUtils.setStatusBarColor(this, toolbarStyle.color);
			setContentPadding(false);
		}
		else if (StringTable.get(10089).equals(action))
		{
			// Only a white headerColor may be recomputed, and headerColorSet from a URL parameter
			// blocks even that.
			if (headerColor == Color.WHITE)
			{
				backIconRes = R.mipmap.icon_back;
				titleView.setTextColor(ScreenUtils.getColor(R.color.title_color_333));
				if (!headerColorSet)
				{
					headerColor = ScreenUtils.parseColor(toolColor, Color.WHITE);
					// With a ready session, an entry URL starting with entry 10090 and a same-host
					// page, the header is forced back to the default colour.
					if (ActionManager.getInstance().isSessionReady() && ActionManager.getInstance().getEntryUrl().startsWith(StringTable.get(10090)) && sameHostPage)
					{
						headerColor = DEFAULT_COLOR;
					}

					// Any non-white result switches to the white icon and title and to
					// colour-header mode.
					if (headerColor != Color.WHITE)
					{
						backIconRes = R.mipmap.icon_back_white;
						titleView.setTextColor(Color.WHITE);
						useColorHeader = true;
					}
				}
			}
			else
			{
				backIconRes = R.mipmap.icon_back_white;
				titleView.setTextColor(Color.WHITE);
			}

			leftIcon.setImageResource(backIconRes);
			headerLayout.setVisibility(View.VISIBLE);
			headerLayout.setBackgroundColor(headerColor);
			menuLine.setVisibility(useColorHeader ? View.GONE : View.VISIBLE);

			toolbarStyle.action = action;
			toolbarStyle.color = headerColor;
			ScreenUtils.setStatusBarColor(this, toolbarStyle.color);
			setContentPadding(true);
		}

		// Color.parseColor throws IllegalArgumentException on an unparseable string.
		if (linkInfo != null && !TextUtils.isEmpty(linkInfo.getTextColor()))
		{
			titleView.setTextColor(Color.parseColor(linkInfo.getTextColor()));
		}
	}

	/**
	 * Has to run after setContentView and before setupWebView, because every other method
	 * dereferences these fields.
	 */
	public void bindViews()
	{
		leftIcon = findViewById(R.id.tb_iv_left);
		rightIcon1 = findViewById(R.id.tb_iv_right1);
		rightIcon2 = findViewById(R.id.tb_iv_right2);
		leftLayout = findViewById(R.id.tb_iv_left_layout);
		rightLayout1 = findViewById(R.id.tb_iv_right_layout1);
		rightLayout2 = findViewById(R.id.tb_iv_right_layout2);
		progressLayout = findViewById(R.id.commu_progress_layout);
		webRootLayout = findViewById(R.id.webview_root_layout);
		titleView = findViewById(R.id.tb_tv_title);
		leftText = findViewById(R.id.tb_iv_left_text);
		rightText1 = findViewById(R.id.tb_iv_right_text1);
		rightText2 = findViewById(R.id.tb_iv_right_text2);
		webLayout = findViewById(R.id.webview_layout);
		webContainer = findViewById(R.id.item_webview_layout);
		webView2 = findViewById(R.id.simple_webview);
		pageProgress = findViewById(R.id.page_progress);
		pageProgressLayout = findViewById(R.id.page_progress_layout);
		progressText = findViewById(R.id.tb_progress_tv);
		progressImage = findViewById(R.id.progress_imageView);

		headerLayout = findViewById(R.id.tb_main_header);
		menuLine = findViewById(R.id.tb_menu_line);
		waitMessage = getResources().getString(R.string.btnWaitMsg);
		leftLayout2 = findViewById(R.id.tb_iv_left_layout2);
		leftIcon2 = findViewById(R.id.tb_iv_left2);
	}

	/**
	 * Installs the default back handler only when linkInfo has no action. An action listener
	 * already set by bindButton therefore survives, since event 1000 calls bindButton first.
	 */
	public void setupLeftButton(ActionInfo linkInfo)
	{
		if (linkInfo == null || StringUtils2.isEmpty(linkInfo.getAction()))
		{
			leftLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					setButtonsClickable(false);
					// Off-site pages step back through history when they can, otherwise the page
					// closes. In both cases the buttons re-enable after 800 ms.
					if (!isSameHostPage(MFWebViewActivity.this) && webView2.canGoBackOrForward(-1))
					{
						webView2.goBack();
						getLifecycleBus().postDelayed(resetClickableTask, 800L);
					}
					else
					{
						closePage();
						getLifecycleBus().postDelayed(resetClickableTask, 800L);
					}
				}
			});
		}
		// Icon and text are reset only when linkInfo supplies none, so values loaded by bindButton
		// stay.
		if (linkInfo == null || StringUtils2.isEmpty(linkInfo.getIcon()))
		{
			leftIcon.setImageResource(backIconRes);
		}
		if (linkInfo == null || StringUtils2.isEmpty(linkInfo.getText()))
			leftText.setVisibility(View.GONE);
	}

	/**
	 * Computes sameHostPage before anything else, because the header colour, the close button and
	 * later WebView settings all depend on it.
	 */
	public void setupPage(String pageUrl)
	{
		sameHostPage = pageUrl.startsWith(ActionManager.getInstance().getBaseUrl());
		setWebView(webView2);
		CookieManager.getInstance().setAcceptThirdPartyCookies(webView2, true);
		applyHeaderColor(pageUrl);

		// Captured here so scrollWebLayout mode 0 can restore this offset.
		scrollOffset = webLayout.getY();
		progressLayout.setClickable(false);
		// Consumes every touch, so while the spinner layer shows, taps cannot reach the page
		// underneath.
		progressLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});
		progressLayout.setVisibility(View.GONE);
		leftIcon.setImageResource(backIconRes);
		setupLeftButton(null);
		// Standalone pages get no header and no spinner.
		setProgressVisible(!standalone);
		progressEnabled = !standalone;
		if (!standalone)
		{
			// The status bar is tinted only when a URL parameter changed the header colour.
			if (headerColor != DEFAULT_COLOR) ScreenUtils.setStatusBarColor(this, headerColor);
			setContentPadding(true);
		}
		else setContentPadding(false);

		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
		// Off-site pages get a close button beside back. When the configured header colour is not
		// opaque white, the title turns white and padding is reapplied unless the action is entry
		// 10091.
		if (!sameHostPage) // 其他网站页面
		{
			leftLayout2.setVisibility(View.VISIBLE);
			leftIcon2.setBackgroundResource(R.mipmap.btn_close_icon);
			leftLayout2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					closePage();
				}
			});
			int colorResId = R.color.mf_webview_header_bg_color;
			if (getResources().getColor(colorResId) != 0xFFFFFFFF && !standalone)
			{
				titleView.setTextColor(Color.WHITE);
				String mode = toolbarStyle.action;
				if (!StringTable.get(10091).equals(mode))
					setContentPadding(true);
			}
		}
	}

	public void setupWebView(String targetUrl, Bundle savedInstanceState)
	{
		// An empty start URL is logged and the page closes, with nothing loaded.
		if (StringUtils2.isEmpty(targetUrl))
		{
			Logger2.warn(StringTable.get(10092), StringTable.get(10093));
			closePage();
			return;
		}

		int colorResId = R.color.mf_webview_header_bg_color;
		int color = getResources().getColor(colorResId);
		// OR-ing 0xFF000000 forces full alpha, so 0x00336699 becomes 0xFF336699 for the status
		// bar.
		if (color != 0xFFFFFFFF && !standalone)
		{
			backIconRes = R.mipmap.icon_back_white;
			ScreenUtils.setStatusBarColor(this, getResources().getColor(colorResId) | 0xFF000000);
		}
		// setupPage must come before the settings below, because the mixed-content mode and the JS
		// interface read sameHostPage.
		setupPage(targetUrl);
		super.initWebView();
		getXLWebView().getSettings().setJavaScriptEnabled(true);
		getXLWebView().getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		getXLWebView().getSettings().setAllowFileAccess(true);
		// Same-host pages use compatibility mode; off-site pages allow all mixed content.
		getXLWebView().getSettings().setMixedContentMode(sameHostPage ? WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE : WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		// 扩展可供JS调用的原生接口(仅限本站页面)
		if (sameHostPage)
			getXLWebView().addJavascriptInterface(new XIBJSChannel(getXLWebView(), ActionManager.getInstance().getJsContext()), StringTable.get(10094));

		// When the action is entry 6810, the header keeps toolbarStyle.color's RGB, and its alpha
		// is computed from the vertical scroll t and paddingTop, so it fades as the page scrolls.
		getXLWebView().setScrollChangedListener(new XLWebView.ScrollChangedListener()
		{
			@Override
			public void onScrolled(int l, int t, int oldl, int oldt)
			{
				String color = toolbarStyle.action;
				if (StringTable.get(6810).equals(color))
				{
					int alpha = ScreenUtils.calcAlpha(t, paddingTop);
					int r = Color.red(toolbarStyle.color);
					int g = Color.green(toolbarStyle.color);
					int b = Color.blue(toolbarStyle.color);
					int argb = Color.argb(alpha, r, g, b);
					headerLayout.setBackgroundColor(argb);
				}
			}
		});

		loadUrl2(targetUrl);
	}

	@Override
	public void closePage()
	{
		// Repeated close requests within 300 ms of another throttled action are logged and
		// dropped.
		if (!ClickThrottle.getInstance().isIntervalPassed(300))
		{
			Logger2.info(StringTable.get(10095), StringTable.get(10096));
			return;
		}
		super.closePage();
	}

	/**
	 * Ignores a null linkInfo. A button whose id matches either hide entry with use mode 10099
	 * becomes INVISIBLE, so it keeps its space in the header.
	 */
	public void bindButton(ActionInfo linkInfo, final LinearLayout layout, ImageView icon, TextView text)
	{
		if (linkInfo == null) return;

		resetHeaderButton(layout, icon, text);
		if ((StringTable.get(10097).equalsIgnoreCase(linkInfo.getId()) || StringTable.get(10098).equalsIgnoreCase(linkInfo.getId()))
				&& StringTable.get(10099).equals(linkInfo.getUseMode()))
		{
			layout.setVisibility(View.INVISIBLE);
		}
		else
		{
			if (!StringUtils2.isEmpty(linkInfo.getAction()))
			{
				layout.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						String text = StringTable.get(6899) + linkInfo.getId() + StringTable.get(6900) + linkInfo.getUseMode() + StringTable.get(6901) + linkInfo.getAction() + StringTable.get(6902);
						Logger2.debug(StringTable.get(6903), text);
						// Buttons lock on each click and unlock 800 ms later through
						// resetClickableTask.
						setButtonsClickable(false);
						getLifecycleBus().postDelayed(resetClickableTask, 800L);
						String id = linkInfo.getId();
						// For the back-id button: finishOnBack closes, and use mode 6905 closes.
						// Otherwise, unless keep-alive equals 6906, the use mode becomes 6905, so
						// the first click runs the action and a second click closes.
						if (StringTable.get(6904).equalsIgnoreCase(id))
						{
							if (finishOnBack)
							{
								closePage();
								return;
							}
							String mode = linkInfo.getUseMode();
							String str6 = StringTable.get(6905);
							if (str6.equals(mode))
							{
								closePage();
								return;
							}
							String value = linkInfo.getKeepAlive();
							if (!StringTable.get(6906).equals(value))
								linkInfo.setUseMode(str6);
							pageProgress.setVisibility(View.GONE);
						}
						BridgeUtils.runAction(getXLWebView(), linkInfo.getAction());
					}
				});
			}
			if (!StringUtils2.isEmpty(linkInfo.getIcon()))
				ActivityLauncher.loadImage(this, linkInfo.getIcon(), icon, false);
			if (!StringUtils2.isEmpty(linkInfo.getText()))
			{
				text.setText(linkInfo.getText());
				text.setVisibility(View.VISIBLE);
			}
			if (!StringUtils2.isEmpty(linkInfo.getTextColor()))
				text.setTextColor(Color.parseColor(linkInfo.getTextColor()));
		}
	}

	/**
	 * Resets the click throttle so that the throttled calls that follow are not blocked. It
	 * handles two command ids and always returns true.
	 */
	public boolean handleJsCommand(String cmd)
	{
		ClickThrottle.getInstance().setLastClickTime(0);
		String id = StringTable.get(10100);
		if (cmd.contains(id))
		{
			// A match on the first id records an analytics event; any other command containing
			// that id closes the page.
			if (BridgeUtils.containsCommand(cmd, id, id))
			{
				String msg = StringTable.get(10101);
				ActionConstants.trackEvent(this, msg, id);
			}
			else closePage();
			return true;
		}
		id = StringTable.get(10102);
		if (cmd.contains(id))
		{
			if (BridgeUtils.containsCommand(cmd, id, id))
			{
				pageMode = PageMode.VUEPAGE;
			}
			else
			{
				// The first such command keeps DEFAULT and does not advance pageMode to WEBPAGE;
				// later ones switch to WEBPAGE and show the stored title.
				pageMode = (webpageCount++) > 0 ? PageMode.WEBPAGE : PageMode.DEFAULT;
				refreshTitle();
			}
		}
		return true;
	}

	/**
	 * Unless event 9001 already marked the toolbar loaded, the toolbar resets when the URL changed
	 * since the last setState, and the state becomes page-finished. A title is rejected if it is
	 * empty or contains entry 10103 together with 10104 or 10105.
	 */
	public boolean handlePageFinished(WebView webView)
	{
		if (!getStateName().equals(LoadState.STATE_TOOLBAR_LOADED.name()))
		{
			if (!TextUtils.equals(lastUrl, webView.getUrl()))
				resetToolbar(0);
			setState(LoadState.STATE_PAGE_FINISHED);
		}

		String webTitle = webView.getTitle();
		if (!(StringUtils2.isEmpty(webTitle) ||
				(webTitle.contains(StringTable.get(10103)) && (webTitle.contains(StringTable.get(10104)) || webTitle.contains(StringTable.get(10105))))))
		{
			pageTitle = webTitle;
			// The first accepted title moves DEFAULT to INIT and schedules checkPageTask. Removing
			// it first keeps at most one pending. In INIT or VUEPAGE the title is stored but not
			// shown.
			if (pageMode == PageMode.DEFAULT)
			{
				pageMode = PageMode.INIT;
				getLifecycleBus().removeCallbacks(checkPageTask);
				getLifecycleBus().post(checkPageTask);
			}
			else if (pageMode == PageMode.WEBPAGE) refreshTitle();
			skipNextLoad = false;
			return true;
		}
		else
		{
			// A rejected title shows a fixed string-table text instead.
			titleView.setText(StringTable.get(10106));
		}
		return true;
	}

	/**
	 * 设置WebView的内边距
	 * @param defaultStatusbar 是否为标题栏留出顶部空间
	 */
	public void setContentPadding(boolean defaultStatusbar)
	{
		if (defaultStatusbar)
		{
			webContainer.setPadding(0, paddingTop, 0, 0);
			// The extra 2 px puts the progress bar below the header and its menu line; a colour
			// header draws the bar at the top.
			int height = useColorHeader ? 0 : (paddingTop + 2);
			pageProgressLayout.setPadding(0, height, 0, 0);
		}
		else
		{
			webContainer.setPadding(0, 0, 0, 0);
			pageProgressLayout.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * Restores the default back handler and title. The first right button becomes INVISIBLE,
	 * keeping its space, and the second becomes GONE. titleView is not refreshed here.
	 */
	public void resetToolbar(int code)
	{
		String text = StringTable.get(10107) + getStateName() + StringTable.get(10108) + code + StringTable.get(10109);
		Logger2.debug(StringTable.get(10110), text);
		setupLeftButton(null);
		pageTitle = StringTable.get(10111);
		rightLayout1.setVisibility(View.INVISIBLE);
		rightLayout2.setVisibility(View.GONE);
	}

	public void setProgressVisibility(int visibility)
	{
		// The views may be missing when this is called, so a null view is logged and skipped
		// rather than dereferenced.
		if (!progressEnabled) return;
		if (progressImage == null || progressLayout == null)
		{
			String text = StringTable.get(10112) + progressImage + StringTable.get(10113) + progressLayout;
			Logger2.warn(StringTable.get(10114), text);
			return;
		}

		if (visibility == View.VISIBLE)
		{
			// The animation starts only on a change to visible, so repeated show calls do not
			// restart the spin.
			if (progressLayout.getVisibility() != visibility)
			{
				progressImage.startAnimation(rotateAnimation);
				progressLayout.setVisibility(visibility);
			}
		}
		else
		{
			progressLayout.setVisibility(visibility);
			progressImage.clearAnimation();
		}
	}

	public void setButtonsClickable(boolean enabled)
	{
		leftLayout.setClickable(enabled);
		rightLayout1.setClickable(enabled);
		rightLayout2.setClickable(enabled);
	}

	public void refreshTitle()
	{
		if (StringUtils2.isEmpty(pageTitle)) return;
		// The 44 dp left padding offsets the title past the close button when that button is
		// visible.
		if (leftLayout2.getVisibility() == View.VISIBLE)
			titleView.setPadding(ScreenUtils.dp2px(44.0F), 0, 0, 0);
		else titleView.setPadding(0, 0, 0, 0);
		titleView.setText(pageTitle);
	}

	@Override
	public BridgeChromeClient createChromeClient(BridgeWebView webView)
	{
		return new WebChromeHandler(this, this, webView);
	}

	@Override
	public String getErrorHtml()
	{
		// The error HTML is read once and cached. The toolbar switches to action 10116, and
		// finishOnBack makes back close the page.
		if (StringUtils2.isEmpty(cachedTitle))
			cachedTitle = StringUtils2.readAsset(this, StringTable.get(10115), false);
		updateToolbar(StringTable.get(10116), null, null);
		finishOnBack = true;
		return cachedTitle;
	}

	@Override
	public boolean interceptUrl(WebView webView, String pageUrl)
	{
		// The handlers are tried in order, and the first one that claims the URL wins; the base
		// class runs only if none does.
		if (UrlRouter.handleUrl(this, pageUrl, webView))
			return true;
		if (WebViewUrlHandler.handleUrl(this, pageUrl))
			return true;
		if (UrlInterceptor.handleUrl(this, pageUrl))
			return true;
		return super.interceptUrl(webView, pageUrl);
	}

	@Override
	public String getStartUrl()
	{
		// A stored configuration value overrides the base start URL.
		return ConfigStore.getInstance().getString(StringTable.get(10117), super.getStartUrl());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode != RESULT_OK)
		{
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}

		// 0x0302 is the request code handleSpecialUrl dispatches with. The page reloads the URL
		// returned in the result extra, or else the current URL.
		if (requestCode == 0x0302)
		{
			XLWebView webView = getXLWebView();
			if (webView == null)
			{
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
			String newUrl = webView.getUrl();
			if (data != null)
			{
				String targetUrl = StringTable.get(10118);
				if (data.getStringExtra(targetUrl) != null)
				{
					newUrl = data.getStringExtra(targetUrl);
				}
			}
			loadUrl2(newUrl);
		}
		else super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onBackPressed()
	{
		// A visible, clickable header replays the left button's click with its sound muted, then
		// restores the sound setting. While the buttons are locked, back does nothing unless
		// finishOnBack is set. With the header hidden, not standalone and not loading, a back
		// event goes to the page, throttled to 700 ms.
		if (headerLayout.getVisibility() == View.VISIBLE && leftLayout.isClickable())
		{
			boolean isEnabled = leftLayout.isSoundEffectsEnabled();
			leftLayout.setSoundEffectsEnabled(false);
			leftLayout.performClick();
			leftLayout.setSoundEffectsEnabled(isEnabled);
		}
		else if (finishOnBack) closePage();
		else if (headerLayout.getVisibility() != View.VISIBLE && !standalone && !loading)
		{
			if (!ClickThrottle.getInstance().isIntervalPassed(700))
				return;
			String action = StringTable.get(10119);
			String msg = StringTable.get(10120);
			BridgeUtils.dispatchEvent(getXLWebView(), action, msg, msg);
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.FROYO)
	public void onCreate(Bundle savedInstanceState)
	{
		// The slide transition is set before super.onCreate.
		if (ActionManager.getInstance().isSlideAnimEnabled())
			overridePendingTransition(R.anim.slide_right_in_slow, R.anim.hold);
		super.onCreate(savedInstanceState);

		standalone = getIntent().getBooleanExtra(StringTable.get(10121), false);
		WindowHelper.clearFlags(getWindow(), WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// Fullscreen applies only in standalone mode, and only when the second extra (default
		// true) allows it.
		if (standalone && getIntent().getBooleanExtra(StringTable.get(10122), true))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mf_webview_layout);
		bindViews();
		// Resets the throttle so the first close or page check is not blocked.
		ClickThrottle.getInstance().setLastClickTime(0);
		setupWebView(getCurrentUrl(), savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		String msg = StringTable.get(10123);
		ActionConstants.trackPage(this, msg);
	}

	@Override
	public XLWebView getXLWebView()
	{
		return webView2;
	}

	@Override
	public void onProgressChanged(WebView webView, int newProgress)
	{
		if (isFinishing()) return;
		if (pageProgress == null) return;
		// The bar shows only below 100 and never with a colour header.
		if (useColorHeader == false && newProgress < 100)
		{
			if (pageProgress.getVisibility() != View.VISIBLE)
				pageProgress.setVisibility(View.VISIBLE);
			pageProgress.setProgress(newProgress);
		}
		else
		{
			pageProgress.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageLoadError()
	{
		// Unlocks the buttons and hides both progress indicators, so a failed load leaves the
		// header usable.
		loading = false;
		setButtonsClickable(true);
		setProgressVisibility(View.GONE);
		pageProgress.setVisibility(View.GONE);
		progressText.setText(waitMessage);
	}

	@Override
	public void onCustomEvent(int what, Object event)
	{
		String text = StringTable.get(10124) + what + StringTable.get(10125) + event;
		String TAG = StringTable.get(10126);
		Logger2.debug(TAG, text);

		// The event must be an Integer; the int cast unboxes it and throws ClassCastException
		// otherwise. For example, 4097 & 4096 equals 4096, so skipNextLoad becomes true.
		if (what == 9001)
		{
			if (!getStateName().equals(LoadState.STATE_PAGE_FINISHED.name()))
				resetToolbar((int) event);
			setState(LoadState.STATE_TOOLBAR_LOADED);
			skipNextLoad = ((int) event & 4096) == 4096;
			return;
		}
		ActionInfo actionInfo;
		// Every other event code needs an ActionInfo payload and a bound header.
		if (event == null || !(event instanceof ActionInfo) || headerLayout == null)
		{
			text = StringTable.get(10127) + event;
			Logger2.warn(TAG, text);
			return;
		}
		switch (what)
		{
			case 3001:
				// Title and toolbar updates apply only while the header is not GONE.
				if (View.GONE != headerLayout.getVisibility())
				{
					actionInfo = (ActionInfo) event;
					pageTitle = actionInfo.getText();
					refreshTitle();
					updateToolbar(actionInfo.getUseMode(), actionInfo.getBgColor(), actionInfo);
				}
				break;
			case 1000:
				actionInfo = (ActionInfo) event;
				bindButton(actionInfo, leftLayout, leftIcon, leftText);
				// Runs after bindButton, so a default back handler is added only when the action
				// is empty.
				setupLeftButton(actionInfo);
				break;
			case 2010:
				bindButton((ActionInfo) event, rightLayout1, rightIcon1, rightText1);
				break;
			case 2011:
				bindButton((ActionInfo) event, rightLayout2, rightIcon2, rightText2);
				break;
			default:
		}
	}

	@Override
	public boolean shouldHandleUrl(WebView webView, String pageUrl)
	{
		// App-scheme URLs and URLs with a login prefix go to the router and are consumed here.
		if (StringUtils2.isEmpty(pageUrl)) return false;
		if (pageUrl.startsWith(XibMFApplication.APP_SCHEME) ||
				LoginUtils.findPrefixIndex(pageUrl) != -1)
		{
			UrlRouter.handleUrl(this, pageUrl, webView);
			return true;
		}
		return super.shouldHandleUrl(webView, pageUrl);
	}

	@Override
	public void onPageRedirect(WebView webView, String location)
	{
		String text = StringTable.get(10128) + location;
		Logger2.debug(StringTable.get(10129), text);
		if (isFinishing()) return;
		// A redirect is treated as a finished page, so the title and toolbar logic runs and the
		// spinner hides.
		handlePageFinished(webView);
		setProgressVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView webView, String targetUrl, Bitmap favicon)
	{
		String text = StringTable.get(10130) + targetUrl;
		Logger2.debug(StringTable.get(10131), text);
		setProgressVisibility(View.VISIBLE);
	}

	@Override
	public boolean onJsAlert(final String message, final JsResult jsResult)
	{
		// Prefixed messages are confirmed at once and handled as commands with no dialog. Other
		// messages open a dialog whose success confirms and whose failure cancels the JsResult.
		if (isFinishing()) return true;
		// 拦截以特定前缀开头的JS命令消息,不弹出对话框
		if (message != null && message.startsWith(StringTable.get(10132)))
		{
			if (jsResult != null)
				jsResult.confirm();
			return handleJsCommand(message);
		}
		AppDialogs.DialogParams params = new AppDialogs.DialogParams();
		params.mode = StringTable.get(10133);
		params.title = getResources().getString(R.string.alertPromptTitle);
		params.message = message;
		AppDialogs.showBuiltDialog(params, this, new SuccessListener()
		{
			@Override
			public void onFail(String message)
			{
				if (jsResult != null)
					jsResult.cancel();
			}

			@Override
			public void onSuccess(Object value)
			{
				if (jsResult != null)
					jsResult.confirm();
			}
		});
		return true;
	}

	@Override
	public void handleSpecialUrl(BaseWebViewActivity webViewActivity, String pageUrl)
	{
		// Uses request code 0x0302, so onActivityResult reloads the page when the launched screen
		// returns OK.
		ActionManager.getRouter().dispatch(webViewActivity, ActionConstants.ActionType.ACTION_SKIP, pageUrl, null, 0x0302);
	}

	@Override
	public WebResourceResponse interceptRequest(WebView webView, WebResourceRequest request)
	{
		// 用本地资源替换特定请求的响应
		try
		{
			String requestUrl = request.getUrl().toString();
			String pn = StringTable.get(10134);
			// getBooleanQueryParameter returns false when the parameter is absent, or when its
			// value is "false" or "0".
			boolean blockImages = Uri.parse(requestUrl).getBooleanQueryParameter(pn, false);
			String str = StringTable.get(10135);
			boolean hasToken = requestUrl.contains(str);
			// Matching requests are served from a bundled asset with the MIME type and charset
			// from the string table. Any exception is printed, and the request falls through to
			// the base class.
			if (blockImages && hasToken)
			{
				InputStream open = webView.getContext().getAssets().open(StringTable.get(10136));
				String mt = StringTable.get(10137);
				String cs = StringTable.get(10138);
				WebResourceResponse res = new WebResourceResponse(mt, cs, open);
				return res;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return super.interceptRequest(webView, request);
	}

	/**
	 * DEFAULT moves to INIT on the first accepted title. Page-type commands set VUEPAGE, or
	 * DEFAULT or WEBPAGE by count.
	 */
	public enum PageMode
	{
		DEFAULT, // default mode
		INIT, // initialize
		VUEPAGE,
		WEBPAGE // 二级页面
	}

	public static class ToolbarStyle
	{
		public String action = StringTable.get(7609);
		public int color = 0x0141;

		/**
		 * Reports a change when the action differs, or when the colour parsed with fallback 0
		 * differs from the stored one. Matching values make updateToolbar return early.
		 */
		public boolean isChanged(String action, String color)
		{
			if (!this.action.equals(action)) return true;
			int bg = ScreenUtils.parseColor(color, 0);
			return this.color != bg;
		}
	}


	@Override
	public void showLoadError()
	{
		onPageLoadError();
	}

	@Override
	public void setState(LoadState state)
	{
		super.setState(state);
		// Recorded after each state change for the URL comparison in handlePageFinished.
		lastUrl = getXLWebView().getUrl();
	}
}
