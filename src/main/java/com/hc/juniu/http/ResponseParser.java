package com.hc.juniu.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.param.RxHttp;

/**
 * Reads the server envelope {"code": int, "msg": String, "data": ...}. Code 200 gives data in the
 * requested type; any other code fails with an {@link ApiException}.
 */
public class ResponseParser implements RxHttp.Parser {
    public static final int CODE_OK = 200;

    private final Gson gson = new Gson();

    @Override
    public Object onParse(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        // The body can be read only once, so its text is kept for the messages thrown below.
        String text = body == null ? "" : body.string();
        JsonObject envelope;
        try {
            envelope = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            // A body that is not JSON on an error status reports the HTTP status rather than a
            // parse failure.
            if (!response.isSuccessful()) {
                throw new RxHttp.HttpStatusCodeException(response);
            }
            throw new JsonParseException("Not a response envelope: " + text, e);
        }
        JsonElement codeElement = envelope.get("code");
        if (codeElement == null || codeElement.isJsonNull()) {
            throw new JsonParseException("No code in response: " + text);
        }
        int code = codeElement.getAsInt();
        JsonElement msgElement = envelope.get("msg");
        // A missing or null msg becomes an empty string, so msg is never null below.
        String msg = msgElement == null || msgElement.isJsonNull() ? "" : msgElement.getAsString();
        if (code != CODE_OK) {
            throw new ApiException(code, msg);
        }
        JsonElement data = envelope.get("data");
        // A JSON null data is handled exactly like a missing one.
        if (data != null && data.isJsonNull()) {
            data = null;
        }
        if (type == String.class) {
            // A string request gets the data as text: a JSON object or array as its JSON text.
            if (data == null) {
                // With no data, a string request gets the message instead.
                return msg;
            }
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        if (data == null) {
            // No data: an empty list or an empty object, so the success callback still runs.
            boolean isList = List.class.isAssignableFrom(TypeToken.get(type).getRawType());
            return gson.fromJson(isList ? "[]" : "{}", type);
        }
        return gson.fromJson(data, type);
    }
}
