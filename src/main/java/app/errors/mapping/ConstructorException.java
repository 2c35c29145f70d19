package app.errors.mapping;

import databind.DataBindingException;

import json.TokenReader;
import json.TokenWriter;

/**
 * Binding exception created from either a reader or a writer; the extra
 * int argument is not used.
 */
public final class ConstructorException extends DataBindingException
{

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    public ConstructorException(TokenReader ctxt, String message)
    {
        super(ctxt, message);
    }

    public ConstructorException(TokenWriter atParser, String message)
    {
        super(atParser, message);
    }

    /**
     * The code argument is ignored, so this acts like the two-argument reader constructor.
     */
    public ConstructorException(TokenReader ctxt, String message, int code)
    {
        super(ctxt, message);
    }

    /**
     * The code argument is ignored, so this acts like the two-argument writer constructor.
     */
    public ConstructorException(TokenWriter atParser, String message, int code)
    {
        super(atParser, message);
    }
}
