// Stand-in for the simulation engine's named colours, written from the model's callers (only the ones used).
package com.anylogic.engine.presentation;

import java.awt.Color;

public final class UtilitiesColor {
	private UtilitiesColor() {
	}

	/**
	 * Only a few named colours exist; AnyLogic's UtilitiesColor defines many more.
	 */
	public static final Color black = new Color(0x000000), white = new Color(0xFFFFFF),
			whiteSmoke = new Color(0xF5F5F5), silver = new Color(0xC0C0C0), darkGray = new Color(0xA9A9A9),
			dimGray = new Color(0x696969), steelBlue = new Color(0x4682B4), dodgerBlue = new Color(0x1E90FF),
			navy = new Color(0x000080), teal = new Color(0x008080), gold = new Color(0xFFD700),
			maroon = new Color(0x800000), yellowGreen = new Color(0x9ACD32),
			controlDefault = new Color(0xF0F0F0);
}
