/* Stand-in for EasyPhotos' SelectCallback (com.huantansheng.easyphotos.callback, 3.0.x), which no
 * registry serves. */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    /** Called on the main thread with the confirmed photos. */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);
}
