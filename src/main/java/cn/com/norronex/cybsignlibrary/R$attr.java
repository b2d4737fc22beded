/*
 * Holds a long list of public int constants, every one fixed at zero, in a final class with a
 * private constructor, so its only runtime behavior is the static initializer that hands the class
 * and the literal 32 to StringTable.register. Each field is a compile-time constant, so a reader
 * gets 0 copied into its own class file, and reading the field does not initialize R$attr. The
 * register call runs only when something initializes the class directly, for example Class.forName
 * with initialization. Changing any value therefore requires every reader to be recompiled.
 */
package cn.com.norronex.cybsignlibrary;

import app.license.StringTable;

/**
 * Being final, the class cannot be subclassed, so no subclass can add instance state or
 * construction around these constants.
 */
public final class R$attr
{
    /**
     * Nothing inside the class calls this private constructor, so no instance ever exists and the
     * members are reached only through the class name.
     */
    private R$attr() {
    }
    
    static {
        // Runs once per class loader, on the first initialization of R$attr. Constant fields are
        // set before any static initializer runs, so if StringTable.register inspects the class
        // reflectively it already sees every field at 0. If register throws, initialization fails
        // with ExceptionInInitializerError, and every later attempt to use the class gets
        // NoClassDefFoundError.
        StringTable.register(R$attr.class, 32);
    }
    
