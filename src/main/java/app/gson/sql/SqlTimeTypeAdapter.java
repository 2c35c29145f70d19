package app.gson.sql;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter for java.sql.Time. Although this class appears stateless, it is not.
 * DateFormat captures its time zone and locale when it is created, which gives
 * this class state. DateFormat isn't thread safe either, so this class has
 * to synchronize its read and write methods.
 */
public final class SqlTimeTypeAdapter extends TypeAdapter<Time> {
    /**
     * Matches exactly java.sql.Time. Any other raw type returns null so Gson falls through to
     * other factories.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Time.class
                    ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
        }
    };

    /**
     * 12-hour clock with an AM/PM marker whose text follows the captured default locale. There is
     * no date part, so parsed values land on the epoch day in the captured zone.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override public Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        // Read before locking, so the lock only guards the shared format.
        String dateTimeAsString = in.nextString();
        try {
            // Shares this monitor with write, because the format instance is not thread safe.
            synchronized (this) {
                java.util.Date date = format.parse(dateTimeAsString);
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            // Wraps the parse failure with the offending text and the JSON path.
            throw new JsonSyntaxException("Failed parsing '" + dateTimeAsString + "' as SQL Time; at path "
                    + in.getPreviousPath(), e);
        }
    }

    @Override public void write(JsonWriter out, Time value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String timeAsString;
        synchronized (this) {
            timeAsString = format.format(value);
        }
        out.value(timeAsString);
    }
}
