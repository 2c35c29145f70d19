package app.errors.mapping;

import databind.BindingContext;

/**
 * Mapping exception created from a binding context, using the context's reader.
 */
public final class BackReferenceException extends MappingException
{
    private static final long serialVersionUID = 1L;

    public static final int CODE = 0;

    public BackReferenceException(BindingContext ctxt, String msg)
    {
        // Reads ctxt.reader, so a null ctxt throws NullPointerException here.
        super(ctxt.reader, msg, 0);
    }
}
