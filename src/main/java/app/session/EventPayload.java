/*
 * Holds an event's name, category, payload text and integer value in public mutable fields, which
 * the constructor sets and any code may later read or overwrite.
 */
package app.session;

import org.jetbrains.annotations.Nullable;

public final class EventPayload {
    @Nullable public String name;
    @Nullable public String category;
    @Nullable public String payload;
    @Nullable public int value;


    public EventPayload(@Nullable String name, @Nullable String category, @Nullable String payload, @Nullable int value) {
        this.name = name;
        this.category = category;
        this.payload = payload;
        this.value = value;
    }
}
