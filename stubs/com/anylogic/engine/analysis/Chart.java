// Stand-in for the simulation engine's chart base, written from the model's callers: the constants the
// model passes, the series titles, and updateData. Nothing is drawn here; the host reads the data.
package com.anylogic.engine.analysis;

import com.anylogic.engine.presentation.Shape;
import java.util.List;

public abstract class Chart extends Shape {
	public static final int SOUTH = 0, NORTH = 1;
	public static final int SCALE_AUTO = 0;
	public static final int GRID_DEFAULT = 0;
	public static final int INTERPOLATION_LINEAR = 0;
	public static final int POINT_CIRCLE = 0;

	private final List<String> titles;

	protected Chart(double x, double y, List<String> titles) {
		super(x, y);
		this.titles = titles;
	}

	public List<String> getTitles() {
		return titles;
	}

	/** Brings the shown values up to date. */
	public void updateData() {
	}
}
