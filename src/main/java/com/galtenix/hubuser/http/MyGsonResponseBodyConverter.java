/*
 * Turns a Retrofit response body into a typed object only when the server's JSON envelope reports
 * success. The body is read once into a string, its code and msg fields are checked with org.json,
 * and the same text is then replayed through a Gson reader into the adapter; otherwise a
 * CodeException is thrown.
 */
package com.galtenix.hubuser.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson                gson;
    private final TypeAdapter<T>      adapter;

    MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    @Override
    public T convert(ResponseBody value) throws IOException {
        // A response body can be consumed only once, so its text is kept here and re-read from
        // memory further down.
        String json=value.string();
        JSONObject jsonObject = null;
        // If parsing fails, code stays 0 unless it was read before msg failed, so a body without a
        // readable code is rejected below.
        String msg = null;int code=0;
        try {
            jsonObject = new JSONObject(json);
            code = jsonObject.getInt("code");
            msg = jsonObject.getString("msg");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType contentType = value.contentType();
        // With no declared charset, UTF-8 is used both to encode the string and to decode it
        // again.
        Charset charset = contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
        ByteArrayInputStream bais = new ByteArrayInputStream(json.getBytes(charset));
        Reader reader = new InputStreamReader(bais, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        // Only 1000 counts as success; the body is closed here because status() is skipped.
        if (code != 1000) {
            value.close();
            throw new CodeException(code,msg);
        }
        return status(jsonReader,value);
    }
    private T status(JsonReader jsonReader, ResponseBody value) throws IOException {
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }

}
