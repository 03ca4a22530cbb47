/*
 * Turns each pixel black or white on the GPU by comparing its weighted-RGB luminance with a
 * threshold uniform. The constructor stores the threshold, onInit looks up the uniform in the
 * linked program, and onInitialized pushes the stored value. Later setThreshold calls update both
 * the field and the uniform.
 */
package com.hc.juniu.tool.gpuimage;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Black-and-white filter: pixels whose luminance is at or above the threshold turn white, the
 * rest black (alpha is kept).
 */
public class GPUImageLuminanceThresholdFilter extends GPUImageFilter {
    /**
     * The weights sum to 1, so luminance spans 0..1, and step gives 1.0 when luminance is at least
     * the threshold: with 0.5, a grey of exactly 0.5 turns white.
     */
    public static final String LUMINANCE_THRESHOLD_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float threshold;\n"
            + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main()\n"
            + "{\n"
            + "    highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    highp float luminance = dot(textureColor.rgb, W);\n"
            + "    highp float thresholdResult = step(threshold, luminance);\n"
            + "    gl_FragColor = vec4(vec3(thresholdResult), textureColor.w);\n"
            + "}";

    /**
     * Holds a valid uniform location only after onInit has run.
     */
    private int mThresholdLocation;
    private float mThreshold;

    public GPUImageLuminanceThresholdFilter() {
        this(0.5f);
    }

    /** @param threshold luminance cut-off in 0..1 */
    public GPUImageLuminanceThresholdFilter(float threshold) {
        super(NO_FILTER_VERTEX_SHADER, LUMINANCE_THRESHOLD_FRAGMENT_SHADER);
        mThreshold = threshold;
    }

    @Override
    public void onInit() {
        super.onInit();
        mThresholdLocation = GLES20.glGetUniformLocation(getProgram(), "threshold");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setThreshold(mThreshold);
    }

    public void setThreshold(float threshold) {
        mThreshold = threshold;
        setFloat(mThresholdLocation, threshold);
    }
}
