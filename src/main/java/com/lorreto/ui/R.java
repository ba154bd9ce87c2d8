package com.lorreto.ui;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int bl_arrowDirection = 0x7f0400aa;
        public static final int bl_arrowHeight = 0x7f0400ab;
        public static final int bl_arrowPosition = 0x7f0400ac;
        public static final int bl_arrowWidth = 0x7f0400ad;
        public static final int bl_bubbleColor = 0x7f0400ae;
        public static final int bl_cornersRadius = 0x7f0400ca;
        public static final int bl_strokeColor = 0x7f04014e;
        public static final int bl_strokeWidth = 0x7f04014f;
        public static final int border_color = 0x7f0401af;
        public static final int border_width = 0x7f0401b7;
        public static final int cornerRadius = 0x7f0402a8;
        public static final int corner_radius = 0x7f0402ae;
        public static final int corner_radius_bottom_left = 0x7f0402af;
        public static final int corner_radius_bottom_right = 0x7f0402b0;
        public static final int corner_radius_top_left = 0x7f0402b1;
        public static final int corner_radius_top_right = 0x7f0402b2;
        public static final int dgp_dotSliderColor = 0x7f0402f2;
        public static final int dgp_dotSliderColorN = 0x7f0402f3;
        public static final int dgp_dotSliderRadius = 0x7f0402f4;
        public static final int dgp_dotSliderShadowColor = 0x7f0402f5;
        public static final int dgp_dotSliderShadowColorN = 0x7f0402f6;
        public static final int dgp_dotSliderShadowRadius = 0x7f0402f7;
        public static final int dgp_isCanDrag = 0x7f0402f8;
        public static final int dgp_progressBackgroundColor = 0x7f0402f9;
        public static final int dgp_progressCenterBackgroundColor = 0x7f0402fa;
        public static final int dgp_progressColor = 0x7f0402fb;
        public static final int dgp_progressColorN = 0x7f0402fc;
        public static final int dgp_progressEndBackgroundColor = 0x7f0402fd;
        public static final int dgp_progressHeight = 0x7f0402fe;
        public static final int dgp_progressStartBackgroundColor = 0x7f0402ff;
        public static final int dgp_showDotSlider = 0x7f040300;
        public static final int isOval = 0x7f04046d;
        public static final int isShowShadow = 0x7f04046f;
        public static final int is_circle = 0x7f040471;
        public static final int shadowColor = 0x7f0406de;
        public static final int shadowRadiusShrinkSize = 0x7f0406df;
        public static final int shadowSize = 0x7f0406e0;
        public static final int xAxisOffsetSize = 0x7f04090f;
        public static final int xAxisPositiveOffset = 0x7f040910;
        public static final int x_clearDrawable = 0x7f040911;
        public static final int x_clearDrawableTint = 0x7f040912;
        public static final int x_disableClear = 0x7f040913;
        public static final int x_disableEmoji = 0x7f040914;
        public static final int x_hidePwdDrawable = 0x7f040915;
        public static final int x_interactionPadding = 0x7f040916;
        public static final int x_pattern = 0x7f040917;
        public static final int x_separator = 0x7f040918;
        public static final int x_showPwdDrawable = 0x7f040919;
        public static final int x_togglePwdDrawableEnable = 0x7f04091a;
        public static final int x_togglePwdDrawableTint = 0x7f04091b;
        public static final int yAxisOffsetSize = 0x7f04091c;
        public static final int yAxisPositiveOffset = 0x7f04091d;

        private attr() {
        }
    }

    public static final class color {
        public static final int color_text_dark = 0x7f0600bf;
        public static final int color_text_dark_more = 0x7f0600c0;
        public static final int color_text_dark_more_more = 0x7f0600c1;

        private color() {
        }
    }

    public static final class dimen {
        public static final int size1 = 0x7f070356;
        public static final int size3 = 0x7f070434;
        public static final int size8 = 0x7f070538;
        public static final int textSize12 = 0x7f070d81;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 0x7f0803e2;
        public static final int x_et_svg_ic_hide_password_24dp = 0x7f0803e3;
        public static final int x_et_svg_ic_show_password_24dp = 0x7f0803e4;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottom = 0x7f0a00a6;
        public static final int bottom_center = 0x7f0a00a8;
        public static final int bottom_right = 0x7f0a00aa;
        public static final int left = 0x7f0a0320;
        public static final int left_center = 0x7f0a0322;
        public static final int right = 0x7f0a0469;
        public static final int right_center = 0x7f0a046b;
        public static final int top = 0x7f0a057d;
        public static final int top_center = 0x7f0a0580;
        public static final int top_right = 0x7f0a0581;

        private id() {
        }
    }

    public static final class mipmap {
        public static final int picker_pointer = 0x7f0f00a2;
        public static final int xy_coordinate = 0x7f0f00d9;

        private mipmap() {
        }
    }

    public static final class styleable {
        public static final int BubbleLayout_bl_arrowDirection = 0x00000000;
        public static final int BubbleLayout_bl_arrowHeight = 0x00000001;
        public static final int BubbleLayout_bl_arrowPosition = 0x00000002;
        public static final int BubbleLayout_bl_arrowWidth = 0x00000003;
        public static final int BubbleLayout_bl_bubbleColor = 0x00000004;
        public static final int BubbleLayout_bl_cornersRadius = 0x00000005;
        public static final int BubbleLayout_bl_strokeColor = 0x00000006;
        public static final int BubbleLayout_bl_strokeWidth = 0x00000007;
        public static final int[] BubbleLayout = {0x7f0400aa, 0x7f0400ab, 0x7f0400ac,
                0x7f0400ad, 0x7f0400ae, 0x7f0400ca, 0x7f04014e, 0x7f04014f};
        public static final int DraggableGraduatedProgressView_dgp_dotSliderColor = 0x00000000;
        public static final int DraggableGraduatedProgressView_dgp_dotSliderColorN = 0x00000001;
        public static final int DraggableGraduatedProgressView_dgp_dotSliderRadius = 0x00000002;
        public static final int DraggableGraduatedProgressView_dgp_dotSliderShadowColor = 0x00000003;
        public static final int DraggableGraduatedProgressView_dgp_dotSliderShadowColorN = 0x00000004;
        public static final int DraggableGraduatedProgressView_dgp_dotSliderShadowRadius = 0x00000005;
        public static final int DraggableGraduatedProgressView_dgp_isCanDrag = 0x00000006;
        public static final int DraggableGraduatedProgressView_dgp_progressBackgroundColor = 0x00000007;
        public static final int DraggableGraduatedProgressView_dgp_progressCenterBackgroundColor = 0x00000008;
        public static final int DraggableGraduatedProgressView_dgp_progressColor = 0x00000009;
        public static final int DraggableGraduatedProgressView_dgp_progressColorN = 0x0000000a;
        public static final int DraggableGraduatedProgressView_dgp_progressEndBackgroundColor = 0x0000000b;
        public static final int DraggableGraduatedProgressView_dgp_progressHeight = 0x0000000c;
        public static final int DraggableGraduatedProgressView_dgp_progressStartBackgroundColor = 0x0000000d;
        public static final int DraggableGraduatedProgressView_dgp_showDotSlider = 0x0000000e;
        public static final int[] DraggableGraduatedProgressView = {0x7f0402f2, 0x7f0402f3,
                0x7f0402f4, 0x7f0402f5, 0x7f0402f6, 0x7f0402f7, 0x7f0402f8, 0x7f0402f9,
                0x7f0402fa, 0x7f0402fb, 0x7f0402fc, 0x7f0402fd, 0x7f0402fe, 0x7f0402ff,
                0x7f040300};
        public static final int QShadowLayout_cornerRadius = 0x00000000;
        public static final int QShadowLayout_isOval = 0x00000001;
        public static final int QShadowLayout_isShowShadow = 0x00000002;
        public static final int QShadowLayout_shadowColor = 0x00000003;
        public static final int QShadowLayout_shadowRadiusShrinkSize = 0x00000004;
        public static final int QShadowLayout_shadowSize = 0x00000005;
        public static final int QShadowLayout_xAxisOffsetSize = 0x00000006;
        public static final int QShadowLayout_xAxisPositiveOffset = 0x00000007;
        public static final int QShadowLayout_yAxisOffsetSize = 0x00000008;
        public static final int QShadowLayout_yAxisPositiveOffset = 0x00000009;
        public static final int[] QShadowLayout = {0x7f0402a8, 0x7f04046d,
                0x7f04046f, 0x7f0406de, 0x7f0406df, 0x7f0406e0, 0x7f04090f, 0x7f040910,
                0x7f04091c, 0x7f04091d};
        public static final int RoundImageView_border_color = 0x00000000;
        public static final int RoundImageView_border_width = 0x00000001;
        public static final int RoundImageView_corner_radius = 0x00000002;
        public static final int RoundImageView_corner_radius_bottom_left = 0x00000003;
        public static final int RoundImageView_corner_radius_bottom_right = 0x00000004;
        public static final int RoundImageView_corner_radius_top_left = 0x00000005;
        public static final int RoundImageView_corner_radius_top_right = 0x00000006;
        public static final int RoundImageView_is_circle = 0x00000007;
        public static final int[] RoundImageView = {0x7f0401af, 0x7f0401b7,
                0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f040471};
        public static final int XEditText_x_clearDrawable = 0x00000000;
        public static final int XEditText_x_clearDrawableTint = 0x00000001;
        public static final int XEditText_x_disableClear = 0x00000002;
        public static final int XEditText_x_disableEmoji = 0x00000003;
        public static final int XEditText_x_hidePwdDrawable = 0x00000004;
        public static final int XEditText_x_interactionPadding = 0x00000005;
        public static final int XEditText_x_pattern = 0x00000006;
        public static final int XEditText_x_separator = 0x00000007;
        public static final int XEditText_x_showPwdDrawable = 0x00000008;
        public static final int XEditText_x_togglePwdDrawableEnable = 0x00000009;
        public static final int XEditText_x_togglePwdDrawableTint = 0x0000000a;
        public static final int[] XEditText = {0x7f040911, 0x7f040912,
                0x7f040913, 0x7f040914, 0x7f040915, 0x7f040916, 0x7f040917, 0x7f040918,
                0x7f040919, 0x7f04091a, 0x7f04091b};

        private styleable() {
        }
    }
}
