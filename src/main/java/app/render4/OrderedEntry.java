/*
 * Exposes the style and integer position that ArrayBuilder filters, sorts and matches on.
 */
package app.render4;

import style.FontStyle;

public interface OrderedEntry {
	FontStyle getType();

	int getPosition();
}
