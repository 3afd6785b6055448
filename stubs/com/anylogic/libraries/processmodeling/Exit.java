// Stand-in for the simulation engine's Exit block, written from the model's callers: onExit, and the agent
// leaves the flowchart.
package com.anylogic.libraries.processmodeling;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.Engine;

public class Exit<T extends Agent> extends FlowchartBlock<T> {
	public Exit(Engine engine, Agent owner, AgentList<?> population) {
		super(engine, owner, population);
	}

	@Override
	boolean canAccept() {
		return true;
	}

	@Override
	void receive(T agent) {
		onExit(agent);
	}
}
