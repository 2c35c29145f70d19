package document;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dictionary of a document: values by key, each a string or a nested object.
 */
public class DictionaryObject extends BaseObject {

    public final Map<NameKey, Object> items = new LinkedHashMap<>();

    /** The string under key, or null when there is none. */
    public String getString(NameKey key) {
        Object value = items.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** The object under the first key, else under the second, or null. */
    public BaseObject getObject(NameKey key, NameKey alternateKey) {
        Object value = items.get(key);
        if (value == null) {
            value = items.get(alternateKey);
        }
        return value instanceof BaseObject ? (BaseObject) value : null;
    }
}
