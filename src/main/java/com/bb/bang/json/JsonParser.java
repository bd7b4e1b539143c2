/*
 * Fetches JSON over HTTP and maps it to objects with Gson, and turns objects back into JSON. Each
 * conversion builds a fresh Gson from GsonFactory's defaults, so the default date pattern applies
 * here too. Parse failures are logged and rethrown as JsonParserException, while network errors
 * from HttpClient reach the caller as IOException.
 */
package com.bb.bang.json;

import com.bb.bang.net.HttpClient;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Map;

public class JsonParser {
    /**
     * Uses a GET request and parses the returned body text as cls.
     */
    public static <T> T fetchAndParse(String url, Class<T> cls) throws IOException, JsonParserException {
        String json = HttpClient.getInstance().get(url);
        return fromJson(json, cls);
    }

    /**
     * Sends params through post2 and parses the response text as cls.
     */
    public static <T> T fetchAndParse(String url, Map<String, String> params, Class<T> cls) throws IOException, JsonParserException {
        String json = HttpClient.getInstance().post2(url, params);
        return fromJson(json, cls);
    }

    /**
     * Catching Exception means any Gson failure, including malformed JSON, reaches the caller only
     * as a JsonParserException wrapping the original.
     */
    public static <T> T fromJson(String json, Class<T> clz) throws JsonParserException {
        try {
            GsonBuilder gson = GsonFactory.createGson();
            return gson.create().fromJson(json, clz);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e("解析json数据错误:"+e.getMessage());
            throw new JsonParserException(e);
        }
    }

    public static <T> T fromJson (Reader json, Class<T>clazz) throws JsonParserException{
        try {
            GsonBuilder gson=GsonFactory.createGson();
            return gson.create().fromJson(json,clazz);
        }catch (Exception e){
            com.orhanobut.logger.Logger.e("解析json数据错误:"+e.getMessage());
            throw new JsonParserException(e);
        }
    }

    /**
     * Takes a Type rather than a Class so generic targets can be described; the result is cast to
     * T without a check.
     */
    public static <T>T fromJson(JsonReader reader,Type type) throws JsonParserException{
        try {
            GsonBuilder gson=GsonFactory.createGson();
            return gson.create().fromJson(reader,type);
        }catch (Exception e){
            com.orhanobut.logger.Logger.e("解析json数据错误:"+e.getMessage());
            throw new JsonParserException(e);
        }
    }

    /**
     * Unlike the parsing methods, serialization declares no checked exception and does no logging.
     */
    public static String toJson(Object entity) {
        GsonBuilder gson=GsonFactory.createGson();
        return gson.create().toJson(entity);
    }

}
