/*
 * Mapping exception that keeps a caller-supplied object in its public value field alongside the
 * reader and message.
 */
package app.errors.mapping;

import json.TokenReader;

public final class ObjectValueException
        extends MappingException
{
    private static final long serialVersionUID = 1L;

    public final Object value;

    public ObjectValueException(TokenReader ctxt, String msg, Object v) {
        super(ctxt, msg);
        value = v;
    }

}
