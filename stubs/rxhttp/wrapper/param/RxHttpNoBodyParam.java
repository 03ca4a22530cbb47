/* Stand-in for RxHttp 2.x's generated RxHttpNoBodyParam (rxhttp.wrapper.param), which no registry
 * serves: a GET, here used to download images. */
package rxhttp.wrapper.param;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;

public class RxHttpNoBodyParam extends RxHttp {

    RxHttpNoBodyParam(String url) {
        super(url, "GET");
    }

    /** The request then runs on the subscribing thread instead of Schedulers.io(). */
    public RxHttpNoBodyParam subscribeOnCurrent() {
        onCurrentThread = true;
        return this;
    }

    public Observable<Bitmap> asBitmap() {
        return execute(response -> {
            if (!response.isSuccessful()) {
                throw new HttpStatusCodeException(response);
            }
            Bitmap bitmap;
            try (InputStream in = response.body().byteStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("RxHttp: not an image: " + response.request().url());
            }
            return bitmap;
        });
    }

    @Override
    RequestBody buildBody() {
        return null;
    }
}
