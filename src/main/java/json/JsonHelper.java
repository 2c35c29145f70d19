package json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a line of JSON text into an object whose getters do not throw: a missing or mistyped value
 * reads as 0 / "" (an empty object when the text is not JSON).
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    public static Obj parse(String text) {
        try {
            return new Obj(text == null ? "{}" : text);
        } catch (JSONException e) {
            return new Obj();
        }
    }

    /** An org.json object whose getInt/getString/getLong/getBoolean give defaults instead of throwing. */
    public static final class Obj extends JSONObject {
        Obj() {
            super();
        }

        Obj(String text) throws JSONException {
            super(text);
        }

        @Override
        public int getInt(String name) {
            return optInt(name);
        }

        @Override
        public long getLong(String name) {
            return optLong(name);
        }

        @Override
        public String getString(String name) {
            return optString(name);
        }

        @Override
        public boolean getBoolean(String name) {
            return optBoolean(name);
        }
    }
}
