// Stand-in for the simulation engine's slider, written from the model's callers: a value kept in its range.
package com.anylogic.engine.presentation;

import com.anylogic.engine.Presentable;
import com.anylogic.engine.Utilities;

public class ShapeSlider extends ShapeControl {
	protected double value;
	private double min, max;
	private final int type;

	public ShapeSlider(Presentable owner, boolean ispublic, double x, double y, double width, double height,
			boolean enabled, boolean vertical, double min, double max, double step, int type) {
		super(x, y, enabled);
		this.min = min;
		this.max = max;
		this.type = type;
	}

	public double getValue() {
		return value;
	}

	/** Sets the value, limited to the range; no action. */
	public void setValue(double value) {
		this.value = Utilities.limit(min, value, max);
	}

	public void setRange(double min, double max) {
		this.min = min;
		this.max = max;
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}

	public int getType() {
		return type;
	}
}
