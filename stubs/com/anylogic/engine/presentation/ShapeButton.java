// Stand-in for the simulation engine's button, written from the model's callers.
package com.anylogic.engine.presentation;

import com.anylogic.engine.Presentable;
import java.awt.Color;
import java.awt.Font;

public class ShapeButton extends ShapeControl {
	private final String label;

	public ShapeButton(Presentable owner, boolean ispublic, double x, double y, double width, double height,
			Color color, boolean enabled, Font font, String label) {
		super(x, y, enabled);
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
