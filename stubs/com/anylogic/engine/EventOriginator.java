// Stand-in for the simulation engine's event-source marker, written from the model's callers.
package com.anylogic.engine;

public interface EventOriginator {
}
