/*
 * Converts a Retrofit response body into T through a Gson TypeAdapter. The body is read once as
 * text and its "status" field checked: a status of 1 passes the whole JSON to the adapter, while
 * any other status passes only status, msg and code, so failure payloads never reach the full data
 * mapping. The body is closed on every path.
 */
package com.cybelor.aoshopingbs.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

    public class CustomGsonResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        CustomGsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                String json = value.string();
                JSONObject jo = new JSONObject(json);
                // optInt gives 0 when "status" is absent or not numeric, so such a body is treated
                // as a failure.
                int status = jo.optInt("status");
                String msg = jo.optString("msg");
                int code = 0;
                if (jo.has("code"))
                    code = jo.optInt("code");
                // On failure only status, msg and code are kept for parsing
                if (status != 1) {
                    JSONObject failure = new JSONObject();
                    failure.put("status", status);
                    failure.put("msg", msg);
                    failure.put("code", code);
                    return adapter.fromJson(failure.toString());
                }
                return adapter.fromJson(json);
            } catch (Exception e) {
                // Malformed JSON, read errors and adapter errors all surface as an unchecked
                // RuntimeException carrying only the original message.
                throw new RuntimeException(e.getMessage());
            } finally {
                value.close();
            }
        }
    }
