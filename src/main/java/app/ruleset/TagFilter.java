/*
 * Holds a list of tags parsed from a comma-separated string. Each parse replaces the earlier tags,
 * and a null or empty string yields the single tag "all".
 */
package app.ruleset;

import com.alibaba.dashscope.agentstudio.resource.n_2;

import java.util.ArrayList;
import java.util.Arrays;

public final class TagFilter {
    public int count = 0;
    public NamedNode filter = null;
    public String name;
    public final ArrayList tags = new ArrayList();
    public String value;

    public final void addTag(String str) {
        this.tags.add(str);
    }

    public final void parseTags(String str) {
        this.tags.clear();
        if (str == null || str.isEmpty()) {
            addTag("all");
        } else {
            // Each comma-separated piece goes through n_2(5) before being added.
            Arrays.stream(str.split(",")).map(new n_2(5)).forEach(this::addTag);
        }
    }
}
