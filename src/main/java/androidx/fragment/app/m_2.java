package androidx.fragment.app;

import org.greenrobot.greendao.database.Database;

/**
 * Joins the parts of a table statement and runs it; appends a key and value pair to a query
 * string.
 */
public final class m_2 {

    private m_2() {
    }

    public static void f(String a, String b, String c, Database db) {
        db.execSQL(a + b + c);
    }

    public static void h(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
}
