// Stand-in for BackgroundLibrary (com.noober.background), not served: builds a shape drawable
// (fill or gradient, border, corners), a pressed/checked state list of such shapes, or a text
// colour state list.
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builder gathers fill, gradient, stroke and corner settings, and build() turns them into one
 * GradientDrawable, or, once a pressed or checked fill is set, into a StateListDrawable whose
 * pressed and checked shapes are added before the default one so they match first. A gradient from
 * setGradientColor replaces every fill. buildTextColor gives the checked colour for the checked
 * state, falling back to the unchecked one, which itself falls back to 0.
 */
public class DrawableCreator {
    public static class Builder {
        private Integer solidColor;
        private Integer pressedSolidColor;
        private Integer checkedSolidColor;
        private int[] gradientColors;
        private int gradientAngle;
        private float strokeWidth;
        private int strokeColor;
        private float cornersRadius;
        private float[] corners;
        private Integer checkedTextColor;
        private Integer unCheckedTextColor;

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setPressedSolidColor(int pressedColor, int normalColor) {
            pressedSolidColor = pressedColor;
            solidColor = normalColor;
            return this;
        }

        public Builder setCheckedSolidColor(int checkedColor, int unCheckedColor) {
            checkedSolidColor = checkedColor;
            solidColor = unCheckedColor;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeWidth(int width) {
            return setStrokeWidth((float) width);
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            corners = null;
            return this;
        }

        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            corners = new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setCheckedTextColor(int color) {
            checkedTextColor = color;
            return this;
        }

        public Builder setUnCheckedTextColor(int color) {
            unCheckedTextColor = color;
            return this;
        }

        private GradientDrawable shape(Integer fill) {
            GradientDrawable shape = new GradientDrawable();
            if (gradientColors != null) {
                shape.setColors(gradientColors);
                shape.setOrientation(orientation(gradientAngle));
            } else if (fill != null) {
                shape.setColor(fill);
            }
            if (strokeWidth > 0) shape.setStroke(Math.round(strokeWidth), strokeColor);
            if (corners != null) shape.setCornerRadii(corners.clone());
            else shape.setCornerRadius(cornersRadius);
            return shape;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360) {
                case 45: return GradientDrawable.Orientation.BL_TR;
                case 90: return GradientDrawable.Orientation.BOTTOM_TOP;
                case 135: return GradientDrawable.Orientation.BR_TL;
                case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
                case 225: return GradientDrawable.Orientation.TR_BL;
                case 270: return GradientDrawable.Orientation.TOP_BOTTOM;
                case 315: return GradientDrawable.Orientation.TL_BR;
                default: return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }

        public Drawable build() {
            if (pressedSolidColor == null && checkedSolidColor == null) return shape(solidColor);
            StateListDrawable states = new StateListDrawable();
            if (pressedSolidColor != null) {
                states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedSolidColor));
            }
            if (checkedSolidColor != null) {
                states.addState(new int[]{android.R.attr.state_checked}, shape(checkedSolidColor));
            }
            states.addState(new int[]{}, shape(solidColor));
            return states;
        }

        public ColorStateList buildTextColor() {
            int unChecked = unCheckedTextColor != null ? unCheckedTextColor : 0;
            int checked = checkedTextColor != null ? checkedTextColor : unChecked;
            return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{checked, unChecked});
        }
    }
}
