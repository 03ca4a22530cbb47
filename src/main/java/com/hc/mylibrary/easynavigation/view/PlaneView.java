/*
 * Draws a spirit-level bubble over a background image and moves it from orientation sensor
 * readings. The host must call onResume to register the listener and onPause to unregister it.
 * onSensorChanged maps tilt to the bubble's top-left corner, keeps it within a circle, and
 * requests a redraw with postInvalidate, which can be called off the UI thread.
 */
package com.hc.mylibrary.easynavigation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

import com.hc.mylibrary.R;

public class PlaneView extends View implements SensorEventListener {
    public Bitmap back;
    public Bitmap bubble;
    /**
     * Top-left corner of the bubble image in view pixels, set by onSensorChanged.
     */
    public float bubbleX, bubbleY;

    // 控制移动的范围，值越小移动距离越大
    private final static int MAX_ANGLE = 10;

    private SensorManager sensorManager;
    private Sensor gyroSensor;

    public PlaneView(Context context, AttributeSet attrs) {
        super(context, attrs);

        back = BitmapFactory.decodeResource(getResources(), R.drawable.level_bg);
        bubble = BitmapFactory.decodeResource(getResources(), R.drawable.level_bubble);

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Can be null on devices without this sensor type, in which case onResume registers
        // nothing.
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    /**
     * 通过该函数绘制图片
     * canvas.drawBitmap(bubble, float left, float top);
     * 将bubble图片绘制在坐标为(bubbleX, bubbleY)的map顶部
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(back, 0, 0, null);
        canvas.drawBitmap(bubble, bubbleX, bubbleY, null);
    }

    /**
     * 实现 SensorEventListener接口的方法之一，用于监测设备感应器发生的改变
     * 该函数会调用很多次，我们只给Y轴和Z轴的旋转作为变量进行编辑
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] acceleration = event.values;
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // For this sensor type values[1] is pitch and values[2] is roll, in degrees; pitch
            // drives the vertical position and roll the horizontal one.
            float Y = acceleration[1];
            float X = acceleration[2];

            // These paddings place the bubble centred on the background when the device is level.
            int paddingX = (back.getWidth() - bubble.getWidth()) / 2;
            int paddingY = (back.getHeight() - bubble.getHeight()) / 2;

            // A tilt of MAX_ANGLE degrees moves the bubble by one full padding. Example: a 400 px
            // background and a 50 px bubble give padding 175, and roll 5 gives 175 + 87 = 262.
            int tempX = paddingX + (int) ((back.getWidth() - bubble.getWidth()) / 2 * X / MAX_ANGLE);
            int tempY = paddingY + (int) ((back.getHeight() - bubble.getHeight()) / 2 * Y / MAX_ANGLE);

            // Math.sqrt()用于开根号
            float radius = (float) Math.sqrt((tempX - (back.getHeight() / 2 - bubble.getHeight() / 2)) * (tempX - (back.getHeight() / 2 - bubble.getHeight() / 2))
                    + (tempY - (back.getHeight() / 2 - bubble.getHeight() / 2)) * (tempY - (back.getHeight() / 2 - bubble.getHeight() / 2)));

            // 如果气泡在圆环内
            if (radius < back.getHeight() / 2 - bubble.getHeight() / 2) {
                // The radius is measured from (R, R) with R = back height / 2 - bubble height / 2;
                // R is both the centre coordinate and the limit, on both axes.
                bubbleX = tempX;
                bubbleY = tempY;
            } else {
                // 从外边判断切点
                bubbleX = (back.getHeight() / 2 - bubble.getHeight() / 2) * (tempX - (back.getHeight() / 2 - bubble.getHeight() / 2)) / radius
                        + (back.getHeight() / 2 - bubble.getHeight() / 2);
                // Outside the circle the offset is scaled by R / radius, which puts the bubble on
                // the circle in the same direction; an offset of 350 with R 175 becomes 175.
                bubbleY = (back.getHeight() / 2 - bubble.getHeight() / 2) * (tempY - (back.getHeight() / 2 - bubble.getHeight() / 2)) / radius
                        + (back.getHeight() / 2 - bubble.getHeight() / 2);
            }

            // 更新View，以便实时绘制新的bubbleX，bubbleY
            postInvalidate();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {


    }

    /**
     * Registers at SENSOR_DELAY_GAME; each call needs a matching onPause so the listener does not
     * stay registered.
     */
    public void onResume() {
        if (sensorManager != null && gyroSensor != null) {
            sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

}
