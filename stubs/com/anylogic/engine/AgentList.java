// Stand-in for the simulation engine's agent population, written from the model's callers.
package com.anylogic.engine;

import com.anylogic.engine.database.TableInput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps agents in an ArrayList in _add order; callCreate just calls create(), and owner, setup
 * parameters and environment are ignored.
 */
public abstract class AgentList<T extends Agent> implements Iterable<T>, java.io.Serializable {
	private final List<T> agents = new ArrayList<>();

	public AgentList(Agent owner) {
	}

	public void _add(T agent) {
		agents.add(agent);
	}

	public boolean _remove(T agent) {
		return agents.remove(agent);
	}

	public T get(int index) {
		return agents.get(index);
	}

	public int size() {
		return agents.size();
	}

	public boolean isEmpty() {
		return agents.isEmpty();
	}

	int indexOf(Agent agent) {
		return agents.indexOf(agent);
	}

	@Override
	public Iterator<T> iterator() {
		return agents.iterator();
	}

	public abstract T instantiateAgent(int index);

	public void callSetupParameters(T agent, int index, TableInput tableInput) {
	}

	public void callSetupParameters(T agent, int index) {
		callSetupParameters(agent, index, null);
	}

	public void callCreate(T agent, int index, TableInput tableInput) {
		agent.create();
	}

	public void callCreate(T agent, int index) {
		callCreate(agent, index, null);
	}

	public boolean isPresentationEnabled() {
		return true;
	}

	public void setEnvironment(Agent environment) {
	}
}
