// Stand-in for the simulation engine's Queue block, written from the model's callers: first in, first out;
// the head moves on whenever the next block has room. Timeouts and preemption are not modelled.
package com.anylogic.libraries.processmodeling;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.Engine;

public class Queue<T extends Agent> extends FlowchartBlock<T> {
	public Object queuing;
	public boolean enableTimeout, enablePreemption;

	public Queue(Engine engine, Agent owner, AgentList<?> population) {
		super(engine, owner, population);
	}

	@Override
	public int _capacity_DefaultValue_xjal() { return 100; }
	public Object _queuing_DefaultValue_xjal() { return null; }
	public boolean _enableTimeout_DefaultValue_xjal() { return false; }
	public boolean _enablePreemption_DefaultValue_xjal() { return false; }

	@Override
	void receive(T agent) {
		agents.add(agent);
		onEnter(agent);
		downstreamFreed();
	}

	@Override
	void downstreamFreed() {
		while (!agents.isEmpty() && downstreamHasRoom()) {
			T agent = agents.removeFirst();
			onExit(agent);
			passOn(agent);
		}
	}
}
