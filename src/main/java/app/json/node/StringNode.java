package app.json.node;

import app.json.core.JsonGenerator;
import app.json.core.JsonToken;
import app.json.databind.SerializerProvider;

/**
 * String values are quoted in JSON; but otherwise simple value types
 * (compared to "container" types of Object and Array, which may contain
 * values of arbitrary types).
 */
public final class StringNode extends ValueNode
{
    private static final long serialVersionUID = 2L;

    /**
     * Shared instance; the value is final, so reuse cannot change it.
     */
    public static final StringNode EMPTY = new StringNode("");

    public final String value;

    public StringNode(String v){
        value = v;
    }

    @Override
    public final JsonToken getJsonToken() {
        return JsonToken.VALUE_STRING;
    }
    
    @Override
    public final void serialize(JsonGenerator g, SerializerProvider provider) {
        // A null value is written as JSON null, not as an empty string.
        if (value == null) {
            g.writeNull();
        } else {
            g.writeString(value);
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
        
        // Only other string nodes can match; a node of another class is never equal even if its
        // text is the same.
        if (o instanceof StringNode) {
            return ((StringNode) o).value.equals(this.value);
        }
        return false;
    }

    @Override
    public final int hashCode() { return value.hashCode(); }
    
    @Override
    public final int getNodeType() {
        return 9;
    }
}
