// Stand-in for the simulation engine's text field, written from the model's callers: a text value of a
// type (int, double or any text) that refuses text not of its type or, for numbers, outside its range.
package com.anylogic.engine.presentation;

import com.anylogic.engine.Presentable;
import java.awt.Color;
import java.awt.Font;

public class ShapeTextField extends ShapeControl {
	protected String value;
	private final int type;
	private double min, max;

	public ShapeTextField(Presentable owner, boolean ispublic, double x, double y, double width, double height,
			Color backgroundColor, Color textColor, boolean enabled, Font font) {
		this(owner, ispublic, x, y, width, height, backgroundColor, textColor, enabled, font, TYPE_STRING,
				Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
	}

	public ShapeTextField(Presentable owner, boolean ispublic, double x, double y, double width, double height,
			Color backgroundColor, Color textColor, boolean enabled, Font font, int type, double min, double max) {
		super(x, y, enabled);
		this.type = type;
		this.min = min;
		this.max = max;
	}

	public String getText() {
		return value;
	}

	/** Sets the text if it is of the field's type and in its range; returns false (and keeps the old text) if not. */
	public boolean setText(String text) {
		if (type != TYPE_STRING) {
			double v;
			try {
				v = type == TYPE_INT ? Integer.parseInt(text) : Double.parseDouble(text);
			} catch (RuntimeException e) {
				return false;
			}
			if (Double.isNaN(v) || v < min || v > max) return false;
		}
		value = text;
		return true;
	}

	public void setRange(double min, double max) {
		this.min = min;
		this.max = max;
	}

	public int getType() {
		return type;
	}
}
