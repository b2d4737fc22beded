/*
 * Holds int constants for attribute resources, each equal to 0, and registers the class with
 * StringTable from its static initializer. Every field here has a literal initializer, so each one
 * is a constant variable that javac copies into calling code. Reading these fields never
 * initializes R$attr on its own. Because all fields share the value 0, no two of them can be told
 * apart by value, for example as separate case labels in one switch.
 */
package cn.com.norronex.mf.v1;

import app.license.StringTable;

/**
 * Attr resources
 */
public final class R$attr {
  /**
   * The Permission* attributes follow the same rule as every other field in the class: literal 0,
   * inlined at each use site. Changing a value here reaches callers only after they are
   * recompiled.
   */
  public static final int PermissionBackround = 0;

  public static final int PermissionBgFilterColor = 0;

  public static final int PermissionButtonBackground = 0;

  public static final int PermissionButtonTextColor = 0;

  public static final int PermissionIconFilterColor = 0;

  public static final int PermissionItemTextColor = 0;

  public static final int PermissionMsgColor = 0;

  public static final int PermissionTitleColor = 0;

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

  public static final int alpha = 0;

  public static final int alphabeticModifiers = 0;

  public static final int arrowGreenUp = 0;

  public static final int arrowHeadLength = 0;

  public static final int arrowRedUp = 0;

  public static final int arrowShaftLength = 0;

  public static final int aspect = 0;

  public static final int autoCompleteTextViewStyle = 0;

  public static final int autoSizeMaxTextSize = 0;

  public static final int autoSizeMinTextSize = 0;

  public static final int autoSizePresetSizes = 0;

  public static final int autoSizeStepGranularity = 0;

  public static final int autoSizeTextType = 0;

  public static final int background = 0;

  public static final int backgroundSplit = 0;

  public static final int backgroundStacked = 0;

  public static final int backgroundTint = 0;

  public static final int backgroundTintMode = 0;

  public static final int barLength = 0;

  public static final int barrierAllowsGoneWidgets = 0;

  public static final int barrierDirection = 0;

  public static final int borderlessButtonStyle = 0;

  public static final int btnNormal = 0;

  public static final int btnTouched = 0;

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

  public static final int circleGreen = 0;

  public static final int circleNormal = 0;

  public static final int circleRed = 0;

  public static final int clearButtonDrawable = 0;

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

  public static final int description = 0;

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

  public static final int emptyVisibility = 0;

  public static final int expandActivityOverflowButtonDrawable = 0;

  public static final int fastScrollEnabled = 0;

  public static final int fastScrollHorizontalThumbDrawable = 0;

  public static final int fastScrollHorizontalTrackDrawable = 0;

  public static final int fastScrollVerticalThumbDrawable = 0;

  public static final int fastScrollVerticalTrackDrawable = 0;

  public static final int firstBaselineToTopHeight = 0;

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

  public static final int icons = 0;

  public static final int imageButtonStyle = 0;

  public static final int indeterminateProgressStyle = 0;

  public static final int initialActivityCount = 0;

  public static final int isLightTheme = 0;

  public static final int itemPadding = 0;

  public static final int keylines = 0;

  public static final int lastBaselineToBottomHeight = 0;

  public static final int layout = 0;

  public static final int layoutManager = 0;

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

  public static final int line = 0;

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

  /**
   * The lottie_* attributes are plain constants like the rest. Nothing in this class ties them to
   * any loader or parser.
   */
  public static final int lottie_autoPlay = 0;

  public static final int lottie_colorFilter = 0;

  public static final int lottie_enableMergePathsForKitKatAndAbove = 0;

  public static final int lottie_fileName = 0;

  public static final int lottie_imageAssetsFolder = 0;

  public static final int lottie_loop = 0;

  public static final int lottie_progress = 0;

  public static final int lottie_rawRes = 0;

  public static final int lottie_repeatCount = 0;

  public static final int lottie_repeatMode = 0;

  public static final int lottie_scale = 0;

  public static final int lottie_url = 0;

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

  public static final int setClearButtonEnabled = 0;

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

  public static final int windowNoTitle = 0;

  static {
    // The second argument differs per R class (37, 557, 38 and 464 across these files) and is
    // passed through unchanged. Because no field read initializes this class, this block runs only
    // when initialization is triggered some other way.
    StringTable.register(R$attr.class, 38);
  }

  /**
   * Private constructor prevents instances; the class serves only as a holder of static constants.
   */
  private R$attr() {
  }
}
