// Stand-in for the simulation engine's data set, written from the model's callers: up to capacity (x, y)
// points read by point index; the oldest point is dropped when it is full.
package com.anylogic.engine.analysis;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
	private final int capacity;
	private final List<double[]> points = new ArrayList<>();

	public DataSet(int capacity) {
		this.capacity = capacity;
	}

	public void add(double x, double y) {
		if (points.size() == capacity) points.remove(0);
		points.add(new double[]{x, y});
	}

	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}

	public int size() {
		return points.size();
	}

	/** No updater runs in this stand-in. */
	public void destroyUpdater_xjal() {
	}
}
