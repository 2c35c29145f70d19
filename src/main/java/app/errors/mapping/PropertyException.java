/*
 * Adds a message suffix naming the known property ids, built on the first getMessageSuffix call
 * and cached in description.
 */
package app.errors.mapping;

import java.util.Collection;
import java.util.Iterator;

import json.TokenLocation;
import json.TokenReader;

/**
 * Base exception for property problems; its message suffix lists the
 * known property ids.
 */
public abstract class PropertyException extends MappingException
{

    /**
     * Transient, so the cache is not serialized and is rebuilt on the next call after
     * deserialization.
     */
    public transient String description;

    public final Collection<Object> knownProperties;

    public PropertyException(TokenReader ctxt, String message, TokenLocation location,
                             Collection<Object> propertyIds) {
        super(ctxt,message, location);
        knownProperties = propertyIds;
    }

    @Override
    public final String getMessageSuffix()
    {
        String desc = this.description;
        // With knownProperties null and no cached text, the suffix is null.
        if ((desc == null) && (knownProperties != null)) {
            StringBuilder sb = new StringBuilder(100);

            final int len = knownProperties.size();
            // A single id uses the singular form; zero ids fall into the plural branch as " (0
            // known properties: ".
            if (len == 1) {
                sb.append(" (one known property: \"");
                sb.append(String.valueOf(knownProperties.iterator().next()));
                sb.append('"');
            } else {
                sb.append(" (");
                sb.append(len);
                sb.append(" known properties: ");
                // And then add one by one
                Iterator<Object> it = knownProperties.iterator();
                while (it.hasNext()) {
                    sb.append('"');
                    sb.append(String.valueOf(it.next()));
                    sb.append('"');
                    // Checked after each id, so the text can pass 1000 characters by one id before
                    // " [truncated]" ends the list.
                    if (sb.length() > 1000) { // let's limit damage
                        sb.append(" [truncated]");
                        break;
                    }
                    if (it.hasNext()) {
                        sb.append(", ");
                    }
                }
            }
            sb.append("])");
            desc = sb.toString();
            this.description = desc;
        }
        return desc;
    }
}
