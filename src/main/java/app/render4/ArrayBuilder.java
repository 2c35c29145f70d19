/*
 * Keeps a list of entries sorted by position and picks the best one for a requested position and
 * FontStyle. add re-sorts after each insert, and getBestMatch narrows the entries by style before
 * findClosest searches them by position, relying on that ascending order.
 */
package app.render4;

import java.util.ArrayList;
import java.util.Comparator;

import style.FontStyle;

public final class ArrayBuilder<T extends OrderedEntry> {
    public final ArrayList<T> entries = new ArrayList<>(4);

    /**
     * Mode 1 returns an exact match or null; mode 2 the largest position at or below key, else the
     * first entry; mode 3 the smallest position at or above key, else the last entry. Other modes
     * or an empty list give null. Positions 300 and 700 with key 400: mode 2 stops at 700 and
     * steps back to 300; mode 3 scans down, stops at 300 and steps forward to 700.
     */
    public static OrderedEntry findClosest(int key, int type, ArrayList<OrderedEntry> entries) {
        if (type == 1) {
            for (OrderedEntry entry : entries) {
                if (entry.getPosition() == key) {
                    return entry;
                }
            }
            return null;
        } else {
            if (type == 2) {
                int i;
                OrderedEntry element = null;
                for (i = 0; i < entries.size(); ++i) {
                    element = entries.get(i);
                    if (element.getPosition() > key) break;
                }
                return i > 0 && element.getPosition() > key ? entries.get(i - 1) : element;
            } else {
                int i;
                if (type == 3) {
                    OrderedEntry element = null;
                    for (i = entries.size() - 1; i >= 0; --i) {
                        element = entries.get(i);
                        if (element.getPosition() < key) break;
                    }
                    return i != entries.size() - 1 && element.getPosition() < key ? entries.get(i + 1) : element;
                } else {
                    return null;
                }
            }
        }
    }

    public final void add(T entry) {
        this.entries.add(entry);
        this.entries.sort(Comparator.comparing(OrderedEntry::getPosition));
    }

    public final void collectByType(FontStyle type, ArrayList<OrderedEntry> list) {
        for (OrderedEntry entry : entries) {
            if (entry.getType() == type) {
                list.add(entry);
            }
        }
    }

    public final T getBestMatch(int key, FontStyle italic) {
        if (entries.isEmpty()) {
            return null;
        } else if (entries.size() == 1) {
            return entries.get(0);
        } else {
            ArrayList<OrderedEntry> entries = new ArrayList<>(this.entries.size());
            collectByType(italic, entries);
            // Style fallback: ITALIC tries OBLIQUE, OBLIQUE tries NORMAL, and if nothing matched
            // every entry is considered.
            if (entries.isEmpty() && italic == FontStyle.ITALIC) {
                collectByType(FontStyle.OBLIQUE, entries);
            }
            if (entries.isEmpty() && italic == FontStyle.OBLIQUE) {
                collectByType(FontStyle.NORMAL, entries);
            }
            if (entries.isEmpty()) {
                entries.addAll(this.entries);
            }
            if (entries.size() == 1) {
                return (T) entries.get(0);
            } else {
                OrderedEntry item = findClosest(key, 1, entries);
                if (item != null) {
                    return (T) item;
                } else {
                    // Without an exact match, keys up to 500 take the nearest lower position and
                    // larger keys the nearest higher one.
                    return (T) (key <= 500 ?
                            findClosest(key, 2, entries) :
                            findClosest(key, 3, entries));
                }
            }
        }
    }
}
