// Stand-in for the simulation engine's icon group, written from the model's callers (icons are not shown: keeps nothing).
package com.anylogic.engine.presentation;

import com.anylogic.engine.Presentable;

public class ShapeModelElementsGroup extends Shape {
	public ShapeModelElementsGroup(Presentable owner, ModelElementDescriptor[] descriptors, Object... items) {
	}

	public void setIconOffsets(double dx, double dy) {
	}
}
