/*
 * Static guards that throw NullPointerException or UninitializedPropertyAccessException with a
 * message naming the parameter, expression or property at fault. Every throw passes its exception
 * through trimStackTrace, so the reported trace begins at the caller rather than inside these
 * helpers. Several names just forward to one implementation, so each family gives the same message
 * whichever name is called. areEqual and buildMessage never throw.
 */
package checks;

import java.util.Arrays;

import kotlin.UninitializedPropertyAccessException;

/**
 * Null checks of the kind Kotlin emits for Java callers: non-null parameters and expression
 * values, and lateinit properties read before they were set.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw trimStackTrace(NullChecks.class.getName(), new NullPointerException());
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw trimStackTrace(NullChecks.class.getName(),
                    new NullPointerException("Parameter specified as non-null is null: " + paramName));
        }
    }

    public static void checkParameter(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkExpression(Object value, String expression) {
        if (value == null) {
            throw trimStackTrace(NullChecks.class.getName(),
                    new NullPointerException(expression + " must not be null"));
        }
    }

    public static void checkExpressionValue(Object value, String expression) {
        checkExpression(value, expression);
    }

    /**
     * Null is equal only to null; otherwise the first argument's equals decides, so areEqual(null,
     * "a") is false and areEqual("a", null) is whatever String.equals returns for null, which is
     * false.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitialized(String propertyName) {
        throw trimStackTrace(NullChecks.class.getName(),
                new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized"));
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static void fail(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static String buildMessage(String msg) {
        return msg;
    }

    /** Drops the stack frames of the given class from the top of the throwable's trace. */
    public static <T extends Throwable> T trimStackTrace(String className, T throwable) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int i = 0;
        // Only the leading run of matching frames is dropped: for a trace
        // [NullChecks.checkNotNullParameter, NullChecks.checkParameter, Caller.run, ...] i stops
        // at 2 and the kept trace starts at Caller.run, while a frame of the class further down
        // stays in place.
        while (i < stack.length && className.equals(stack[i].getClassName())) {
            i++;
        }
        throwable.setStackTrace(Arrays.copyOfRange(stack, i, stack.length));
        return throwable;
    }
}
