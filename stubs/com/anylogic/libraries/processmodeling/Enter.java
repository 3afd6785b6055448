// Stand-in for the simulation engine's Enter block, written from the model's callers: take() puts an agent
// into the flowchart (onEnter, then on through `out`).
package com.anylogic.libraries.processmodeling;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.Engine;

public class Enter<T extends Agent> extends FlowchartBlock<T> {
	public Object locationType, locationXYZInNetwork;
	public boolean addToCustomPopulation;

	public Enter(Engine engine, Agent owner, AgentList<?> population) {
		super(engine, owner, population);
	}

	public Object _locationType_DefaultValue_xjal() { return null; }
	public Object _locationXYZInNetwork_DefaultValue_xjal() { return null; }
	public boolean _addToCustomPopulation_DefaultValue_xjal() { return false; }

	public void take(T agent) {
		onEnter(agent);
		passOn(agent);
	}

	@Override
	void receive(T agent) {
		take(agent);
	}
}
