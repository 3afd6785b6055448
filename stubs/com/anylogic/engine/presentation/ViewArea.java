// Stand-in for the simulation engine's view area, written from the model's callers: a named rectangle of
// an agent's or experiment's presentation that navigateTo() asks the experiment host to show.
package com.anylogic.engine.presentation;

import com.anylogic.engine.ExperimentSimulation;
import com.anylogic.engine.Presentable;
import com.anylogic.engine.gui.IExperimentHost;

public class ViewArea {
	private final Presentable owner;
	private final String title;
	private final double x, y, width, height;

	public ViewArea(Presentable owner, String title, double x, double y, double width, double height) {
		this.owner = owner;
		this.title = title;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Presentable getOwner() { return owner; }
	public String getTitle() { return title; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getWidth() { return width; }
	public double getHeight() { return height; }

	public boolean contains(double px, double py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	/** Has the experiment host show this view; does nothing without a host. */
	public void navigateTo() {
		ExperimentSimulation<?> ex = owner instanceof ExperimentSimulation<?> e ? e
				: owner.getEngine() == null ? null : owner.getEngine().getExperiment();
		IExperimentHost host = ex == null ? null : ex.getExperimentHost();
		if (host != null) host.navigateTo(this);
	}
}
