package com.hc.juniu.camera.model.extra;

import com.hc.juniu.camera.type.CameraIDModeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the camera hands to the ID template screen as an extra: the ID type picked, the image
 * paths to lay out (cropped to the frame, or picked from the album) and the uncropped originals.
 */
public class CameraExtraModel implements Serializable {

    private CameraIDModeEnum idModeEnum;
    /**
     * Both lists are declared as ArrayList, which is Serializable, so the whole model can travel
     * as an extra.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<String> original = new ArrayList<>();

    public CameraIDModeEnum getIdModeEnum() {
        return idModeEnum;
    }

    public void setIdModeEnum(CameraIDModeEnum idModeEnum) {
        this.idModeEnum = idModeEnum;
    }

    public ArrayList<String> getList() {
        return list;
    }

    /**
     * addPath and addPaths fill only the image list; originals are added through this returned
     * list.
     */
    public ArrayList<String> getOriginal() {
        return original;
    }

    public void addPath(String path) {
        list.add(path);
    }

    public void addPaths(List<String> paths) {
        list.addAll(paths);
    }

    /**
     * Drops the collected paths, both the images and their originals, so capture starts over.
     */
    public void clearPath() {
        list.clear();
        original.clear();
    }
}
