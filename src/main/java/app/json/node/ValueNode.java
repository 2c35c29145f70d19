/*
 * Base for scalar nodes that adds typed output. The type prefix is built from the token each
 * subclass reports through getJsonToken, then serialize writes the plain value, then the suffix
 * closes the type wrapper. The prefix, value, suffix order is what makes the wrapper enclose the
 * value.
 */
package app.json.node;

import app.json.core.JsonGenerator;
import app.json.core.JsonToken;
import app.json.databind.SerializerProvider;
import app.json.type.WritableTypeId;
import app.json.typeser.TypeSerializer;

/**
 * Intermediate base class for scalar (non-container) value nodes.
 */
public abstract class ValueNode extends BaseJsonNode
{
    private static final long serialVersionUID = 1L;

    @Override
    public final void serializeWithType(JsonGenerator g, SerializerProvider provider, TypeSerializer typeSer) {
        WritableTypeId typeIdDef = typeSer.writeTypePrefix(g,
                typeSer.typeId(getJsonToken(), this));
        serialize(g, provider);
        typeSer.writeTypeSuffix(g, typeIdDef);
    }

    public abstract JsonToken getJsonToken();
}
