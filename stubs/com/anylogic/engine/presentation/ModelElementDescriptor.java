// Stand-in for the simulation engine's icon element descriptor, written from the model's callers (a type only).
package com.anylogic.engine.presentation;

public class ModelElementDescriptor {
}
