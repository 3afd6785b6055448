// Stand-in for the simulation engine's top presentation group of an agent or experiment, written from the model's callers.
package com.anylogic.engine.presentation;

import com.anylogic.engine.Presentable;
import com.anylogic.engine.Utilities;

public class ShapeTopLevelPresentationGroup extends ShapeGroup {
	public ShapeTopLevelPresentationGroup(Presentable owner, boolean ispublic, double x, double y, double z,
			double rotation, Object... items) {
		super(owner, Utilities.SHAPE_DRAW_2D3D, ispublic, x, y, z, rotation, items);
	}
}
