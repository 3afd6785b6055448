// Stand-in for the simulation engine's serialization annotation, written from the model's callers.
package com.anylogic.engine;

public @interface AnyLogicCustomSerialization {
	AnyLogicCustomSerializationMode value();
}
