/*
 * Draws a circular hue/saturation colour wheel from a cached bitmap, with a filled circular marker
 * in the picked colour, and turns touches into colours. Hue follows the angle around the wheel
 * centre and saturation the distance from it, while value stays at 1; getColorAtPoint and the
 * polar placement in setColor and updateRingSelector are inverses of each other. onSizeChanged
 * must run before the first draw, because it computes the radii, centres, wheel rectangle and
 * wheel bitmap. Touches run through onTouchEvent, updateSelector, invalidate and onDraw, with
 * listener callbacks during a drag and on release. When isDrawSpreadCircle is set, onDraw also
 * draws an expanding ripple animation behind the wheel, kept in two parallel lists.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorreto.ble.mesh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Color Picker
 */
@Deprecated
public class ColorPickerStandardView extends View {
    /**
     * Colour wheel radius as a fraction of the view's shorter side; a 1000-wide, 1200-tall view
     * gives (int)(1000 × 0.38745) = 387 pixels.
     */
    private static final float RADIUS_WIDTH_RATIO = 0.38745f;
    /**
     * WHITE的圆的半径和camera的比例
     */
    private static final float RADIUS_WIDTH_WHITE_RATIO = 0.40800002f;
    /**
     * 滑动的圆环与camera的比例
     */
    private static final float RADIUS_WIDTH_COLOR_RING_RATIO = 0.5499f;

    private Paint mPaint;
    /**
     * Wheel radius in pixels and also the scale for saturation, so a touch this far from the wheel
     * centre or farther is fully saturated.
     */
    private int colorWheelRadius;
    private int whiteWheelRadius;
    private int colorRingRadius;
    /**
     * View centre; centerY is later shifted up in onSizeChanged.
     */
    private int centerX;
    private int centerY;
    /**
     * Centre of the drawn wheel, the origin for every angle and distance calculation.
     */
    private int centerWheelX;
    private int centerWheelY;
    /**
     * Touch point clamped onto the wheel disc.
     */
    private PointF currentPoint = new PointF();
    /**
     * Where the marker is drawn; moved by touches and by both setColor overloads.
     */
    private PointF markerPoint = new PointF();
    private PointF colorRingBtnPoint = new PointF();
    private Paint colorWheelPaint;
    private Paint whiteWheelPaint;
    private Paint colorRingPaint;
    /**
     * Stroke width of the ring paint; onSizeChanged replaces it with 40.
     */
    private int ringWidth = 10;
    private Bitmap markerBitmap;
    private Bitmap colorRingBtnBitmap;
    private Bitmap colorWheelBitmap;
    int spreadColor;
    /**
     * Every assignment comes from getColorAtPoint, so this is always fully opaque with HSV value
     * 1.
     */
    private int currentColor;
    private Bitmap colorRingBitmap;

    private OnColorPickerChangerListener onColorPickerChangerListener;
    private Paint spreadPaint;
    private boolean isDrawSpreadCircle;
    /**
     * Static, so shared by every instance of this view; holds the colour seen at ACTION_DOWN as
     * the baseline for the change callbacks.
     */
    private static int colorTmp;
    private Context mContext;
    /**
     * Parallel to alphas: index s gives one ripple's offset beyond the wheel radius and its alpha,
     * so both lists must always change together.
     */
    private List<Integer> spreadRadius = new ArrayList<>();
    private List<Integer> alphas = new ArrayList<>();
    /**
     * Pixels a ripple grows per drawn frame.
     */
    private int distance = 5;
    /**
     * Offset the newest ripple must pass before another starts.
     */
    private int maxRadius = 80;
    private int delayMilliseconds = 50;
    private Paint markerPaint;
    private Paint markerStrokePaint;
    /**
     * Touch position at ACTION_DOWN, read by updateRingSelector to decide whether the gesture
     * began on the wheel's rim.
     */
    private PointF downPointF = new PointF();
    /**
     * Set by drawMarker, so it stays 0 until the first draw.
     */
    float markerRadius;

