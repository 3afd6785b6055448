// Stand-in for the simulation engine's 2D plot base, written from the model's callers (appearance is kept, not drawn).
package com.anylogic.engine.analysis;

import java.awt.Color;
import java.util.List;

public abstract class Chart2DPlot extends Chart {
	public static class Appearance {
		/**
		 * Ignores every argument, which AnyLogic keeps to draw the series.
		 */
		public Appearance(Color color, boolean lines, int interpolation, double lineWidth, int pointStyle) {
		}
	}

	protected Chart2DPlot(double x, double y, List<String> titles) {
		super(x, y, titles);
	}
}
