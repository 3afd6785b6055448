// Stand-in for the simulation engine's base of agents and experiments, written from the model's callers:
// the shape-control handlers the generated code overrides, with do-nothing defaults, and model time.
package com.anylogic.engine;

import com.anylogic.engine.elements.IElementDescriptor;
import com.anylogic.engine.presentation.ShapeModelElementsGroup;
import com.anylogic.engine.presentation.ShapeTopLevelPresentationGroup;
import com.anylogic.engine.presentation.ViewArea;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

public abstract class Presentable extends Utilities {
	public void executeShapeControlAction(int shape, int index) {
	}

	public void executeShapeControlAction(int shape, int index, boolean value) {
	}

	public void executeShapeControlAction(int shape, int index, double value) {
	}

	public void executeShapeControlAction(int shape, int index, String value) {
	}

	public boolean getShapeControlDefaultValueBoolean(int shape, int index) {
		return false;
	}

	public double getShapeControlDefaultValueDouble(int shape, int index) {
		return 0;
	}

	public String getShapeControlDefaultValueString(int shape, int index) {
		return null;
	}

	public boolean onShapeClick(int shape, int index, double x, double y) {
		return false;
	}

	public ShapeTopLevelPresentationGroup getPresentationShape() {
		return null;
	}

	public ShapeModelElementsGroup getModelElementsShape() {
		return null;
	}

	public Object getElementProperty(String element, String property) {
		return null;
	}

	public static Map<String, IElementDescriptor> createElementDescriptors(Class<?> c) {
		return Collections.emptyMap();
	}

	public Map<String, IElementDescriptor> getElementDesciptors() {
		return Collections.emptyMap();
	}

	/** Puts this object's view areas into output (when not null) and returns how many there are. */
	public int getViewAreas(Map<String, ViewArea> output) {
		return 0;
	}

	public Engine getEngine() {
		return null;
	}

	public double time() {
		return getEngine().time();
	}

	public Date date() {
		return getEngine().date();
	}

	public double toModelTime(double value, TimeUnits units) {
		return getEngine().toModelTime(value, units);
	}
}
