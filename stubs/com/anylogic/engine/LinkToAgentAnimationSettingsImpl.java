// Stand-in for the simulation engine's link drawing settings, written from the model's callers (animation only: keeps nothing).
package com.anylogic.engine;

import java.awt.Color;

public class LinkToAgentAnimationSettingsImpl implements LinkToAgentAnimationSettings {
	/**
	 * Ignores every argument; AnyLogic keeps these link drawing settings.
	 */
	public LinkToAgentAnimationSettingsImpl(boolean visible, Color color, double width, int lineStyle, int arrow, double arrowSize) {
	}
}
