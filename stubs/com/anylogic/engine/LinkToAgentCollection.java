// Stand-in for the simulation engine's agent links, written from the model's callers (the model makes no links).
package com.anylogic.engine;

public interface LinkToAgentCollection<A extends Agent, B extends Agent> {
}
