// Stand-in for the simulation engine's polyline, written from the model's callers (keeps its position).
package com.anylogic.engine.presentation;

import java.awt.Color;

public class ShapePolyLine extends Shape {
	public ShapePolyLine(int drawMode, boolean ispublic, double x, double y, double z, Color lineColor, Color fillColor,
			int npoints, double[] dx, double[] dy, double[] dz, boolean closed, double depth, double lineWidth, int lineStyle) {
		super(x, y);
	}
}
