package app.errors.mapping;

import java.util.ArrayList;

import json.TokenLocation;
import json.TokenReader;

/**
 * Property exception that carries the known property ids as a list.
 */
public final class ListPropertyException extends PropertyException
{
    private static final long serialVersionUID = 1L;

    public static final int CODE = 0;

    /**
     * Takes an ArrayList of property ids; PropertyException stores it as given, without copying
     * it.
     */
    public ListPropertyException(TokenReader ctxt, String message, TokenLocation loc,
                                      ArrayList<Object> propertyIds) {
        super(ctxt, message, loc,propertyIds);
    }
}
