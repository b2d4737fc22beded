/*
 * Declares int constants for attribute entries, all valued 0, inside a final class with a private
 * constructor so it is never instantiated. Every field except SwipeBackLayoutStyle is a
 * compile-time constant, so any class that reads one gets the literal 0 copied in, and such reads
 * never load this class or run its static block. SwipeBackLayoutStyle is a blank final that the
 * static block sets, so reading it does initialize the class. During that initialization the field
 * gets 0 first, and then StringTable.init receives the class object and 74.
 */
package me.imid.swipebacklayout.lib;

import app.license.StringTable;

public final class R$attr
{
  /**
   * Listed first because the names are ordered by character code, where uppercase letters come
   * before lowercase. It has no initializer, so it is not a constant variable, and Java requires
   * the static block to assign it exactly once. Callers read the field at run time instead of an
   * inlined value, which makes this the one field whose first read runs the static initializer.
   */
  public static final int SwipeBackLayoutStyle;
  /**
   * From here on each field is a constant variable initialized to 0, so javac inlines 0 at every
   * use site. Changing a value here has no effect on callers until they are recompiled against
   * this class.
   */
  public static final int actionBarDivider = 0;
  public static final int actionBarItemBackground = 0;
  public static final int actionBarPopupTheme = 0;
  public static final int actionBarSize = 0;
  public static final int actionBarSplitStyle = 0;
  public static final int actionBarStyle = 0;
  public static final int actionBarTabBarStyle = 0;
  public static final int actionBarTabStyle = 0;
  public static final int actionBarTabTextStyle = 0;
  public static final int actionBarTheme = 0;
  public static final int actionBarWidgetTheme = 0;
  public static final int actionButtonStyle = 0;
  public static final int actionDropDownStyle = 0;
  public static final int actionLayout = 0;
  public static final int actionMenuTextAppearance = 0;
  public static final int actionMenuTextColor = 0;
  /**
   * The actionMode fields share the value 0 with every other field in the class. As a result, two
   * of them used as case labels in one switch fail to compile as duplicate labels, for example
   * case actionModeCopyDrawable and case actionModeCutDrawable.
   */
  public static final int actionModeBackground = 0;
  public static final int actionModeCloseButtonStyle = 0;
  public static final int actionModeCloseDrawable = 0;
  public static final int actionModeCopyDrawable = 0;
  public static final int actionModeCutDrawable = 0;
  public static final int actionModeFindDrawable = 0;
  public static final int actionModePasteDrawable = 0;
  public static final int actionModePopupWindowStyle = 0;
  public static final int actionModeSelectAllDrawable = 0;
  public static final int actionModeShareDrawable = 0;
  public static final int actionModeSplitBackground = 0;
  public static final int actionModeStyle = 0;
  public static final int actionModeWebSearchDrawable = 0;
  public static final int actionOverflowButtonStyle = 0;
  public static final int actionOverflowMenuStyle = 0;
  public static final int actionProviderClass = 0;
  public static final int actionViewClass = 0;
  public static final int activityChooserViewStyle = 0;
  /**
   * Because the alertDialog fields and all the others hold the same 0, a HashMap keyed by them
   * collapses entries. For example, putting alertDialogStyle and then alertDialogTheme leaves a
   * single key 0 holding the second value.
   */
  public static final int alertDialogButtonGroupStyle = 0;
  public static final int alertDialogCenterButtons = 0;
  public static final int alertDialogStyle = 0;
  public static final int alertDialogTheme = 0;
  public static final int allowStacking = 0;
  public static final int alpha = 0;
  public static final int alphabeticModifiers = 0;
  public static final int arrowHeadLength = 0;
  public static final int arrowShaftLength = 0;
  public static final int autoCompleteTextViewStyle = 0;
  /**
   * The autoSize constants, like the rest, cannot be told apart by value at run time. A check that
   * compares an int against autoSizeMinTextSize also matches autoSizeMaxTextSize, since both equal
   * 0.
   */
  public static final int autoSizeMaxTextSize = 0;
  public static final int autoSizeMinTextSize = 0;
  public static final int autoSizePresetSizes = 0;
  public static final int autoSizeStepGranularity = 0;
  public static final int autoSizeTextType = 0;
  /**
   * Fields are ordered by name rather than by value, since every value is the same. Inserting a
   * new field anywhere keeps that order without changing any other constant, because each field
   * has its own initializer.
   */
  public static final int background = 0;
  public static final int backgroundSplit = 0;
  public static final int backgroundStacked = 0;
  public static final int backgroundTint = 0;
  public static final int backgroundTintMode = 0;
  public static final int barLength = 0;
  public static final int borderlessButtonStyle = 0;
  public static final int buttonBarButtonStyle = 0;
  public static final int buttonBarNegativeButtonStyle = 0;
  public static final int buttonBarNeutralButtonStyle = 0;
  public static final int buttonBarPositiveButtonStyle = 0;
  public static final int buttonBarStyle = 0;
  public static final int buttonGravity = 0;
  public static final int buttonPanelSideLayout = 0;
  public static final int buttonStyle = 0;
  public static final int buttonStyleSmall = 0;
  public static final int buttonTint = 0;
  public static final int buttonTintMode = 0;
  public static final int checkboxStyle = 0;
  public static final int checkedTextViewStyle = 0;
  public static final int closeIcon = 0;
  public static final int closeItemLayout = 0;
  public static final int collapseContentDescription = 0;
  public static final int collapseIcon = 0;
  public static final int color = 0;
  /**
   * colorPrimary and colorAccent hold 0 like every other field, so colorPrimary == colorAccent is
   * true, and the names carry no value of their own.
   */
  public static final int colorAccent = 0;
  public static final int colorBackgroundFloating = 0;
  public static final int colorButtonNormal = 0;
  public static final int colorControlActivated = 0;
  public static final int colorControlHighlight = 0;
  public static final int colorControlNormal = 0;
  public static final int colorError = 0;
  public static final int colorPrimary = 0;
  public static final int colorPrimaryDark = 0;
  public static final int colorSwitchThumbNormal = 0;
  public static final int commitIcon = 0;
  public static final int contentDescription = 0;
  /**
   * As static final ints with constant initializers, these can serve as annotation element values
   * or case labels anywhere a constant expression is required. SwipeBackLayoutStyle cannot be used
   * that way.
   */
  public static final int contentInsetEnd = 0;
  public static final int contentInsetEndWithActions = 0;
  public static final int contentInsetLeft = 0;
  public static final int contentInsetRight = 0;
  public static final int contentInsetStart = 0;
  public static final int contentInsetStartWithNavigation = 0;
  public static final int controlBackground = 0;
  public static final int customNavigationLayout = 0;
  public static final int defaultQueryHint = 0;
  public static final int dialogPreferredPadding = 0;
  public static final int dialogTheme = 0;
  public static final int displayOptions = 0;
  public static final int divider = 0;
  public static final int dividerHorizontal = 0;
  public static final int dividerPadding = 0;
  public static final int dividerVertical = 0;
  public static final int drawableSize = 0;
  public static final int drawerArrowStyle = 0;
  public static final int dropDownListViewStyle = 0;
  public static final int dropdownListPreferredItemHeight = 0;
  /**
   * edge_flag and edge_size, like shadow_left, shadow_right and shadow_bottom further down, use
   * underscores where their neighbours use camel case. They still sort among the others by
   * character code and hold 0 like them.
   */
  public static final int edge_flag = 0;
  public static final int edge_size = 0;
  public static final int editTextBackground = 0;
  public static final int editTextColor = 0;
  public static final int editTextStyle = 0;
  public static final int elevation = 0;
  public static final int expandActivityOverflowButtonDrawable = 0;
  /**
   * Reading fontFamily or any other font field from another class compiles to the literal 0, so
   * that class's bytecode keeps no field reference to R$attr for those reads.
   */
  public static final int font = 0;
  public static final int fontFamily = 0;
  public static final int fontProviderAuthority = 0;
  public static final int fontProviderCerts = 0;
  public static final int fontProviderFetchStrategy = 0;
  public static final int fontProviderFetchTimeout = 0;
  public static final int fontProviderPackage = 0;
  public static final int fontProviderQuery = 0;
  public static final int fontStyle = 0;
  public static final int fontWeight = 0;
  public static final int gapBetweenBars = 0;
  public static final int goIcon = 0;
  public static final int height = 0;
  public static final int hideOnContentScroll = 0;
  public static final int homeAsUpIndicator = 0;
  public static final int homeLayout = 0;
  public static final int icon = 0;
  public static final int iconTint = 0;
  public static final int iconTintMode = 0;
  public static final int iconifiedByDefault = 0;
  public static final int imageButtonStyle = 0;
  public static final int indeterminateProgressStyle = 0;
  public static final int initialActivityCount = 0;
  public static final int isLightTheme = 0;
  public static final int itemPadding = 0;
  public static final int layout = 0;
  /**
   * The list fields follow the same rule: each is 0, so an int array indexed by them would read
   * and write only slot 0.
   */
  public static final int listChoiceBackgroundIndicator = 0;
  public static final int listDividerAlertDialog = 0;
  public static final int listItemLayout = 0;
  public static final int listLayout = 0;
  public static final int listMenuViewStyle = 0;
  public static final int listPopupWindowStyle = 0;
  public static final int listPreferredItemHeight = 0;
  public static final int listPreferredItemHeightLarge = 0;
  public static final int listPreferredItemHeightSmall = 0;
  public static final int listPreferredItemPaddingLeft = 0;
  public static final int listPreferredItemPaddingRight = 0;
  public static final int logo = 0;
  public static final int logoDescription = 0;
  public static final int maxButtonHeight = 0;
  public static final int measureWithLargestChild = 0;
  public static final int multiChoiceItemLayout = 0;
  public static final int navigationContentDescription = 0;
  public static final int navigationIcon = 0;
  public static final int navigationMode = 0;
  public static final int numericModifiers = 0;
  public static final int overlapAnchor = 0;
  public static final int paddingBottomNoButtons = 0;
  public static final int paddingEnd = 0;
  public static final int paddingStart = 0;
  public static final int paddingTopNoTitle = 0;
  public static final int panelBackground = 0;
  public static final int panelMenuListTheme = 0;
  public static final int panelMenuListWidth = 0;
  public static final int popupMenuStyle = 0;
  public static final int popupTheme = 0;
  public static final int popupWindowStyle = 0;
  public static final int preserveIconSpacing = 0;
  public static final int progressBarPadding = 0;
  public static final int progressBarStyle = 0;
  public static final int queryBackground = 0;
  public static final int queryHint = 0;
  public static final int radioButtonStyle = 0;
  public static final int ratingBarStyle = 0;
  public static final int ratingBarStyleIndicator = 0;
  public static final int ratingBarStyleSmall = 0;
  public static final int searchHintIcon = 0;
  public static final int searchIcon = 0;
  public static final int searchViewStyle = 0;
  public static final int seekBarStyle = 0;
  public static final int selectableItemBackground = 0;
  public static final int selectableItemBackgroundBorderless = 0;
  public static final int shadow_bottom = 0;
  public static final int shadow_left = 0;
  public static final int shadow_right = 0;
  public static final int showAsAction = 0;
  public static final int showDividers = 0;
  public static final int showText = 0;
  public static final int showTitle = 0;
  public static final int singleChoiceItemLayout = 0;
  public static final int spinBars = 0;
  public static final int spinnerDropDownItemStyle = 0;
  public static final int spinnerStyle = 0;
  public static final int splitTrack = 0;
  public static final int srcCompat = 0;
  public static final int state_above_anchor = 0;
  public static final int subMenuArrow = 0;
  public static final int submitBackground = 0;
  public static final int subtitle = 0;
  public static final int subtitleTextAppearance = 0;
  public static final int subtitleTextColor = 0;
  public static final int subtitleTextStyle = 0;
  public static final int suggestionRowLayout = 0;
  public static final int switchMinWidth = 0;
  public static final int switchPadding = 0;
  public static final int switchStyle = 0;
  public static final int switchTextAppearance = 0;
  /**
   * Nothing in the class enumerates its fields, so adding a text, title or tooltip entry needs
   * only a new public static final int line in name order.
   */
  public static final int textAllCaps = 0;
  public static final int textAppearanceLargePopupMenu = 0;
  public static final int textAppearanceListItem = 0;
  public static final int textAppearanceListItemSecondary = 0;
  public static final int textAppearanceListItemSmall = 0;
  public static final int textAppearancePopupMenuHeader = 0;
  public static final int textAppearanceSearchResultSubtitle = 0;
  public static final int textAppearanceSearchResultTitle = 0;
  public static final int textAppearanceSmallPopupMenu = 0;
  public static final int textColorAlertDialogListItem = 0;
  public static final int textColorSearchUrl = 0;
  public static final int theme = 0;
  public static final int thickness = 0;
  public static final int thumbTextPadding = 0;
  public static final int thumbTint = 0;
  public static final int thumbTintMode = 0;
  public static final int tickMark = 0;
  public static final int tickMarkTint = 0;
  public static final int tickMarkTintMode = 0;
  public static final int tint = 0;
  public static final int tintMode = 0;
  public static final int title = 0;
  public static final int titleMargin = 0;
  public static final int titleMarginBottom = 0;
  public static final int titleMarginEnd = 0;
  public static final int titleMarginStart = 0;
  public static final int titleMarginTop = 0;
  public static final int titleMargins = 0;
  public static final int titleTextAppearance = 0;
  public static final int titleTextColor = 0;
  public static final int titleTextStyle = 0;
  public static final int toolbarNavigationButtonStyle = 0;
  public static final int toolbarStyle = 0;
  public static final int tooltipForegroundColor = 0;
  public static final int tooltipFrameBackground = 0;
  public static final int tooltipText = 0;
  public static final int track = 0;
  public static final int trackTint = 0;
  public static final int trackTintMode = 0;
  public static final int voiceIcon = 0;
  /**
   * windowNoTitle closes the constant list. The static block that follows does not touch any field
   * above, and as constant variables they cannot be reassigned.
   */
  public static final int windowActionBar = 0;
  public static final int windowActionBarOverlay = 0;
  public static final int windowActionModeOverlay = 0;
  public static final int windowFixedHeightMajor = 0;
  public static final int windowFixedHeightMinor = 0;
  public static final int windowFixedWidthMajor = 0;
  public static final int windowFixedWidthMinor = 0;
  public static final int windowMinWidthMajor = 0;
  public static final int windowMinWidthMinor = 0;
  public static final int windowNoTitle = 0;

  /**
   * Runs once, on the first active use of the class, such as a read of SwipeBackLayoutStyle or
   * Class.forName with initialization. Reading any of the inlined constants does not trigger it.
   */
  static
  {
    // This assignment must be in this block because the field is a blank final. It comes before
    // the StringTable.init call, so the field already holds 0 when that call runs.
    SwipeBackLayoutStyle = 0;
    // Passes this class object and 74. If the call throws an unchecked exception, class
    // initialization fails with ExceptionInInitializerError, and later uses of the class raise
    // NoClassDefFoundError.
    StringTable.init(R$attr.class, 74);
  }

  /**
   * Private and empty so no instance can be made; the class only holds static fields.
   */
  private R$attr()
  {
  }
}
