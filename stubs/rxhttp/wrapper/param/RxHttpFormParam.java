/* Stand-in for RxHttp 2.x's generated RxHttpFormParam (rxhttp.wrapper.param), which no registry
 * serves: a POST of form fields, sent as multipart/form-data once a file is added. */
package rxhttp.wrapper.param;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RxHttpFormParam extends RxHttp {

    /** A field: either a text value or a file. Fields keep the order they were added in. */
    private static final class Part {
        final String key;
        final String value;
        final File file;

        Part(String key, String value, File file) {
            this.key = key;
            this.value = value;
            this.file = file;
        }
    }

    private final List<Part> parts = new ArrayList<>();
    private boolean multipart;

    RxHttpFormParam(String url) {
        super(url, "POST");
    }

    /** A null value is sent as an empty field. */
    public RxHttpFormParam add(String key, Object value) {
        parts.add(new Part(key, value == null ? "" : String.valueOf(value), null));
        return this;
    }

    public RxHttpFormParam addFile(String key, File file) {
        parts.add(new Part(key, null, file));
        multipart = true;
        return this;
    }

    /** Each file is sent as its own part under the same key, e.g. "files[]". */
    public RxHttpFormParam addFile(String key, List<? extends File> files) {
        for (File file : files) {
            addFile(key, file);
        }
        return this;
    }

    @Override
    RequestBody buildBody() {
        if (!multipart) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Part part : parts) {
                builder.add(part.key, part.value);
            }
            return builder.build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Part part : parts) {
            if (part.file == null) {
                builder.addFormDataPart(part.key, part.value);
            } else {
                String type = URLConnection.guessContentTypeFromName(part.file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                builder.addFormDataPart(part.key, part.file.getName(),
                        RequestBody.create(part.file, mediaType));
            }
        }
        return builder.build();
    }
}
