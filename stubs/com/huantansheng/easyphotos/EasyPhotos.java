/* Stand-in for EasyPhotos (com.huantansheng.easyphotos, 3.0.x API), which no registry serves:
 * entry points that open the small album / camera screen in ui.EasyPhotosActivity. */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    /** Album picker; showCamera adds a button that takes a new picture inside the album. */
    public static AlbumBuilder createAlbum(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false, showCamera, imageEngine);
    }

    /** Takes one picture with the system camera and returns it like an album pick. */
    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, true, true, null);
    }
}
