package cn.calvito.leiot.module.miveren;
import androidx.annotation.StyleableRes;

// This file is an excerpt of the R2 class. It holds the styleable constant
// indices for the CollapsingToolbarLayout, ColorBars, ColorPicker,
// ColorStateListItem, CompoundButton and ConstraintLayout/ConstraintSet styles.
public final class R2 {
    /**
     * Every field here is static final with a literal value, so each one is a compile-time
     * constant. That lets it appear in annotation arguments and in switch case labels. Javac
     * copies such values into the classes that read them, so a changed number only reaches a
     * caller after that caller is recompiled too.
     */
    public static final class styleable {
        /**
         * StyleableRes lets lint flag a plain int from another source that is passed where a
         * styleable index is expected. The CollapsingToolbarLayout values run from 5746 to 5762,
         * seventeen consecutive numbers in declaration order.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 5746;
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 5747;
        @StyleableRes
        public static final int CollapsingToolbarLayout_contentScrim = 5748;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 5749;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 5750;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 5751;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 5752;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 5753;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 5754;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 5755;
        @StyleableRes
        public static final int CollapsingToolbarLayout_maxLines = 5756;
        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 5757;
        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 5758;
        @StyleableRes
        public static final int CollapsingToolbarLayout_statusBarScrim = 5759;
        @StyleableRes
        public static final int CollapsingToolbarLayout_title = 5760;
        @StyleableRes
        public static final int CollapsingToolbarLayout_titleEnabled = 5761;
        @StyleableRes
        public static final int CollapsingToolbarLayout_toolbarId = 5762;
        /**
         * The nested Layout entries continue the same run without a break, taking 5763 and 5764
         * straight after toolbarId at 5762.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 5763;
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 5764;
        /**
         * ColorBars holds five values, 5765 to 5769, and ColorPicker follows with six, 5770 to
         * 5775. In both, name order and number order agree.
         */
        @StyleableRes
        public static final int ColorBars_bar_length = 5765;
        @StyleableRes
        public static final int ColorBars_bar_orientation_horizontal = 5766;
        @StyleableRes
        public static final int ColorBars_bar_pointer_halo_radius = 5767;
        @StyleableRes
        public static final int ColorBars_bar_pointer_radius = 5768;
        @StyleableRes
        public static final int ColorBars_bar_thickness = 5769;
        @StyleableRes
        public static final int ColorPicker_color_center_halo_radius = 5770;
        @StyleableRes
        public static final int ColorPicker_color_center_radius = 5771;
        @StyleableRes
        public static final int ColorPicker_color_pointer_halo_radius = 5772;
        @StyleableRes
        public static final int ColorPicker_color_pointer_radius = 5773;
        @StyleableRes
        public static final int ColorPicker_color_wheel_radius = 5774;
        @StyleableRes
        public static final int ColorPicker_color_wheel_thickness = 5775;
        /**
         * The android_ prefix marks an attribute from the platform namespace. So alpha and
         * android_alpha are two separate entries with different numbers, 5776 and 5777.
         */
        @StyleableRes
        public static final int ColorStateListItem_alpha = 5776;
        @StyleableRes
        public static final int ColorStateListItem_android_alpha = 5777;
        @StyleableRes
        public static final int ColorStateListItem_android_color = 5778;
        /**
         * CompoundButton ends at 5782, but the numbering does not go on at 5783. The next value
         * shown is 5892, so no code should assume one group starts where the previous one stops.
         */
        @StyleableRes
        public static final int CompoundButton_android_button = 5779;
        @StyleableRes
        public static final int CompoundButton_buttonCompat = 5780;
        @StyleableRes
        public static final int CompoundButton_buttonTint = 5781;
        @StyleableRes
        public static final int CompoundButton_buttonTintMode = 5782;
        /**
         * In this group, declaration order and numeric order differ. minWidth is 5896, but
         * elevation, maxHeight, maxWidth and minHeight are declared at the end and take 5892 to
         * 5895. The whole group spans 5892 to 5981, ninety values. Finding a neighbour by adding
         * one to a field only works inside the numerically sorted run, not by source position.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_minWidth = 5896;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_orientation = 5897;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_padding = 5898;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_paddingBottom = 5899;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_paddingEnd = 5900;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_paddingLeft = 5901;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_paddingRight = 5902;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_paddingStart = 5903;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_paddingTop = 5904;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_visibility = 5905;
        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 5906;
        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierDirection = 5907;
        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierMargin = 5908;
        @StyleableRes
        public static final int ConstraintLayout_Layout_chainUseRtl = 5909;
        @StyleableRes
        public static final int ConstraintLayout_Layout_constraintSet = 5910;
        @StyleableRes
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 5911;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 5912;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 5913;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 5914;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 5915;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 5916;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 5917;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 5918;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 5919;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 5920;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 5921;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 5922;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 5923;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 5924;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 5925;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_verticalBias = 5926;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_verticalGap = 5927;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 5928;
        @StyleableRes
        public static final int ConstraintLayout_Layout_flow_wrapMode = 5929;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layoutDescription = 5930;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 5931;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 5932;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 5933;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 5934;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 5935;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 5936;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 5937;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 5938;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 5939;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 5940;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 5941;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 5942;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 5943;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 5944;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 5945;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 5946;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 5947;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 5948;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 5949;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 5950;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 5951;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 5952;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 5953;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 5954;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 5955;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 5956;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 5957;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 5958;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 5959;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 5960;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 5961;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTag = 5962;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 5963;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 5964;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 5965;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 5966;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 5967;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 5968;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 5969;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 5970;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 5971;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 5972;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 5973;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 5974;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 5975;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 5976;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 5977;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 5978;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 5979;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 5980;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 5981;
        /**
         * These four fields sit below optimizationLevel yet carry the lowest numbers of the group,
         * 5892 to 5895. They must stay distinct from 5896 and up, because a repeated value would
         * make two switch labels collide and stop compilation.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_elevation = 5892;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxHeight = 5893;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxWidth = 5894;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_minHeight = 5895;
        /**
         * The placeholder entries take 5982 to 5984, directly after optimizationLevel at 5981.
         * emptyVisibility and placeholder_emptyVisibility are two different names with two
         * different numbers, not aliases.
         */
        @StyleableRes
        public static final int ConstraintLayout_placeholder_content = 5982;
        @StyleableRes
        public static final int ConstraintLayout_placeholder_emptyVisibility = 5983;
        @StyleableRes
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 5984;
        @StyleableRes
        public static final int ConstraintSet_android_alpha = 5985;
        @StyleableRes
        public static final int ConstraintSet_android_elevation = 5986;
        @StyleableRes
        public static final int ConstraintSet_android_id = 5987;
        @StyleableRes
        public static final int ConstraintSet_android_layout_height = 5988;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginBottom = 5989;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginEnd = 5990;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginLeft = 5991;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginRight = 5992;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginStart = 5993;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginTop = 5994;
        @StyleableRes
        public static final int ConstraintSet_android_layout_width = 5995;
        @StyleableRes
        public static final int ConstraintSet_android_maxHeight = 5996;
        @StyleableRes
        public static final int ConstraintSet_android_maxWidth = 5997;
        @StyleableRes
        public static final int ConstraintSet_android_minHeight = 5998;
        @StyleableRes
        public static final int ConstraintSet_android_minWidth = 5999;
        @StyleableRes
        public static final int ConstraintSet_android_orientation = 6000;
        @StyleableRes
        public static final int ConstraintSet_android_pivotX = 6001;
        @StyleableRes
        public static final int ConstraintSet_android_pivotY = 6002;
        @StyleableRes
        public static final int ConstraintSet_android_rotation = 6003;
        @StyleableRes
        public static final int ConstraintSet_android_rotationX = 6004;
        @StyleableRes
        public static final int ConstraintSet_android_rotationY = 6005;
        @StyleableRes
        public static final int ConstraintSet_android_scaleX = 6006;
        @StyleableRes
        public static final int ConstraintSet_android_scaleY = 6007;
        @StyleableRes
        public static final int ConstraintSet_android_transformPivotX = 6008;
        @StyleableRes
        public static final int ConstraintSet_android_transformPivotY = 6009;
        @StyleableRes
        public static final int ConstraintSet_android_translationX = 6010;
        @StyleableRes
        public static final int ConstraintSet_android_translationY = 6011;
        @StyleableRes
        public static final int ConstraintSet_android_translationZ = 6012;
        @StyleableRes
        public static final int ConstraintSet_android_visibility = 6013;
        /**
         * animate_relativeTo, deriveConstraintsFrom and drawPath appear here with no
         * ConstraintLayout_Layout counterpart. Because of this, the distance between matching
         * names is not fixed. barrierAllowsGoneWidgets is 5906 in the Layout group and 6015 here,
         * a difference of 109. flow_firstHorizontalBias is 5912 there and 6022 here, a difference
         * of 110. An index for one group cannot be computed from the other by a constant offset.
         */
        @StyleableRes
        public static final int ConstraintSet_animate_relativeTo = 6014;
        @StyleableRes
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 6015;
        @StyleableRes
        public static final int ConstraintSet_barrierDirection = 6016;
        @StyleableRes
        public static final int ConstraintSet_barrierMargin = 6017;
        @StyleableRes
        public static final int ConstraintSet_chainUseRtl = 6018;
        @StyleableRes
        public static final int ConstraintSet_constraint_referenced_ids = 6019;
        @StyleableRes
        public static final int ConstraintSet_deriveConstraintsFrom = 6020;
        @StyleableRes
        public static final int ConstraintSet_drawPath = 6021;
        @StyleableRes
        public static final int ConstraintSet_flow_firstHorizontalBias = 6022;
        @StyleableRes
        public static final int ConstraintSet_flow_firstHorizontalStyle = 6023;
        @StyleableRes
        public static final int ConstraintSet_flow_firstVerticalBias = 6024;
        @StyleableRes
        public static final int ConstraintSet_flow_firstVerticalStyle = 6025;
        @StyleableRes
        public static final int ConstraintSet_flow_horizontalAlign = 6026;
        @StyleableRes
        public static final int ConstraintSet_flow_horizontalBias = 6027;
        @StyleableRes
        public static final int ConstraintSet_flow_horizontalGap = 6028;
        @StyleableRes
        public static final int ConstraintSet_flow_horizontalStyle = 6029;
        @StyleableRes
        public static final int ConstraintSet_flow_lastHorizontalBias = 6030;
        @StyleableRes
        public static final int ConstraintSet_flow_lastHorizontalStyle = 6031;
        @StyleableRes
        public static final int ConstraintSet_flow_lastVerticalBias = 6032;
        @StyleableRes
        public static final int ConstraintSet_flow_lastVerticalStyle = 6033;
        @StyleableRes
        public static final int ConstraintSet_flow_maxElementsWrap = 6034;
        @StyleableRes
        public static final int ConstraintSet_flow_verticalAlign = 6035;
        @StyleableRes
        public static final int ConstraintSet_flow_verticalBias = 6036;
        @StyleableRes
        public static final int ConstraintSet_flow_verticalGap = 6037;
        @StyleableRes
        public static final int ConstraintSet_flow_verticalStyle = 6038;
        @StyleableRes
        public static final int ConstraintSet_flow_wrapMode = 6039;
        @StyleableRes
        public static final int ConstraintSet_layout_constrainedHeight = 6040;
        @StyleableRes
        public static final int ConstraintSet_layout_constrainedWidth = 6041;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBaseline_creator = 6042;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 6043;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_creator = 6044;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 6045;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 6046;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircle = 6047;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircleAngle = 6048;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircleRadius = 6049;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintDimensionRatio = 6050;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 6051;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 6052;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_begin = 6053;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_end = 6054;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_percent = 6055;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_default = 6056;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_max = 6057;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_min = 6058;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_percent = 6059;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 6060;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 6061;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 6062;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_creator = 6063;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 6064;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 6065;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_creator = 6066;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 6067;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 6068;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 6069;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 6070;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTag = 6071;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_creator = 6072;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 6073;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 6074;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_bias = 6075;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 6076;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_weight = 6077;
        /**
         * 6078 is the highest value shown. Every value from 5746 upward appears once only, which
         * keeps all of these usable together as case labels in a single switch.
         */
        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_default = 6078;
    }
}