    /**
     * Rotated by setColor, then translated and reset by drawColorRingBtn.
     */
    private Matrix colorRingMatrix;

    public ColorPickerStandardView(Context context) {
        this(context, null);
    }

    public ColorPickerStandardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets up the paints, decodes the marker and slider bitmaps from resources and seeds the
     * ripple lists.
     */
    public ColorPickerStandardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mPaint = new Paint();
        mPaint.setAlpha(100);
        colorWheelPaint = new Paint();
        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setDither(true);
        markerStrokePaint = new Paint();
        markerStrokePaint.setAntiAlias(true);
        markerStrokePaint.setDither(true);
        // The marker is outlined by a 10-pixel white stroke drawn over its fill.
        markerStrokePaint.setStyle(Paint.Style.STROKE);
        markerStrokePaint.setColor(Color.WHITE);
        markerStrokePaint.setStrokeWidth(10);
        whiteWheelPaint = new Paint();
        colorRingPaint = new Paint();
        colorWheelPaint.setAntiAlias(true);
        colorWheelPaint.setDither(true);
        whiteWheelPaint.setAntiAlias(true);
        whiteWheelPaint.setDither(true);
        colorRingPaint.setAntiAlias(true);
        colorRingPaint.setDither(true);
        // Stroke style makes drawCircle with this paint produce a ring instead of a disc.
        colorRingPaint.setStyle(Paint.Style.STROKE);
        colorRingMatrix = new Matrix();
        markerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.combined_shape);
        colorRingBtnBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_slider);

        // Seeding one ripple keeps the lists non-empty, which onDraw needs because it reads their
        // last element.
        alphas.add(255);
        spreadRadius.add(0);
        spreadPaint = new Paint();
        spreadPaint.setAntiAlias(true);
        spreadPaint.setAlpha(255);
        spreadColor = 0x4a2a10;
        // setColor also takes the paint alpha from the colour's top byte, here 0, overriding the
        // setAlpha above; onDraw sets each ripple's alpha before drawing it.
        spreadPaint.setColor(spreadColor);
    }

    /**
     * Resets the animation to a single fresh ripple at offset 0 and full alpha;
     * postInvalidateDelayed schedules one redraw after 50 ms.
     */
    public void restartDraw() {
        spreadRadius.clear();
        alphas.clear();
        alphas.add(255);
        spreadRadius.add(0);
        postInvalidateDelayed(delayMilliseconds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each pass both draws and advances every ripple, so the animation moves one step per
        // draw; nothing here schedules the next frame.
        if (isDrawSpreadCircle) {
            for (int s = 0; s < spreadRadius.size(); s++) {
                int alpha = alphas.get(s);
                spreadPaint.setAlpha(alpha);
                int mNewCurrentRadii = spreadRadius.get(s);
                canvas.drawCircle(centerX, centerY, colorWheelRadius + mNewCurrentRadii, spreadPaint);
                // A ripple stops changing once its alpha reaches 0 or its offset reaches 500.
                if (alpha > 0 && mNewCurrentRadii < 500) {
                    // Alpha drops by (int)(5 × 1.4) = 7 per frame; at 17, 17 − 5 = 12 > 10 gives
                    // 10, then 10 − 5 = 5 fails and alpha becomes 0.
                    if (alpha - distance > 10) {
                        alpha = alpha - (int) (distance * 1.4);
                    } else {
                        alpha = 0;
                    }

                    alphas.set(s, alpha);
                    spreadRadius.set(s, mNewCurrentRadii + distance);
                }
            }
            // The newest ripple grows 5 per frame from 0, so a new one starts once it reaches 85,
            // seventeen draws after it began.
            if (spreadRadius.get(spreadRadius.size() - 1) > maxRadius) {
                spreadRadius.add(0);
                alphas.add(255);
            }
            // Caps the lists at seven ripples by dropping the oldest from both lists together.
            if (spreadRadius.size() >= 8) {
                alphas.remove(0);
                spreadRadius.remove(0);
            }
        }
        // Needs onSizeChanged to have run. The ripples are filled circles centred on the same
        // point, so the wheel drawn after them hides their inner part and only the band beyond the
        // wheel edge shows.
        canvas.drawBitmap(colorWheelBitmap, mColorWheelRect.left, mColorWheelRect.top, null);
        drawMarker(canvas);
    }

    /*绘制屏幕的滑动按钮*/
    private void drawColorRingBtn(Canvas canvas) {
        int bitmapRingWidth = colorRingBtnBitmap.getWidth();
        int bitmapRingHeight = colorRingBtnBitmap.getHeight();
        int left = centerWheelX - bitmapRingWidth;
        int top = centerWheelY - colorRingRadius - bitmapRingHeight;
        colorRingBtnPoint.x = left + (bitmapRingWidth / 2);
        colorRingBtnPoint.y = top + (bitmapRingHeight / 2);
        // preTranslate puts the translation before any rotation setColor added, so the bitmap is
        // moved to the top and then rotated about the wheel centre; reset then drops both, so each
        // rotation applies to one drawing only.
        colorRingMatrix.preTranslate(colorRingBtnPoint.x, colorRingBtnPoint.y);
        canvas.drawBitmap(colorRingBtnBitmap, colorRingMatrix, null);
        colorRingMatrix.reset();
    }

    /**
     * The white disc is about 5% larger than the wheel (0.408 against 0.387 of the shorter side),
     * so under the wheel it shows as a thin white rim.
     */
    private void drawWhiteWheel(Canvas canvas) {
        whiteWheelPaint.setColor(Color.WHITE);
        canvas.drawCircle(centerWheelX, centerWheelY, whiteWheelRadius, whiteWheelPaint);
    }

    private void drawMarker(Canvas canvas) {
        float markerWidth = markerBitmap.getWidth();
        float markerHeight = markerBitmap.getHeight();
        Log.d("colorpicker", "drawMarker: markerWidth:" + markerWidth + " markerHeight:" + markerHeight);
        float left = markerPoint.x - markerWidth / 2;
        float top = markerPoint.y - markerHeight + markerHeight * 1 / 10;
        RectF rectF = new RectF(left, top, left + markerWidth, top + markerHeight);
        // The radius comes from the bitmap width, e.g. 60 pixels gives 60 / 4 + 5 = 20;
        // updateRingSelector also uses it as the width of the rim band.
        markerRadius = (float) markerWidth / 4 + 5;
        markerPaint.setColor(currentColor);
        canvas.drawCircle(markerPoint.x, markerPoint.y, markerRadius, markerPaint);
        // The stroke is drawn after the fill so the white outline sits on top.
        canvas.drawCircle(markerPoint.x, markerPoint.y, markerRadius, markerStrokePaint);
    }


    private Rect mColorWheelRect;//色轮矩形范围
    private Rect mColorRingRect;//圆环的矩形范围

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.d("colorpicker", "onSizeChanged: width:" + w + " height:" + h);
        centerX = w / 2;
        centerY = h / 2;
        int mTemporaryRadius = 0;
        // The shorter side is used so the wheel and ring fit both dimensions.
        if (h < w) {
            mTemporaryRadius = h;
        } else {
            mTemporaryRadius = w;
        }
        colorWheelRadius = (int) (mTemporaryRadius * RADIUS_WIDTH_RATIO);
        whiteWheelRadius = (int) (mTemporaryRadius * RADIUS_WIDTH_WHITE_RATIO);
        colorRingRadius = (int) (mTemporaryRadius * RADIUS_WIDTH_COLOR_RING_RATIO);
        // Example: with height 1200 and ring radius 549, centerY 600 becomes 600 − (600 − 549) / 2
        // = 600 − 25 = 575.
        centerY = centerY - (centerY - colorRingRadius) / 2;

        ringWidth = 40;
        colorRingPaint.setStrokeWidth(ringWidth);

        //设置色轮的范围居中对齐
        mColorWheelRect = new Rect(centerX - colorWheelRadius,
                centerY - colorWheelRadius,
                centerX + colorWheelRadius,
                centerY + colorWheelRadius);

        //设置圆环的范围居中对齐
        mColorRingRect = new Rect(centerX - colorRingRadius - ringWidth / 2,
                centerY - colorRingRadius - ringWidth / 2,
                centerX + colorRingRadius + ringWidth / 2,
                centerWheelY + colorRingRadius + ringWidth / 2);

        // The bitmap is just big enough for the wheel; drawn at the rectangle's top-left, its
        // centre lands on (centerX, centerY).
        h = colorWheelRadius * 2;
        w = colorWheelRadius * 2;
        colorWheelBitmap = createColorWheelBitmap(w, h);
//       色环的中心点的就是色轮的中心点
        centerWheelX = mColorWheelRect.left + colorWheelRadius;
        centerWheelY = mColorWheelRect.top + colorWheelRadius;
        // The marker starts at the center of the wheel
        markerPoint.x = centerWheelX;
        markerPoint.y = centerWheelY;
    }

    /**
     * Builds the same gradient as the wheel but draws it with the stroke-style ring paint, giving
     * a ring ringWidth wide at colorRingRadius.
     */
    private Bitmap createColorRingBitmap(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int mColorWheelStandards = 13;
        int mColorWheelRotationAngle = 30;
        int[] b = new int[mColorWheelStandards];
        //生成色轮渐变颜色
        float[] hsv = new float[]{0, 1, 1};
        for (int i = 0; i < b.length; i++) {
            // Hues fall in 30-degree steps: i = 0 gives 360, i = 1 gives 330, i = 3 gives 270, and
            // i = 12 comes back to 360.
            hsv[0] = 360 - ((i * mColorWheelRotationAngle) % 360);
            b[i] = Color.HSVToColor(hsv);
        }
        // Making the last stop equal the first closes the sweep without a seam at 0 degrees.
        b[mColorWheelStandards - 1] = b[0];

        SweepGradient sweepGradient = new SweepGradient(w / 2, h / 2, b, null);

        RadialGradient radialGradient = new RadialGradient(w / 2, h / 2, colorRingRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);
        colorRingPaint.setShader(composeShader);

        Canvas canvas = new Canvas(bitmap);

        canvas.drawCircle(w / 2, h / 2, colorRingRadius, colorRingPaint);
        return bitmap;
    }

    /**
     * 绘制色轮bitmap
     */
    private Bitmap createColorWheelBitmap(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int mColorWheelStandards = 13;
        int mColorWheelRotationAngle = 30;
        int[] b = new int[mColorWheelStandards];
        //生成色轮渐变颜色
        float[] hsv = new float[]{0, 1, 1};
        for (int i = 0; i < b.length; i++) {
            hsv[0] = 360 - ((i * mColorWheelRotationAngle) % 360);
            b[i] = Color.HSVToColor(hsv);
        }
        b[mColorWheelStandards - 1] = b[0];

        SweepGradient sweepGradient = new SweepGradient(w / 2, h / 2, b, null);

        RadialGradient radialGradient = new RadialGradient(w / 2, h / 2, colorWheelRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);
        colorWheelPaint.setShader(composeShader);

        Canvas canvas = new Canvas(bitmap);

        canvas.drawCircle(w / 2, h / 2, colorWheelRadius, colorWheelPaint);
        // markerPoint and the wheel centre still hold their values from before this resize here,
        // because onSizeChanged sets them only after this call returns.
        currentColor = getColorAtPoint(markerPoint.x, markerPoint.y);
        return bitmap;
    }

    /**
     * Handle touch event to pic color
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewGroup parent = (ViewGroup) this.getParent();
        // Keeps a parent, such as a scrolling container, from taking over the drag.
        parent.requestDisallowInterceptTouchEvent(true);
        int actionId = event.getActionMasked();
        switch (actionId) {
            case MotionEvent.ACTION_DOWN:
                //开始拖动 记录起始颜色
                colorTmp = currentColor;
                downPointF.x = event.getX();
                downPointF.y = event.getY();
                // fall through
            case MotionEvent.ACTION_MOVE:
                update(event);
                // colorTmp stays fixed during the drag, so once the colour leaves its start value
                // each later MOVE notifies, while moves back to the start value do not.
                if (colorTmp != currentColor) {
                    onColorPickerChanger();
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release the stop callback fires only when the colour differs from the one at
                // ACTION_DOWN.
                if (colorTmp != currentColor) {
                    onStopColorPickerChanger();
                }
                restartDraw();
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
        // Returning true for DOWN and MOVE keeps the later MOVE and UP events coming to this view.
        return true;
    }

    private void update(MotionEvent event) {
        updateSelector(event.getX(), event.getY());
    }

    /**
     * Screen y grows downward, so atan2(dy, −dx) in degrees plus 180 gives right 360, up 90, left
     * 180 and down 270. Saturation is the distance divided by the radius, clamped to 0–1; with
     * radius 387, a point 193.5 pixels straight above the centre gives HSV (90, 0.5, 1).
     */
    private int getColorAtPoint(float x, float y) {
        float dx = x - centerWheelX;
        float dy = y - centerWheelY;
        double r = Math.sqrt(dx * dx + dy * dy);
        float[] hsv = new float[]{0.0f, 0.0f, 1.0f};
        hsv[0] = (float) (Math.atan2(dy, -dx) / Math.PI * 180) + 180;//+180 是为了和预期的色轮的颜色值匹配
        hsv[1] = Math.max(0.0f, Math.min(1.0f, (float) (r / colorWheelRadius)));
        return Color.HSVToColor(hsv);
    }

    /**
     * @return [色相H（Hue），饱和度S（Saturation），明度V （Value）]
     */
    private float[] getHSVColorAtPoint(float x, float y) {
        float dx = x - centerWheelX;
        float dy = y - centerWheelY;
        double r = Math.sqrt(dx * dx + dy * dy);
        float[] hsv = new float[]{0.0f, 0.0f, 1.0f};
        hsv[0] = (float) (Math.atan2(dy, -dx) / Math.PI * 180) + 180;//+180 是为了和预期的色轮的颜色值匹配
        hsv[1] = Math.max(0.0f, Math.min(1.0f, (float) (r / colorWheelRadius)));
        return hsv;
    }

    private void updateSelector(float x, float y) {
        // Get the point that we want marker to stick on edge.
        float dx = x - centerWheelX;
        float dy = y - centerWheelY;
        double r = Math.sqrt(dx * dx + dy * dy);
        float dx1 = markerPoint.x - centerWheelX;
        float dy1 = markerPoint.y - centerWheelY;
        double r1 = Math.sqrt(dx1 * dx1 + dy1 * dy1);
        Log.d("carl", "r:" + r + " colorWheelRadius:" + colorWheelRadius + " r1:" + r1);
        // Touches outside the wheel are pulled to its edge along the same direction; with radius
        // 387, dx = 774 and dy = 0 scale by 0.5 to dx = 387.
        if (r > colorWheelRadius) {
            // Get the vector that MarkerView touch point has related to the center point.
            float scale = (float) (colorWheelRadius / r);
            dx *= scale;
            dy *= scale;
        }
        currentPoint.x = dx + centerWheelX;
        currentPoint.y = dy + centerWheelY;
        // Relocate the MarkerView to the point which on edge of ColorWheelView
        markerPoint.x = currentPoint.x;
        markerPoint.y = currentPoint.y;
        // Uses the raw touch, not the clamped point; the direction is the same and saturation is
        // clamped to 1, so the colour matches.
        currentColor = getColorAtPoint(x, y);
        invalidate();
    }

    /**
     * Acts only when the gesture began strictly within markerRadius of the rim; radius 387 with
     * markerRadius 20 requires a start distance between 367 and 407. The current point is turned
     * into hue and saturation and back into a position, so touches outside the wheel land on its
     * edge.
     */
    private void updateRingSelector(float x, float y) {
        // Get the point that we want marker to stick on edge.
        float dx = downPointF.x - centerWheelX;
        float dy = downPointF.y - centerWheelY;
        double r = Math.sqrt(dx * dx + dy * dy);
        Log.d("carl", "colorWheelRadius:" + colorWheelRadius + " markerRadius:" + markerRadius + " r:" + r);

        if (r < colorWheelRadius + markerRadius && r > colorWheelRadius - markerRadius) {
            currentColor = getColorAtPoint(x, y);

            float[] hsvColorAtPoint = getHSVColorAtPoint(x, y);
            float h = hsvColorAtPoint[0];//色相
            float s = hsvColorAtPoint[1];//饱和度
            //转换出要绘制点相对图的位置
            float r2 = colorWheelRadius * s;
            // The hue is negated because y grows downward: hue 90 gives cos 0 and sin −1, straight
            // above the centre, matching getColorAtPoint.
            double angle = (float) Math.toRadians(-h);
            double x1 = centerWheelX + Math.cos(angle) * r2;
            double y1 = centerWheelY + Math.sin(angle) * r2;

            //绘制小圆点的位置
            markerPoint.x = (float) x1;
            markerPoint.y = (float) y1;

            invalidate();
        }
    }

    /**
     * Compute rotation angle between (X1, Y1) and (X2, Y2).
     *
     * @param X1 Initial point X-Coordinate.
     * @param Y1 Initial point Y-Coordinate.
     * @param X2 End point X-Coordinate.
     * @param Y2 End point Y-Coordinate.
     *
     * @return angle between (X1, Y1) and (X2, Y2)
     */
    public static int getRotationBetweenLines(float X1, float Y1, float X2, float Y2) {

        double m1, m2;

        // The numerator Y1 − Y1 is zero, so for nonzero X1 this slope is 0, mR becomes |m2| and
        // atan gives the acute angle to the horizontal.
        m1 = (double) (Y1 - Y1) / (2 * X1 - X1); // slope m1 of the reference line

        m2 = (double) (Y2 - Y1) / (X2 - X1); // slope m2 of the line to (X2, Y2)
        double mR = (Math.abs(m1 - m2) / (1 + m1 * m2));
        double winkelRad = Math.atan(mR); // angle in radians
        double winkelDeg = (winkelRad / Math.PI * 180); // angle in degrees

        // down right
        if (X2 > X1 && Y2 < Y1) {
            // The branches turn that acute angle into a clockwise angle from straight up on
            // screen: up 0, right 90, down 180, left 270. For (0,0) to (1,1), the slope is 1,
            // giving 45 degrees, and this lower-right case returns 90 + 45 = 135.
            winkelDeg = 90 - winkelDeg;
        }
        // down left
        else if (X2 > X1 && Y2 > Y1) {
            winkelDeg = 90 + winkelDeg;
        }
        // top left
        else if (X2 < X1 && Y2 > Y1) {
            winkelDeg = 270 - winkelDeg;
        }
        // top right
        else if (X2 < X1 && Y2 < Y1) {
            winkelDeg = 270 + winkelDeg;
        }
        // top
        else if (X2 == X1 && Y2 < Y1) {
            winkelDeg = 0;
        }
        // down
        else if (X2 == X1 && Y2 > Y1) {
            winkelDeg = 180;
        } else {
            // A point on the same row as (X1, Y1), or the same point, reaches this branch and
            // yields 0; every result is truncated to int.
            winkelDeg = 0;
        }
        return (int) winkelDeg;
    }

    private void onColorPickerChanger() {
        if (onColorPickerChangerListener != null) {
            // Channels are taken by masking and shifting; 0xFF336699 gives 51, 102 and 153, and
            // alpha is not passed.
            onColorPickerChangerListener.onColorPickerChanger(currentColor, (currentColor & 0xff0000) >> 16, (currentColor & 0xff00) >> 8, (currentColor & 0xff));
        }
    }

    private void onStopColorPickerChanger() {
        if (onColorPickerChangerListener != null) {
            // Same channel split as onColorPickerChanger, sent from ACTION_UP.
            onColorPickerChangerListener.onStopColorPickerChanger(currentColor, (currentColor & 0xff0000) >> 16, (currentColor & 0xff00) >> 8, (currentColor & 0xff));
        }
    }

    /**
     * Hue sets the angle and saturation the distance from the wheel centre. The input's brightness
     * is dropped, because currentColor is recomputed from the marker position: 0xFF800000 (hue 0,
     * saturation 1, value 0.5) lands on the right edge and reads back as 0xFFFF0000.
     */
    public void setColor(int color) {
        float[] hsv = {0, 0, 1};
        //Color RGB -> HSV
        Color.colorToHSV(color, hsv);
        isDrawSpreadCircle = false;

        float r = (float) Math.toRadians(-hsv[0]);
        float dist = hsv[1] * colorWheelRadius;
        float x = (float) (centerWheelX + (dist * Math.cos(r)));
        float y = (float) (centerWheelY + (dist * Math.sin(r)));
        markerPoint.x = x;
        markerPoint.y = y;


        currentColor = getColorAtPoint(markerPoint.x, markerPoint.y);
        int rotationBetweenLines = getRotationBetweenLines(centerWheelX, centerWheelY, markerPoint.x, markerPoint.y);
        // preRotate adds to any rotation already in the matrix; only drawColorRingBtn resets it.
        colorRingMatrix.preRotate(rotationBetweenLines, centerWheelX, centerWheelY);
        invalidate();
        // Unlike the float[] overload, this one notifies the listener.
        onColorPickerChanger();
    }

    /**
     * Needs at least two elements, hue then saturation; hsv[2] is ignored and no callback fires.
     */
    public void setColor(float[] hsv) {
        //Rotation angle at point
        float r = (float) Math.toRadians(-hsv[0]);
        //Distance radius to the point
        float dist = hsv[1] * colorWheelRadius;

        float x = (float) (centerWheelX + (dist * Math.cos(r)));
        float y = (float) (centerWheelY + (dist * Math.sin(r)));
        isDrawSpreadCircle = false;

        markerPoint.x = x;
        markerPoint.y = y;
        currentColor = getColorAtPoint(markerPoint.x, markerPoint.y);
        int rotationBetweenLines = getRotationBetweenLines(centerWheelX, centerWheelY, markerPoint.x, markerPoint.y);
        colorRingMatrix.preRotate(rotationBetweenLines, centerWheelX, centerWheelY);
        invalidate();

    }

    public int getColor() {
        return currentColor;
    }

    public int[] getColorRGB() {
        int[] rgb = new int[3];
        // Each channel is 0–255, in red, green, blue order.
        rgb[0] = (currentColor & 0xff0000) >> 16;
        rgb[1] = (currentColor & 0xff00) >> 8;
        rgb[2] = (currentColor & 0xff);
        return rgb;
    }

    public void setOnColorPickerChangerListener(OnColorPickerChangerListener onColorPickerChangerListener) {
        // Holds one listener, replacing any earlier one; null turns the callbacks off, since both
        // callers check for it.
        this.onColorPickerChangerListener = onColorPickerChangerListener;
    }

    /**
     * The first callback fires during drags and from setColor(int); the second fires on release
     * when the colour differs from the one at the start of the touch.
     */
    public interface OnColorPickerChangerListener {

        void onColorPickerChanger(int pickerColor, int pickerR, int pickerG, int pickerB);

        void onStopColorPickerChanger(int pickerColor, int pickerR, int pickerG, int pickerB);
    }

}
