/* Stand-in for EasyPhotos' AlbumBuilder (com.huantansheng.easyphotos.Builder), which no registry
 * serves: collects the settings and starts ui.EasyPhotosActivity. */
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class AlbumBuilder {

    private final Activity activity;
    private final boolean onlyCamera;
    private final boolean showCamera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private int count = 1;
    private int pictureCount = -1;
    private boolean puzzleMenu = true;
    private boolean cleanMenu = true;

    public AlbumBuilder(Activity activity, boolean onlyCamera, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.onlyCamera = onlyCamera;
        this.showCamera = showCamera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /** Photos shown as already ticked when the album opens. */
    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> photos) {
        selectedPaths.clear();
        if (photos != null) {
            for (Photo photo : photos) {
                if (photo != null && photo.path != null) {
                    selectedPaths.add(photo.path);
                }
            }
        }
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Maximum number of pictures; takes precedence over setCount when given. */
    public AlbumBuilder setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
        return this;
    }

    // The stand-in album has no puzzle or clean menu; the flags are only kept.
    public AlbumBuilder setPuzzleMenu(boolean show) {
        this.puzzleMenu = show;
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        this.cleanMenu = show;
        return this;
    }

    /** The result comes back to the activity's onActivityResult under "keyOfEasyPhotosResult". */
    public void start(int requestCode) {
        EasyPhotosActivity.start(activity, buildIntent(), imageEngine, null, requestCode);
    }

    /** The result comes back to the callback when the user confirms; nothing on cancel. */
    public void start(SelectCallback callback) {
        EasyPhotosActivity.start(activity, buildIntent(), imageEngine, callback, -1);
    }

    private Intent buildIntent() {
        int max = pictureCount > 0 ? pictureCount : count;
        Intent intent = new Intent(activity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_ONLY_CAMERA, onlyCamera);
        intent.putExtra(EasyPhotosActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EasyPhotosActivity.EXTRA_MAX_COUNT, Math.max(1, max));
        intent.putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, fileProviderAuthority);
        intent.putStringArrayListExtra(EasyPhotosActivity.EXTRA_SELECTED, new ArrayList<>(selectedPaths));
        return intent;
    }
}
