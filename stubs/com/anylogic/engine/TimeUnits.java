// Stand-in for the simulation engine's time units, written from the model's callers (only the units the model uses).
package com.anylogic.engine;

public enum TimeUnits {
	SECOND(1), MINUTE(60), HOUR(3600), DAY(86400), WEEK(604800);

	private final double seconds;

	TimeUnits(double seconds) {
		this.seconds = seconds;
	}

	/** value, given in units, expressed in this unit: HOUR.convertTo(7200, SECOND) is 2. */
	public double convertTo(double value, TimeUnits units) {
		return value * units.seconds / seconds;
	}
}
