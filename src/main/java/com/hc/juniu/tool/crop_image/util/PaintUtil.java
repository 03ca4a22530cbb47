package com.hc.juniu.tool.crop_image.util;

import android.content.res.Resources;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Paints of the crop window overlay.
 */
public class PaintUtil {

    /** Outline of the crop window: 2dp translucent white stroke. */
    public static Paint newBorderPaint(Resources resources) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(resources, 2));
        // This is ARGB: alpha 0xAA over white.
        paint.setColor(0xAAFFFFFF);
        return paint;
    }

    /** Rule-of-thirds lines: 1dp faint white stroke. */
    public static Paint newGuidelinePaint(Resources resources) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(resources, 1));
        // A lower alpha than the border, so the guidelines stay fainter.
        paint.setColor(0x80FFFFFF);
        return paint;
    }

    /** Dims the picture outside the window. */
    public static Paint newSurroundingAreaOverlayPaint(Resources resources) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // ARGB with alpha 0xB0: dark, but the picture still shows through.
        paint.setColor(0xB0000000);
        return paint;
    }

    /** Solid white corner marks. */
    public static Paint newCornerPaint(Resources resources) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        return paint;
    }

    /** Opaque black fill that hides everything outside the window. */
    public static Paint blackPaint(Resources resources) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);
        return paint;
    }

    private static float dp(Resources resources, float value) {
        // Converts dp to pixels by screen density. On a density-3 screen, 2dp becomes 6 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
    }
}
