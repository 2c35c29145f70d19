package app.errors.mapping;

import databind.DataBindingException;

import json.TokenReader;

/**
 * Binding exception that wraps an underlying cause.
 */
public final class WrapperException
        extends DataBindingException
{
    /**
     * The cause t goes to DataBindingException together with the message.
     */
    public WrapperException(TokenReader ctxt, String message, Throwable t) {
        super(ctxt, message, t);
    }

}
