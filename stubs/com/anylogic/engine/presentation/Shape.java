// Stand-in for the simulation engine's shape base, written from the model's callers: position,
// visibility, dynamic properties and clicks. Nothing is drawn; the host shows shapes as it likes.
package com.anylogic.engine.presentation;

import com.anylogic.engine.markup.LevelElement;

public abstract class Shape implements LevelElement {
	private double x, y;
	private boolean visible = true;

	protected Shape() {
	}

	protected Shape(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setX(double x) {
		this.x = x;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Re-evaluates the shape's dynamic properties; generated shapes override it. */
	public void updateDynamicProperties() {
	}

	/** Called on a click at (x, y); returns whether the click was consumed. */
	public boolean onClick(double x, double y) {
		return false;
	}
}
