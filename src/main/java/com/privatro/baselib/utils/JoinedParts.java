package com.privatro.baselib.utils;

import org.greenrobot.greendao.database.Database;

/**
 * Joins the parts of a table statement and runs it; appends a key and value pair to a query
 * string.
 */
public final class JoinedParts {

    private JoinedParts() {
    }

    public static void execSql(String a, String b, String c, Database db) {
        db.execSQL(a + b + c);
    }

    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
}
