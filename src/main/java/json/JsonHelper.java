package json;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a line of JSON text into an org.json object (an empty object when it is not JSON). */
public final class JsonHelper {

    private JsonHelper() {
    }

    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
