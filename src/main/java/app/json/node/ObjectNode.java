/*
 * Holds a JSON object as an insertion-ordered map from field names to child nodes and writes it
 * through a generator. serialize and serializeWithType read two switches from the provider: empty
 * arrays are dropped when writing empty arrays is disabled, and null nodes are dropped when
 * writing null properties is disabled. If either switch is set, output goes through
 * serializeFiltered; otherwise every entry is written in map order. put replaces a Java null with
 * the shared null node, so values added through it can always be serialized. Equality and hash
 * code both come from the map alone.
 */
package app.json.node;

import app.json.config.JsonNodeFeature;
import app.json.core.JsonGenerator;
import app.json.core.JsonToken;
import app.json.databind.JsonNode;
import app.json.databind.JsonSerializable;
import app.json.databind.SerializationFeature;
import app.json.databind.SerializerProvider;
import app.json.type.WritableTypeId;
import app.json.typeser.TypeSerializer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Node implementation for JSON Objects.
 */
public final class ObjectNode extends Context2<ObjectNode>
{
    private static final long serialVersionUID = 1L;

    /**
     * Keys are field names and values are child nodes. The map is raw, so the loops below cast
     * each key to String and each value to a node. Insertion order fixes the field order in the
     * output.
     */
    public final LinkedHashMap children;

    public ObjectNode(JsonNodeFactory nc)
    {
        super(nc);
        children = new LinkedHashMap<>();
    }

    @Override
    public final void serialize(JsonGenerator g, SerializerProvider provider) {
        // With no provider the switches cannot be read, so every field is written unfiltered below
        // and each child receives a null provider.
        if (provider != null) {
            boolean trimEmptyArray = !provider.isEnabled(
                  SerializationFeature.WRITE_EMPTY_JSON_ARRAYS);
            boolean skipNulls = !JsonNodeFeature.WRITE_NULL_PROPERTIES.enabledIn(
                  provider.config.datatypeFeatures.enabledBits);
            // Example: if empty arrays are allowed but null properties are not, trimEmptyArray is
            // false and skipNulls is true. This branch then runs and skips only the null-node
            // fields.
            if (trimEmptyArray || skipNulls) {
                g.writeStartObject(this);
                serializeFiltered(g, provider, trimEmptyArray, skipNulls);
                g.writeEndObject();
                return;
            }
        }
        g.writeStartObject(this);
        for (Map.Entry en : (Set<Map.Entry>) children.entrySet()) {
            JsonSerializable value = (JsonNode) en.getValue();
            g.writeFieldName((String) en.getKey());
            value.serialize(g, provider);
        }
        g.writeEndObject();
    }

    @Override
    public final void serializeWithType(JsonGenerator g, SerializerProvider provider, TypeSerializer typeSer) {
        // Both switches start false, so a null provider writes every field.
        boolean trimEmptyArray = false;
        boolean skipNulls = false;
        if (provider != null) {
            trimEmptyArray = !provider.isEnabled(
                  SerializationFeature.WRITE_EMPTY_JSON_ARRAYS);
            skipNulls = !JsonNodeFeature.WRITE_NULL_PROPERTIES.enabledIn(
                  provider.config.datatypeFeatures.enabledBits);
        }
        // The type prefix is built for START_OBJECT and opens the object itself. That is why no
        // writeStartObject or writeEndObject call appears here; the suffix written last closes it.
        WritableTypeId typeIdDef = typeSer.writeTypePrefix(g,
                typeSer.typeId(JsonToken.START_OBJECT, this));

        if (trimEmptyArray || skipNulls) {
            serializeFiltered(g, provider, trimEmptyArray, skipNulls);
        } else {
            for (Map.Entry en : (Set<Map.Entry>) children.entrySet()) {
                JsonSerializable value = (JsonNode) en.getValue();
                g.writeFieldName((String) en.getKey());
                value.serialize(g, provider);
            }
        }
        typeSer.writeTypeSuffix(g, typeIdDef);
    }

    @Override
    public final Iterator<JsonNode> elements()
    {
        // The iterators below come straight from the map, so they follow insertion order.
        return children.values().iterator();
    }

    @Override
    public final Iterator<Map.Entry<String,JsonNode>> fields() {
        return children.entrySet().iterator();
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o instanceof ObjectNode) {
            ObjectNode other = (ObjectNode) o;
            // Map equality needs the same keys with equal values per key and ignores insertion
            // order, so {"a":1,"b":2} equals {"b":2,"a":1}.
            return children.equals(other.children);
        }
        return false;
    }

    /**
     * Sets the value of a field, storing a null node in place of {@code null};
     * returns the previous value.
     */
    public final JsonNode put(String fieldName, JsonNode value)
    {
        if (value == null) {
            value = NullNode.instance;
        }
        return (JsonNode) children.put(fieldName, value);
    }

    /**
     * Writes only the fields, not the braces; callers open and close the object around it. An
     * array child is skipped only when trimEmptyArray is set and the array has no elements, so
     * {"a":[],"b":[1]} is written as {"b":[1]}.
     */
    public final void serializeFiltered(JsonGenerator gen, SerializerProvider provider,
            boolean trimEmptyArray, boolean skipNulls) {
        for (Map.Entry en : (Set<Map.Entry>) children.entrySet()) {
            BaseJsonNode value = (BaseJsonNode) en.getValue();
            if (trimEmptyArray && value instanceof ArrayNode) {
                ArrayNode arr = (ArrayNode) value;
                if (arr.isEmpty()) {
                    continue;
                }
            }
            if (skipNulls && value.getNodeType() == 5) { // 5: null node
                continue;
            }
            gen.writeFieldName((String) en.getKey());
            value.serialize(gen, provider);
        }
    }
    /**
     * Hashes the same map that equals compares, so equal nodes get equal hash codes.
     */
    @Override
    public final int hashCode() { return children.hashCode(); }

    @Override
    public final boolean isEmpty() { return children.isEmpty(); }

    @Override
    public final int size() { return children.size(); }

    @Override
    public final int getNodeType()  {
        return 7;
    }
}
