/*
 * Holds a single int drawable id, a key for a drawable rather than the drawable itself.
 */
package com.privatro.libaipicsing;

public final class R$drawable {
	public static final int shape_corner_solid_stroke_16dp = 2131231433;
	private R$drawable() {
	}
}
