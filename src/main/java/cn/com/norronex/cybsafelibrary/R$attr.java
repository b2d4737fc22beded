/*
 * Declares 352 int constants, every one set to 0, as static members of a final class with a
 * private constructor, so the class only serves as a named holder of values. Each constant is a
 * compile-time constant, so code that reads one gets the literal 0 written into its own bytecode
 * and does not load this class to get it. The only behaviour is the static initializer at the end.
 * The first time the class is initialized, it passes R$attr.class and a fixed int to
 * StringTable.register.
 */
package cn.com.norronex.cybsafelibrary;

import app.license.StringTable;

/**
 * The class is final and has only static members, so it is never extended and is used as
 * R$attr.name. Here the dollar sign is an ordinary identifier character: this is a top-level class
 * in the package, not a nested class, so no outer class R is involved in resolving it.
 */
public final class R$attr {
    /**
     * This private, empty constructor is the only one, so no code outside the class can create an
     * instance. Nothing inside the class calls it either.
     */
    private R$attr() {}
    
    /**
     * Every field from here on is static final int with a constant initializer. Java therefore
     * treats each one as a compile-time constant, and javac copies the value 0 into every class
     * that uses it. If a value here changes, callers that were already compiled keep the old 0
     * until they are recompiled too. Reading one of these fields also does not trigger
     * initialization of R$attr, so field reads alone never run the static block at the bottom.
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
     * Every field here equals 0, so an == test between any two of them is always true. A switch
     * that uses two of them as case labels is rejected at compile time as a duplicate label. Code
     * that needs to tell these names apart cannot do it by value.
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
     * Short names such as background, color, content, font and title are plain Java identifiers,
     * and the code treats them no differently from the longer ones. Any new name must keep the
     * same rule: it must be a legal identifier and not a Java keyword.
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
    public static final int cardBackgroundColor = 0;
    public static final int cardCornerRadius = 0;
    public static final int cardElevation = 0;
    public static final int cardMaxElevation = 0;
    public static final int cardPreventCornerOverlap = 0;
    public static final int cardUseCompatPadding = 0;
    public static final int cardViewStyle = 0;
    public static final int chainUseRtl = 0;
    public static final int checkboxStyle = 0;
    public static final int checkedTextViewStyle = 0;
    public static final int closeIcon = 0;
    public static final int closeItemLayout = 0;
    public static final int collapseContentDescription = 0;
    public static final int collapseIcon = 0;
    public static final int color = 0;
    /**
     * The names colorAccent, colorPrimary and colorPrimaryDark also appear in R$color. Being in
     * separate classes, they do not clash, but both are 0. When both classes are statically
     * imported on demand, an unqualified use of one of these names is ambiguous, so such code
     * should write R$attr.colorAccent or R$color.colorAccent explicitly.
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
    /**
     * Names are kept in plain character-code order, not in dictionary order. For example,
     * constraintSet comes before constraint_referenced_ids because after the shared prefix 'S'
     * (83) sorts before '_' (95). Placing a new name by the same rule keeps the list searchable by
     * eye.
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
    public static final int contentPadding = 0;
    public static final int contentPaddingBottom = 0;
    public static final int contentPaddingLeft = 0;
    public static final int contentPaddingRight = 0;
    public static final int contentPaddingTop = 0;
    public static final int controlBackground = 0;
    public static final int coordinatorLayoutStyle = 0;
    public static final int customNavigationLayout = 0;
    public static final int defaultQueryHint = 0;
    public static final int dialogCornerRadius = 0;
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
    public static final int fastScrollEnabled = 0;
    public static final int fastScrollHorizontalThumbDrawable = 0;
    public static final int fastScrollHorizontalTrackDrawable = 0;
    public static final int fastScrollVerticalThumbDrawable = 0;
    public static final int fastScrollVerticalTrackDrawable = 0;
    public static final int firstBaselineToTopHeight = 0;
    /**
     * The same ordering holds here. font comes before fontFamily because a name that is a prefix
     * of another sorts first. fontFamily then precedes fontProviderAuthority because 'F' (70) is
     * below 'P' (80).
     */
    public static final int font = 0;
    public static final int fontFamily = 0;
    public static final int fontProviderAuthority = 0;
    public static final int fontProviderCerts = 0;
    public static final int fontProviderFetchStrategy = 0;
    public static final int fontProviderFetchTimeout = 0;
    public static final int fontProviderPackage = 0;
    public static final int fontProviderQuery = 0;
    public static final int fontProviderSystemFontFamily = 0;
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
    public static final int lastBaselineToBottomHeight = 0;
    /**
     * Another worked case of the ordering: layout is a prefix, so it comes first. layoutManager
     * comes next, because at the seventh character 'M' (77) sorts before the '_' (95) of
     * layout_anchor.
     */
    public static final int layout = 0;
    public static final int layoutManager = 0;
    public static final int layout_anchor = 0;
    public static final int layout_anchorGravity = 0;
    public static final int layout_behavior = 0;
    public static final int layout_constrainedHeight = 0;
    public static final int layout_constrainedWidth = 0;
    /**
     * The _creator entries are interleaved with the _to entries instead of grouped separately. For
     * example, layout_constraintBaseline_creator precedes layout_constraintBaseline_toBaselineOf
     * because 'c' sorts before 't' after the shared prefix.
     */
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
    /**
     * After the shared prefix layout_constraintHorizontal_, the entries bias, chainStyle and
     * weight follow the lowercase letters b, c and w. The Vertical group near the end of this run
     * has the same three suffixes in the same order.
     */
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
    public static final int layout_constraintVertical_bias = 0;
    public static final int layout_constraintVertical_chainStyle = 0;
    public static final int layout_constraintVertical_weight = 0;
    public static final int layout_constraintWidth_default = 0;
    public static final int layout_constraintWidth_max = 0;
    public static final int layout_constraintWidth_min = 0;
    public static final int layout_constraintWidth_percent = 0;
    public static final int layout_dodgeInsetEdges = 0;
    /**
     * These entries follow the same pattern as every other field. The code treats no name prefix
     * specially, so a layout_ or editor-style name is still just an int constant of 0.
     */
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
    public static final int lineHeight = 0;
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
    public static final int maxHeight = 0;
    public static final int maxWidth = 0;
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
    public static final int reverseLayout = 0;
    public static final int searchHintIcon = 0;
    public static final int searchIcon = 0;
    public static final int searchViewStyle = 0;
    public static final int seekBarStyle = 0;
    public static final int selectableItemBackground = 0;
    public static final int selectableItemBackgroundBorderless = 0;
    public static final int showAsAction = 0;
    public static final int showDividers = 0;
    public static final int showText = 0;
    public static final int showTitle = 0;
    public static final int singleChoiceItemLayout = 0;
    public static final int spanCount = 0;
    public static final int spinBars = 0;
    public static final int spinnerDropDownItemStyle = 0;
    public static final int spinnerStyle = 0;
    public static final int splitTrack = 0;
    public static final int srcCompat = 0;
    public static final int stackFromEnd = 0;
    /**
     * Underscore names and camelCase names are mixed and sorted by the same rule. stackFromEnd
     * comes before state_above_anchor because at the fourth letter 'c' is below 't'.
     * state_above_anchor then comes before statusBarBackground because at the fifth letter 'e'
     * (101) is below 'u' (117).
     */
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
     * ttcIndex follows trackTintMode because at the second letter 'r' (114) sorts before 't'
     * (116). Case and letters are never folded when comparing.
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
     * windowNoTitle ends the list. It sits after windowMinWidthMinor because after the shared
     * prefix window, 'N' (78) follows 'M' (77).
     */
    public static final int windowNoTitle = 0;

    static {
        // This static initializer runs at most once per class loader, when the JVM first
        // initializes R$attr. Evaluating R$attr.class or reading one of the constants above does
        // not trigger that. The class object and the int are passed to register unchanged, and
        // what is done with them is up to StringTable. If register throws, initialization fails
        // with ExceptionInInitializerError, and later attempts to use the class fail with
        // NoClassDefFoundError.
        StringTable.register(R$attr.class, 0x0041);
    }
}
