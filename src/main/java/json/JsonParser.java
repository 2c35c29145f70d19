/*
 * Wraps one Gson instance and hands every call straight to it: the Class forms read plain types,
 * the Type forms read generic ones such as a list of entities, and the two toJson forms write any
 * object.
 */
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's JSON reader and writer, on Gson.
 */
public final class JsonParser {

    /**
     * One instance is shared by all methods; Gson keeps no per-call state, so it needs no
     * re-creation.
     */
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * Null text gives null; text that does not fit the target type throws Gson's
     * JsonSyntaxException.
     */
    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T parse(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T parseObject(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T parseJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T parseList(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T fromJsonType(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T fromJsonByType(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T fromJsonWithType(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public String toJsonString(Object src) {
        return gson.toJson(src);
    }
}
