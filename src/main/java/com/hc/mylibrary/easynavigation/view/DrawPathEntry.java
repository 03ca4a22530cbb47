package com.hc.mylibrary.easynavigation.view;

import android.graphics.Path;

/**
 * One finished stroke of LinePathView: its path, colour and whether it was drawn with the eraser.
 */
public class DrawPathEntry {
    /**
     * The Path is kept as passed, so later changes to it change this stroke.
     */
    private final Path path;
    private final int paintColor;
    private final boolean eraser;

    public DrawPathEntry(Path path, int paintColor, boolean eraser) {
        this.path = path;
        this.paintColor = paintColor;
        this.eraser = eraser;
    }

    public Path getPath() {
        return path;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public boolean isEraser() {
        return eraser;
    }
}
