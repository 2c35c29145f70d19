package app.errors.mapping;

import databind.DataBindingException;

import java.lang.annotation.Annotation;

import json.TokenLocation;
import json.TokenReader;

import reflect.ReflectionUtils;

/**
 * Base class for the mapping exceptions in this package.
 */
public class MappingException extends DataBindingException
{
    /**
     * Passes an explicit location through; the other constructors do not pass one.
     */
    public MappingException(TokenReader ctxt, String msg, TokenLocation loc) {
        super(ctxt, msg, loc);
    }

    public MappingException(TokenReader ctxt, String msg) {
        super(ctxt, msg);
    }

    /**
     * The code argument is not stored; otherwise this matches the two-argument constructor.
     */
    public MappingException(TokenReader ctxt, String msg, int code) {
        super(ctxt, msg);
        // read only; the value is not used
        Annotation[] annotations = ReflectionUtils.ANNOTATIONS;
    }
}
