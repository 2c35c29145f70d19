/*
 * Static null checks for contexts, activities and similar references: every generic method returns
 * the very object it is given, and throws NullPointerException with the message "context is null"
 * when given null, so callers can check and use a value in one expression. The only other method
 * appends to a report text and sends it as a log before returning the activity.
 */
package app.util;

/**
 * Checks and hands back the Context or Activity that a screen part keeps. The database entries
 * hand back the application that the greenDAO session is opened on
 * (com.privatro.baselib.db.DaoSessions.open(Context)).
 */
public final class ActivityContextHelper {

    /**
     * Private so the class is used only through its static methods.
     */
    private ActivityContextHelper() {
    }

    /**
     * The generic parameter keeps the caller's static type: passing an Activity returns an
     * Activity, with no cast at the call site. The same check and return hold for every generic
     * method below, down to getApplicationContext.
     */
    public static <T> T getContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    /**
     * The check runs before the return, so a null fails here with a fixed message instead of at
     * the caller's later use.
     */
    public static <T> T checkNotNull(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T requireNonNull(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T unwrap(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T resolve(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T requireContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T toContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T resolveContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T unwrapContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T getAppContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T fromActivity(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T getActivity(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T resolveActivity(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    /**
     * Only checks for null and returns its argument; nothing is opened or created here.
     */
    public static <T> T getDatabase(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T openDatabase(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T openDb(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T wrapContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T ensureContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    /**
     * Returns the argument itself, not a new session object; the caller gets back whatever it
     * passed in.
     */
    public static <T> T newDaoSession(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    /**
     * Returns the same reference; no wrapper object is made.
     */
    public static <T> T wrap(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T obtainContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T createDatabase(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T from(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T createDatabaseHelper(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    public static <T> T fromApplication(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    /**
     * Returns its argument as given, not the argument's application context.
     */
    public static <T> T getApplicationContext(T context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        return context;
    }

    /**
     * Appends value to the report text, sends it as a log of the kind binName for the activity,
     * and hands the activity back (for runOnUiThread).
     */
    public static android.app.Activity appendAndReport(StringBuilder text, String value,
                                                       android.app.Activity activity, String binName) {
        // The value is appended before toString, so the report carries the whole accumulated text
        // including it; because the builder is changed in place, later calls with the same builder
        // report all earlier values too. A null text throws NullPointerException here, before
        // anything is reported.
        text.append(value);
        com.privatro.baselib.mgr.UserManage.reportLog(activity, binName, text.toString());
        // Returning the activity lets a caller chain the report into a call on that same activity.
        return activity;
    }
}
