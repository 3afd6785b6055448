// Stand-in for the simulation engine's drawing scale, written from the model's callers (animation only: keeps nothing).
package com.anylogic.engine;

public class Scale {
	/**
	 * Ignores the scale, which AnyLogic keeps for converting lengths.
	 */
	public Scale(double pixelsPerUnit) {
	}
}
