/*
 * Holds a single int dimension id, a key to resolve rather than a size.
 */
package com.privatro.libaipicsing;

public final class R$dimen {
	public static final int fab_margin = 2131165824;
	private R$dimen() {
	}
}
