package json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object built key by key; toString gives its JSON text.
 */
public final class JsonParams {
    private final JSONObject json = new JSONObject();

    public final JsonParams put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // Only a null key or a non-finite number is refused; such an entry is left out.
        }
        return this;
    }

    public final JsonParams putString(String key, String value) {
        return put(key, value);
    }

    public final JsonParams putNumber(String key, Number value) {
        return put(key, value);
    }

    @Override
    public final String toString() {
        return json.toString();
    }
}
