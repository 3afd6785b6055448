// Stand-in for the simulation engine's shape group, written from the model's callers (keeps its items).
package com.anylogic.engine.presentation;

import com.anylogic.engine.Presentable;
import java.util.Arrays;
import java.util.List;

public class ShapeGroup extends Shape {
	private final List<Object> items;

	public ShapeGroup(Presentable owner, int drawMode, boolean ispublic, double x, double y, double z, double rotation,
			Object... items) {
		super(x, y);
		this.items = Arrays.asList(items);
	}

	/** The shapes (and levels) in the group. */
	public List<Object> getItems() {
		return items;
	}
}
