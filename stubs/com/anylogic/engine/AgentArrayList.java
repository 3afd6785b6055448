// Stand-in for the simulation engine's array-backed agent population, written from the model's callers.
package com.anylogic.engine;

public abstract class AgentArrayList<T extends Agent> extends AgentList<T> {
	public AgentArrayList(Agent owner) {
		super(owner);
	}
}
