/*
 * Gson adapter for java.sql.Timestamp that reuses the java.util.Date adapter of the same Gson
 * instance, so timestamps use its date format. Reading converts the parsed Date into a Timestamp
 * with the same millisecond value. Writing hands the Timestamp straight to the date adapter.
 */
package app.gson.sql;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Adapter for java.sql.Timestamp.
 */
public final class SqlTimestampTypeAdapter extends TypeAdapter<java.sql.Timestamp> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Returning null tells Gson this factory does not handle the type.
            if (typeToken.getRawType() != java.sql.Timestamp.class) {
                return null;
            }
            // Looked up on each create, so a date adapter registered on this Gson applies.
            final TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(TypeToken.get(java.util.Date.class));
            return (TypeAdapter<T>) new SqlTimestampTypeAdapter(dateTypeAdapter);
        }
    };

    public final TypeAdapter<java.util.Date> dateTypeAdapter;

    public SqlTimestampTypeAdapter(TypeAdapter<java.util.Date> dateTypeAdapter) {
        this.dateTypeAdapter = dateTypeAdapter;
    }

    @Override
    public java.sql.Timestamp read(JsonReader in) throws IOException {
        java.util.Date date = dateTypeAdapter.read(in);
        // A JSON null read as a null Date stays null; for example, 1000 ms becomes
        // Timestamp(1000).
        return date != null ? new java.sql.Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, java.sql.Timestamp value) throws IOException {
        // Works because Timestamp is a java.util.Date; null handling is left to the date adapter.
        dateTypeAdapter.write(out, value);
    }
}
