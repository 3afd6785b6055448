// Stand-in for the simulation engine's check box, written from the model's callers.
package com.anylogic.engine.presentation;

import com.anylogic.engine.Presentable;
import java.awt.Color;
import java.awt.Font;

public class ShapeCheckBox extends ShapeControl {
	protected boolean value;
	private final String label;

	public ShapeCheckBox(Presentable owner, boolean ispublic, double x, double y, double width, double height,
			Color textColor, boolean enabled, Font font, String label) {
		super(x, y, enabled);
		this.label = label;
	}

	public boolean isSelected() {
		return value;
	}

	/** Sets the value; no action. */
	public void setSelected(boolean selected) {
		value = selected;
	}

	public String getLabel() {
		return label;
	}
}
