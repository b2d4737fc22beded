/*
 * Declares named int constants for view and theme attributes, every one a compile-time constant
 * equal to 0, and a static initializer that passes the class to StringTable.register with a fixed
 * number. No instance is ever created, and callers read the fields through the class name. The
 * compiler copies each value into the calling class instead of reading it from this one at run
 * time.
 */
package cn.com.norronex.draggridview;

import app.license.StringTable;

/**
 * Final and holding only static members, so no subclass can exist and every use goes through the
 * class name.
 */
public final class R$attr {

    /**
     * Because the initializer is a literal, actionBarDivider is a constant variable. Reading it
     * loads nothing at run time and does not trigger the static block, so code that only reads
     * these fields never causes the StringTable registration below to run.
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
     * The actionMode entries from here through actionModeWebSearchDrawable all hold 0 like the
     * rest. A switch that used two of them as case labels would not compile, because Java rejects
     * duplicate case constants.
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

    public static final int alertDialogButtonGroupStyle = 0;

    public static final int alertDialogCenterButtons = 0;

    public static final int alertDialogStyle = 0;

    public static final int alertDialogTheme = 0;

    public static final int allowStacking = 0;

    /**
     * Short names such as alpha, background, color and height carry nothing beyond the int 0. An
     * equality check between any of them and any other constant in this class returns true.
     */
    public static final int alpha = 0;

    public static final int arrowHeadLength = 0;

    public static final int arrowShaftLength = 0;

    public static final int autoCompleteTextViewStyle = 0;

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

    public static final int colorAccent = 0;

    public static final int colorBackgroundFloating = 0;

    public static final int colorButtonNormal = 0;

    public static final int colorControlActivated = 0;

    public static final int colorControlHighlight = 0;

    public static final int colorControlNormal = 0;

    /**
     * colorPrimary here and colorPrimary in R$color are separate fields in different classes, and
     * both are 0. The value alone therefore does not tell which of the two was meant.
     */
    public static final int colorPrimary = 0;

    public static final int colorPrimaryDark = 0;

    public static final int colorSwitchThumbNormal = 0;

    public static final int commitIcon = 0;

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

    public static final int editTextBackground = 0;

    public static final int editTextColor = 0;

    public static final int editTextStyle = 0;

    public static final int elevation = 0;

    public static final int expandActivityOverflowButtonDrawable = 0;

    public static final int gapBetweenBars = 0;

    public static final int goIcon = 0;

    public static final int height = 0;

    public static final int hideOnContentScroll = 0;

    public static final int homeAsUpIndicator = 0;

    public static final int homeLayout = 0;

    public static final int icon = 0;

    public static final int iconifiedByDefault = 0;

    public static final int imageButtonStyle = 0;

    public static final int indeterminateProgressStyle = 0;

    public static final int initialActivityCount = 0;

    public static final int isLightTheme = 0;

    public static final int itemPadding = 0;

    /**
     * layout and layoutManager are adjacent but independent fields. Reordering, adding or removing
     * declarations here changes no value, since each field has its own literal initializer.
     */
    public static final int layout = 0;

    public static final int layoutManager = 0;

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

    public static final int overlapAnchor = 0;

    public static final int paddingEnd = 0;

    public static final int paddingStart = 0;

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

    public static final int reverseLayout = 0;

    public static final int searchHintIcon = 0;

    public static final int searchIcon = 0;

    public static final int searchViewStyle = 0;

    public static final int seekBarStyle = 0;

    public static final int selectableItemBackground = 0;

    public static final int selectableItemBackgroundBorderless = 0;

    /**
     * Changing any of these initializers to a different value reaches other classes only after
     * they are recompiled, because javac inlines the constant into each class that reads it.
     */
    public static final int showAsAction = 0;

    public static final int showDividers = 0;

    public static final int showText = 0;

    public static final int singleChoiceItemLayout = 0;

    public static final int spanCount = 0;

    public static final int spinBars = 0;

    public static final int spinnerDropDownItemStyle = 0;

    public static final int spinnerStyle = 0;

    public static final int splitTrack = 0;

    public static final int srcCompat = 0;

    public static final int stackFromEnd = 0;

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

    public static final int textAllCaps = 0;

    public static final int textAppearanceLargePopupMenu = 0;

    public static final int textAppearanceListItem = 0;

    public static final int textAppearanceListItemSmall = 0;

    public static final int textAppearancePopupMenuHeader = 0;

    public static final int textAppearanceSearchResultSubtitle = 0;

    public static final int textAppearanceSearchResultTitle = 0;

    public static final int textAppearanceSmallPopupMenu = 0;

    public static final int textColorAlertDialogListItem = 0;

    public static final int textColorSearchUrl = 0;

    /**
     * Removing or renaming a field breaks compilation of every class that names it. Classes that
     * were already compiled keep the inlined 0 and keep running until they are rebuilt.
     */
    public static final int theme = 0;

    public static final int thickness = 0;

    public static final int thumbTextPadding = 0;

    public static final int thumbTint = 0;

    public static final int thumbTintMode = 0;

    public static final int tickMark = 0;

    public static final int tickMarkTint = 0;

    public static final int tickMarkTintMode = 0;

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

    public static final int track = 0;

    public static final int trackTint = 0;

    public static final int trackTintMode = 0;

    public static final int voiceIcon = 0;

    /**
     * The window entries through windowNoTitle follow the same pattern: public, static, final and
     * 0, with no per-field logic. Adding a new attribute means adding one more such line.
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

    static {
        // Runs once per class loader, when the class is initialized, and by then every constant
        // field already holds 0. The int argument is the same on every run. Reads of the fields
        // above do not initialize the class, so only another trigger leads here, such as
        // Class.forName with its default initialize flag.
        StringTable.register(R$attr.class, 95);
    }

    /**
     * No method in the class creates an instance, so this private body never runs.
     */
    private R$attr() {
    }
}
