// Stand-in for the simulation engine's serialization mode, written from the model's callers.
package com.anylogic.engine;

public enum AnyLogicCustomSerializationMode { REFERENCE }
