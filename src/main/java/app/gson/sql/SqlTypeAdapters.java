/*
 * Probes once, while the class initializes, whether java.sql.Date can be loaded. It then sets
 * either the SQL date types and the three adapter factories, or null for each of them, so callers
 * must check SQL_DATE_AVAILABLE or null before use. The two DateType subclasses let
 * DefaultDateTypeAdapter turn a parsed java.util.Date into a java.sql.Date or a Timestamp by
 * copying its millisecond value.
 */
package app.gson.sql;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Type adapters for classes in java.sql package.
 */
public final class SqlTypeAdapters {

    private static class SqlDateType extends DefaultDateTypeAdapter.DateType {
        private SqlDateType() {
            super(Date.class);
        }

        @Override
        public final java.util.Date deserialize(java.util.Date value) {
            // For example, a parsed value of 86400000 ms becomes java.sql.Date(86400000); only
            // getTime is carried over.
            return new Date(value.getTime());
        }
    }

    private static class SqlTimestampType extends DefaultDateTypeAdapter.DateType {
        private SqlTimestampType() {
            super(Timestamp.class);
        }

        @Override
        public final java.util.Date deserialize(java.util.Date value) {
            // Only milliseconds are copied, so the Timestamp's nanos hold just the millisecond
            // part.
            return new Timestamp(value.getTime());
        }
    }

    public static final boolean SQL_DATE_AVAILABLE;

    public static SqlDateType DATE_TYPE;
    public static SqlTimestampType TIMESTAMP_TYPE;

    public static TypeAdapterFactory DATE_ADAPTER_FACTORY;
    public static TypeAdapterFactory TIME_ADAPTER_FACTORY;
    public static TypeAdapterFactory TIMESTAMP_ADAPTER_FACTORY;

    static {
        boolean value;

        try {
            // Throws ClassNotFoundException on runtimes that lack java.sql, which selects the null
            // branch below.
            Class.forName("java.sql.Date");
            value = true;
        } catch (ClassNotFoundException classNotFound) {
            value = false;
        }

        SQL_DATE_AVAILABLE = value;

        // Both branches assign every static field, so each one is set exactly once when
        // initialization ends.
        if (SQL_DATE_AVAILABLE) {
            DATE_TYPE = new SqlDateType();
            TIMESTAMP_TYPE = new SqlTimestampType();
            DATE_ADAPTER_FACTORY = SqlDateTypeAdapter.FACTORY;
            TIME_ADAPTER_FACTORY = SqlTimeTypeAdapter.FACTORY;
            TIMESTAMP_ADAPTER_FACTORY = SqlTimestampTypeAdapter.FACTORY;
        } else {
            DATE_TYPE = null;
            TIMESTAMP_TYPE = null;
            DATE_ADAPTER_FACTORY = null;
            TIME_ADAPTER_FACTORY = null;
            TIMESTAMP_ADAPTER_FACTORY = null;
        }
    }

}
