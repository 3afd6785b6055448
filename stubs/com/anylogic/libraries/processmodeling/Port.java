// Stand-in for the simulation engine's flowchart port, written from the model's callers: an in or out port
// of a block; connect() links two ports either way round.
package com.anylogic.libraries.processmodeling;

import com.anylogic.engine.Agent;

public class Port<T extends Agent> implements java.io.Serializable {
	final FlowchartBlock<T> block;
	Port<T> peer;

	Port(FlowchartBlock<T> block) {
		this.block = block;
	}

	public void connect(Port<T> other) {
		peer = other;
		other.peer = this;
	}
}
