/*
 * Holds two int style ids used as keys for theme styles.
 */
package com.privatro.libaipicsing;

public final class R$style {
	public static final int Base_Theme_AIWritingAssistant = 2132017227;
	public static final int Theme_AIWritingAssistant = 2132017724;
	private R$style() {
	}
}
