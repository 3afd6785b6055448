// Stand-in for the simulation engine's text shape, written from the model's callers (keeps position and text).
package com.anylogic.engine.presentation;

import java.awt.Color;
import java.awt.Font;

public class ShapeText extends Shape {
	private String text;

	public ShapeText(int drawMode, boolean ispublic, double x, double y, double z, double rotation, Color color,
			String text, Font font, int alignment) {
		super(x, y);
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/** Shows any value as text. */
	public void setText(Object value) {
		text = String.valueOf(value);
	}
}
