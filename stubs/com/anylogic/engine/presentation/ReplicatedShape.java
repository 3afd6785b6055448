// Stand-in for the simulation engine's replicated shape, written from the model's callers: getReplication()
// copies made by the generated code, with their dynamic properties set per index.
package com.anylogic.engine.presentation;

import java.util.ArrayList;
import java.util.List;

public abstract class ReplicatedShape<S extends Shape> extends Shape {
	private final List<S> shapes = new ArrayList<>();

	public abstract Class<S> getShapeClass();

	public abstract int getReplication();

	public abstract S createShapeWithStaticProperties_xjal(int index);

	public abstract void setShapeDynamicProperties_xjal(S shape, int index);

	public void createShapes() {
		shapes.clear();
		for (int i = 0, n = getReplication(); i < n; i++) shapes.add(createShapeWithStaticProperties_xjal(i));
	}

	public S get(int index) {
		return shapes.get(index);
	}

	public int size() {
		return shapes.size();
	}

	@Override
	public void updateDynamicProperties() {
		for (int i = 0; i < shapes.size(); i++) {
			setShapeDynamicProperties_xjal(shapes.get(i), i);
			shapes.get(i).updateDynamicProperties();
		}
	}
}
