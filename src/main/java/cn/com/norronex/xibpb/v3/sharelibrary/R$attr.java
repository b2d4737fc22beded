/*
 * Holds one public static final int per attribute name, each initialized to 0, plus a static block
 * that hands this class and 1 to StringTable.register. Every field is a compile-time constant, so
 * a class that reads one gets the literal 0 built in and need not load R$attr at all. The register
 * call runs only when something initializes R$attr itself, such as reflective field access or
 * Class.forName with initialization. Because every value is equal, none of these ints can tell one
 * attribute from another.
 */
package cn.com.norronex.xibpb.v3.sharelibrary;

import app.license.StringTable;

/**
 * The class is final and has a private constructor, so it is only a namespace of static fields.
 * Callers must spell its name with the dollar sign, since R$attr is an ordinary identifier here.
 */
public final class R$attr {
    /**
     * Every constant from here to the end is 0, so a test such as id == R$attr.actionBarDivider is
     * also true for any other field in this class.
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
    /**
     * Putting two of these in one switch, as case R$attr.actionLayout and case
     * R$attr.actionModeBackground, fails to compile as a duplicate case label, because both are
     * the constant 0.
     */
    public static final int actionLayout = 0;
    public static final int actionMenuTextAppearance = 0;
    public static final int actionMenuTextColor = 0;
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
    public static final int alertDialogButtonGroupStyle = 0;
    public static final int alertDialogCenterButtons = 0;
    public static final int alertDialogStyle = 0;
    public static final int alertDialogTheme = 0;
    public static final int allowStacking = 0;
    /**
     * Used as map keys, these collapse: put(R$attr.alpha, a) then put(R$attr.alphabeticModifiers,
     * b) on a HashMap<Integer, ...> leaves one entry, key 0, holding b.
     */
    public static final int alpha = 0;
    public static final int alphabeticModifiers = 0;
    public static final int arrowHeadLength = 0;
    public static final int arrowShaftLength = 0;
    public static final int autoCompleteTextViewStyle = 0;
    public static final int autoSizeMaxTextSize = 0;
    public static final int autoSizeMinTextSize = 0;
    public static final int autoSizePresetSizes = 0;
    public static final int autoSizeStepGranularity = 0;
    public static final int autoSizeTextType = 0;
    /**
     * Another class that reads R$attr.background compiles to the literal 0 there. Changing this
     * initializer has no effect on that class until it is recompiled too.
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
    public static final int buttonIconDimen = 0;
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
    /**
     * Short names such as color and theme are reached through the R$attr qualifier. A static
     * import of the whole class would bring all of them, each 0, into scope.
     */
    public static final int color = 0;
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
    /**
     * contentDescription and description are separate fields with the same value 0, so code can't
     * recover which name a given int came from.
     */
    public static final int contentDescription = 0;
    public static final int contentInsetEnd = 0;
    public static final int contentInsetEndWithActions = 0;
    public static final int contentInsetLeft = 0;
    public static final int contentInsetRight = 0;
    public static final int contentInsetStart = 0;
    public static final int contentInsetStartWithNavigation = 0;
    public static final int controlBackground = 0;
    public static final int coordinatorLayoutStyle = 0;
    public static final int customNavigationLayout = 0;
    public static final int defaultQueryHint = 0;
    public static final int description = 0;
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
    public static final int editTextBackground = 0;
    public static final int editTextColor = 0;
    public static final int editTextStyle = 0;
    public static final int elevation = 0;
    public static final int expandActivityOverflowButtonDrawable = 0;
    /**
     * An int array built from these, for example {font, fontFamily, fontStyle}, holds three zeros,
     * so a linear search for any one of them returns index 0.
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
    /**
     * Because the initializer is a constant expression, this field is set before the static block
     * runs, so register already sees every field at 0.
     */
    public static final int height = 0;
    public static final int hideOnContentScroll = 0;
    public static final int homeAsUpIndicator = 0;
    public static final int homeLayout = 0;
    public static final int icon = 0;
    public static final int iconTint = 0;
    public static final int iconTintMode = 0;
    public static final int iconifiedByDefault = 0;
    public static final int icons = 0;
    public static final int imageButtonStyle = 0;
    public static final int indeterminateProgressStyle = 0;
    public static final int initialActivityCount = 0;
    public static final int isLightTheme = 0;
    public static final int itemPadding = 0;
    public static final int keylines = 0;
    /**
     * The layout_ fields keep their underscore names as written. Code that matches them by name
     * through reflection must use these exact spellings.
     */
    public static final int layout = 0;
    public static final int layout_anchor = 0;
    public static final int layout_anchorGravity = 0;
    public static final int layout_behavior = 0;
    public static final int layout_dodgeInsetEdges = 0;
    public static final int layout_insetEdge = 0;
    public static final int layout_keyline = 0;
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
    /**
     * A reflective read such as R$attr.class.getField("logo").getInt(null) returns 0. Unlike a
     * direct source reference, it first initializes the class, which runs the register call.
     */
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
    /**
     * Since every value here is 0, none of these can act as a sentinel distinct from an unset int
     * field, which also defaults to 0.
     */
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
    /**
     * Class initialization happens at most once per loaded class. However many of these fields are
     * read reflectively, register is called a single time with 1.
     */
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
    public static final int statusBarBackground = 0;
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
     * A field added with = 0 stays a compile-time constant like these. Declaring one without an
     * initializer and setting it in the static block, as R$anim does, makes reads go through the
     * class instead.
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
    /**
     * theme, thickness and title sit in plain alphabetical order; nothing in this class reads or
     * depends on that order.
     */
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
    /**
     * Like every field here, these are public, so any package can read them, and final, so no code
     * can reassign them.
     */
    public static final int toolbarNavigationButtonStyle = 0;
    public static final int toolbarStyle = 0;
    public static final int tooltipForegroundColor = 0;
    public static final int tooltipFrameBackground = 0;
    public static final int tooltipText = 0;
    public static final int track = 0;
    public static final int trackTint = 0;
    public static final int trackTintMode = 0;
    /**
     * viewInflaterClass is an int like the rest, not a class name or Class object, and it holds 0.
     */
    public static final int viewInflaterClass = 0;
    public static final int voiceIcon = 0;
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

    static {
        // The argument 1 differs from those the sibling classes pass (190, 430, 131, 96). If
        // register throws, R$attr fails to initialize: the first trigger gets
        // ExceptionInInitializerError and later uses get NoClassDefFoundError.
        StringTable.register(R$attr.class, 1);
    }

    /**
     * The constructor is private and empty, so no instance is ever created; the class exists only
     * for its static members.
     */
    private R$attr() {
    }
}
