// Stand-in for the simulation engine's level element marker, written from the model's callers (shapes are level elements).
package com.anylogic.engine.markup;

public interface LevelElement {
}
