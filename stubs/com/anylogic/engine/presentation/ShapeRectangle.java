// Stand-in for the simulation engine's rectangle, written from the model's callers (keeps position and fill colour).
package com.anylogic.engine.presentation;

import java.awt.Color;

public class ShapeRectangle extends Shape {
	private Color fillColor;

	public ShapeRectangle(int drawMode, boolean ispublic, double x, double y, double z, double rotation,
			Color lineColor, Color fillColor, double width, double height, double depth, double lineWidth, int lineStyle) {
		super(x, y);
		this.fillColor = fillColor;
	}

	public Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}
}
