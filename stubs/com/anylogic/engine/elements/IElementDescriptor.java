// Stand-in for the simulation engine's element descriptor, written from the model's callers (a type only).
package com.anylogic.engine.elements;

public interface IElementDescriptor {
}
