// Stand-in for the simulation engine's chart data item, written from the model's callers.
package com.anylogic.engine.analysis;

public abstract class DataItem {
	private double value;

	/** Sets the value from the model (the generated code calls setValue). */
	public abstract void update();

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
