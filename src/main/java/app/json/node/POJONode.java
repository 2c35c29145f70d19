/*
 * Wraps an arbitrary Java value as a scalar node and writes it through whatever serializer fits. A
 * null value goes to the provider's null handling, a value that can serialize itself does so, and
 * any other value uses the serializer the provider finds for its runtime class. Equality and hash
 * code follow the wrapped value, and two null values count as equal.
 */
package app.json.node;

import app.json.core.JsonGenerator;
import app.json.core.JsonToken;
import app.json.databind.JsonSerializable;
import app.json.databind.SerializerProvider;

/**
 * Value node that contains any (POJO) value "as is".
 * Values are serialized using provider-configured serializers.
 */
public final class POJONode extends ValueNode
{
	private static final long serialVersionUID = 2L;

	public final Object value;
    
    public POJONode(Object v){
        value = v;
    }

    @Override
    public final JsonToken getJsonToken()  {
        return JsonToken.VALUE_EMBEDDED_OBJECT;
    }
    

    @Override
    public final void serialize(JsonGenerator g, SerializerProvider provider) {
        // The null branch and the plain-object branch both call methods on provider, so those two
        // paths need a non-null provider.
        if (value == null) {
            provider.defaultSerializeNull(g);
        } else if (value instanceof JsonSerializable) {
            ((JsonSerializable) value).serialize(g, provider);
        } else {
            // we have no type info to use so:
            provider.findValueSerializer(value.getClass())
                .serialize(g, provider, value);
        }
    }

    /*
    /**********************************************************
    /* Standard methods
    /**********************************************************
     */

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o instanceof POJONode) {
            POJONode other = (POJONode) o;
            if (value == null) {
            	return (other.value == null);
            }
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public final int hashCode() { return (value == null) ? 0 : value.hashCode(); }
    
    @Override
    public final int getNodeType() {
        return 8;
    }
}
