/*
 * Mapping exception built from a reader and a message, passing a code of zero.
 */
package app.errors.mapping;

import json.TokenReader;

public final class PlainException
        extends MappingException
{
    private static final long serialVersionUID = 1L;

    public PlainException(TokenReader ctxt, String msg) {
        super(ctxt, msg, 0);
    }

}
