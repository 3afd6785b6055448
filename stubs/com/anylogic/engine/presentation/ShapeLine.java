// Stand-in for the simulation engine's line, written from the model's callers (keeps its position).
package com.anylogic.engine.presentation;

import java.awt.Color;

public class ShapeLine extends Shape {
	public ShapeLine(int drawMode, boolean ispublic, double x, double y, double z, Color color,
			double dx, double dy, double dz, double lineWidth, double depth, int lineStyle) {
		super(x, y);
	}
}
