package app.errors.mapping;

import java.util.Collection;

import json.TokenLocation;
import json.TokenReader;

/**
 * Property exception that carries the known property ids as a collection.
 */
public final class CollectionPropertyException extends PropertyException
{
    private static final long serialVersionUID = 1L;

    public static final int CODE = 0;

    /**
     * Accepts any Collection and stores it as given, so later changes to it show in the message
     * until the suffix is first built.
     */
    public CollectionPropertyException(TokenReader ctxt, String message, TokenLocation loc,
            Collection<Object> propertyIds) {
        super(ctxt, message, loc,propertyIds);
    }

}
