/*
 * Keeps the picture size, flash model and sound switch, and stores the whole object as one Gson
 * JSON string under the key camera_cache. getCache reads that string back, and each save method
 * sets one field and then rewrites the full JSON from this instance's current values.
 */
package com.hc.juniu.camera.model.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hc.juniu.camera.model.CameraFlashModel;
import com.hc.juniu.camera.type.CameraFlashEnum;
import com.hc.juniu.tool.SPUtils;
import com.hc.mylibrary.easynavigation.view.cameraview.base.Size;

/**
 * 相机设置缓存，以JSON形式保存在SP中
 */
public class CameraCacheModel {
    private Size picSize;
    private CameraFlashModel flashModel = new CameraFlashModel(CameraFlashEnum.FLASH_OFF);
    private boolean isSound = true;

    /**
     * An empty or missing string gives defaults: flash off, sound on and no picture size.
     */
    public static CameraCacheModel getCache(){
        String json = SPUtils.get("camera_cache", "");
        if(TextUtils.isEmpty(json)){
            return new CameraCacheModel();
        }else {
            return new Gson().fromJson(json,CameraCacheModel.class);
        }
    }

    public CameraFlashModel getFlashModel() {
        return flashModel;
    }

    public Size getPicSize() {
        return picSize;
    }

    public boolean isSound() {
        return isSound;
    }

    public void saveFlashModel(CameraFlashModel flashModel){
        this.flashModel = flashModel;
        SPUtils.put("camera_cache",new Gson().toJson(this));
    }

    public void savePicSize(Size size){
        this.picSize = size;
        SPUtils.put("camera_cache",new Gson().toJson(this));
    }

    public void saveSound(boolean isSound){
        this.isSound = isSound;
        SPUtils.put("camera_cache",new Gson().toJson(this));
    }

    /**
     * Removes only the stored key, so this instance keeps its values and any later save writes
     * them back.
     */
    public void clear(Context context){
        SPUtils.remove(context,"camera_cache");
    }
}
