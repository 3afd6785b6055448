// Stand-in for the simulation engine's marker annotation, written from the model's callers.
package com.anylogic.engine;

public @interface AnyLogicInternalAPI {
}
