// Stand-in for the simulation engine's presentation level, written from the model's callers: keeps its elements.
package com.anylogic.engine.markup;

import com.anylogic.engine.Agent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Level {
	private final List<LevelElement> elements = new ArrayList<>();

	public Level(Agent owner, String name, int drawMode, double z, boolean visible, boolean enabled) {
	}

	public void addAll(LevelElement... items) {
		elements.addAll(Arrays.asList(items));
	}

	/** Nothing to prepare in this stand-in. */
	public void initialize() {
	}

	public List<LevelElement> getElements() {
		return elements;
	}
}