    /**
     * Every field below holds the same value 0, so any two compare equal (actionBarDivider ==
     * windowNoTitle is true), and a value read at runtime cannot be mapped back to one name. Two
     * of them used as case labels in one switch fail to compile as duplicate labels.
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
    public static final int actionModeBackground = 0;
    public static final int actionModeCloseButtonStyle = 0;
    public static final int actionModeCloseDrawable = 0;
    public static final int actionModeCopyDrawable = 0;
    /**
     * Since the type is int, a reader can widen any of these to long or double without a cast.
     * Assigning one to a byte or short also compiles, because a constant 0 fits those ranges, but
     * that implicit narrowing stops compiling if a value is ever changed to one outside the target
     * range.
     */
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
     * Short names such as alpha, color, content and height are plain identifiers. If they are
     * statically imported alongside another class that declares the same name, an unqualified use
     * becomes an ambiguity error, so writing R$attr.alpha avoids that.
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
     * An int field that was never assigned also reads as 0, so a value taken from background or
     * any sibling here cannot be told apart from an unset int.
     */
    public static final int background = 0;
    public static final int backgroundSplit = 0;
    public static final int backgroundStacked = 0;
    public static final int backgroundTint = 0;
    public static final int backgroundTintMode = 0;
    public static final int barLength = 0;
    public static final int barrierAllowsGoneWidgets = 0;
    public static final int barrierDirection = 0;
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
    public static final int chainUseRtl = 0;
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
    public static final int colorError = 0;
    public static final int colorPrimary = 0;
    public static final int colorPrimaryDark = 0;
    public static final int colorSwitchThumbNormal = 0;
    public static final int commitIcon = 0;
    /**
     * The names run in character-code order rather than case-blind order. For example,
     * constraintSet sorts before constraint_referenced_ids because 'S' has a lower code than '_',
     * and the same rule puts dropDownListViewStyle before dropdownListPreferredItemHeight. Keeping
     * a new name in that order keeps it easy to find.
     */
    public static final int constraintSet = 0;
    public static final int constraint_referenced_ids = 0;
    public static final int content = 0;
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
    /**
     * These fields are constant expressions, so they are legal wherever Java requires one, such as
     * annotation element values and case labels, subject to the duplicate-label limit noted above.
     */
    public static final int elevation = 0;
    public static final int emptyVisibility = 0;
    public static final int expandActivityOverflowButtonDrawable = 0;
    public static final int font = 0;
    public static final int fontFamily = 0;
    public static final int fontProviderAuthority = 0;
    public static final int fontProviderCerts = 0;
    public static final int fontProviderFetchStrategy = 0;
    public static final int fontProviderFetchTimeout = 0;
    public static final int fontProviderPackage = 0;
    public static final int fontProviderQuery = 0;
    public static final int fontStyle = 0;
    public static final int fontVariationSettings = 0;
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
    public static final int keylines = 0;
    /**
     * The ordering places layout ahead of layout_anchor and all the layout_constraint names, since
     * a shorter string sorts before any longer string that begins with it.
     */
    public static final int layout = 0;
    public static final int layout_anchor = 0;
    public static final int layout_anchorGravity = 0;
    public static final int layout_behavior = 0;
    public static final int layout_constrainedHeight = 0;
    public static final int layout_constrainedWidth = 0;
    public static final int layout_constraintBaseline_creator = 0;
    public static final int layout_constraintBaseline_toBaselineOf = 0;
    public static final int layout_constraintBottom_creator = 0;
    public static final int layout_constraintBottom_toBottomOf = 0;
    public static final int layout_constraintBottom_toTopOf = 0;
    public static final int layout_constraintCircle = 0;
    public static final int layout_constraintCircleAngle = 0;
    public static final int layout_constraintCircleRadius = 0;
    public static final int layout_constraintDimensionRatio = 0;
    public static final int layout_constraintEnd_toEndOf = 0;
    public static final int layout_constraintEnd_toStartOf = 0;
    public static final int layout_constraintGuide_begin = 0;
    public static final int layout_constraintGuide_end = 0;
    public static final int layout_constraintGuide_percent = 0;
    public static final int layout_constraintHeight_default = 0;
    public static final int layout_constraintHeight_max = 0;
    public static final int layout_constraintHeight_min = 0;
    public static final int layout_constraintHeight_percent = 0;
    public static final int layout_constraintHorizontal_bias = 0;
    public static final int layout_constraintHorizontal_chainStyle = 0;
    public static final int layout_constraintHorizontal_weight = 0;
    public static final int layout_constraintLeft_creator = 0;
    public static final int layout_constraintLeft_toLeftOf = 0;
    public static final int layout_constraintLeft_toRightOf = 0;
    public static final int layout_constraintRight_creator = 0;
    public static final int layout_constraintRight_toLeftOf = 0;
    public static final int layout_constraintRight_toRightOf = 0;
    public static final int layout_constraintStart_toEndOf = 0;
    public static final int layout_constraintStart_toStartOf = 0;
    public static final int layout_constraintTop_creator = 0;
    public static final int layout_constraintTop_toBottomOf = 0;
    public static final int layout_constraintTop_toTopOf = 0;
    /**
     * Removing a field breaks recompilation of any class that names it, yet already compiled
     * readers keep running with their inlined 0, because they hold no link to the field.
     */
    public static final int layout_constraintVertical_bias = 0;
    public static final int layout_constraintVertical_chainStyle = 0;
    public static final int layout_constraintVertical_weight = 0;
    public static final int layout_constraintWidth_default = 0;
    public static final int layout_constraintWidth_max = 0;
    public static final int layout_constraintWidth_min = 0;
    public static final int layout_constraintWidth_percent = 0;
    public static final int layout_dodgeInsetEdges = 0;
    public static final int layout_editor_absoluteX = 0;
    public static final int layout_editor_absoluteY = 0;
    public static final int layout_goneMarginBottom = 0;
    public static final int layout_goneMarginEnd = 0;
    public static final int layout_goneMarginLeft = 0;
    public static final int layout_goneMarginRight = 0;
    public static final int layout_goneMarginStart = 0;
    public static final int layout_goneMarginTop = 0;
    public static final int layout_insetEdge = 0;
    public static final int layout_keyline = 0;
    public static final int layout_optimizationLevel = 0;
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
    /**
     * Reflection sees each of these as a static final field. Field.getInt returns 0 without
     * needing an instance, and Field.set throws IllegalAccessException even after
     * setAccessible(true), so the values cannot be changed at runtime.
     */
    public static final int selectableItemBackground = 0;
    public static final int selectableItemBackgroundBorderless = 0;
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
     * A new field added here with a non-constant initializer would not be inlined. It would be
     * assigned during class initialization, after the static block above because it comes later in
     * the source, and reading it would trigger the register call.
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
    public static final int toolbarNavigationButtonStyle = 0;
    public static final int toolbarStyle = 0;
    public static final int tooltipForegroundColor = 0;
    public static final int tooltipFrameBackground = 0;
    public static final int tooltipText = 0;
    public static final int track = 0;
    public static final int trackTint = 0;
    public static final int trackTintMode = 0;
    /**
     * Class.getDeclaredFields is not bound to this source order, since Java leaves its ordering
     * unspecified, so code that enumerates these names should sort them itself rather than rely on
     * this listing.
     */
    public static final int ttcIndex = 0;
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
    /**
     * Both the class and its fields are public, so code in any package can read these without an
     * instance. Reflection can load the class by the name cn.com.norronex.cybsignlibrary.R$attr.
     */
    public static final int windowNoTitle = 0;
}
