// Stand-in for the simulation engine's control base, written from the model's callers: enabled state and
// the action() and setValueToDefault() hooks the generated controls override.
package com.anylogic.engine.presentation;

public abstract class ShapeControl extends Shape {
	public static final int TYPE_INT = 0, TYPE_DOUBLE = 1, TYPE_STRING = 2;

	private boolean enabled;

	protected ShapeControl(double x, double y, boolean enabled) {
		super(x, y);
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** What the control does when the user changes it. */
	public void action() {
	}

	/** Sets the control to its default value (without an action). */
	public void setValueToDefault() {
	}
}
