/*
 * Holds int color ids; each value is an id to resolve, as AiBoxSmearImageView does with
 * Context.getColor, not the color its name spells.
 */
package com.privatro.libaipicsing;

public final class R$color {
	public static final int color_2C2C2C = 2131099756;
	public static final int color_363535 = 2131099777;
	public static final int color_5672FF = 2131099837;
	public static final int color_666472 = 2131099857;
	public static final int color_717171 = 2131099894;
	public static final int color_7460FF = 2131099902;
	public static final int color_A02517 = 2131099964;
	public static final int color_DAE1FF = 2131100047;
	private R$color() {
	}
}
