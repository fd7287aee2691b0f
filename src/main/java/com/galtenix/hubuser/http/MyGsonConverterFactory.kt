/*
 * A Retrofit converter factory that shares one Gson. It writes request bodies as JSON and hands
 * each response body, with the adapter for its declared type, to MyGsonResponseBodyConverter.
 */
package com.galtenix.hubuser.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Bodies go out as Gson JSON; answers are read by MyGsonResponseBodyConverter (code 1000 or CodeException).
 */
class MyGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        /**
         * Uses a default Gson, so no custom type adapters or naming policy apply to either
         * direction.
         */
        fun create(): MyGsonConverterFactory = MyGsonConverterFactory(Gson())
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> = MyGsonResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The adapter is looked up once per declared type and reused for every call; the cast only
        // widens it to fit the Any-typed converter.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<Any, RequestBody> { value ->
            @Suppress("UNCHECKED_CAST")
            val json = (adapter as com.google.gson.TypeAdapter<Any>).toJson(value)
            RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)
        }
    }
}
