/* Stand-in for RxHttp 2.x's generated RxHttpJsonParam (rxhttp.wrapper.param), which no registry
 * serves: a POST whose body is the added keys as one JSON object (values serialized by Gson). */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RxHttpJsonParam extends RxHttp {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final Map<String, Object> params = new LinkedHashMap<>();

    RxHttpJsonParam(String url) {
        super(url, "POST");
    }

    public RxHttpJsonParam add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    RequestBody buildBody() {
        return RequestBody.create(GSON.toJson(params), JSON);
    }
}
