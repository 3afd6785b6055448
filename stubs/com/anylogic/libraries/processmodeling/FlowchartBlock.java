// Stand-in for the simulation engine's flowchart block base, written from the model's callers: agents are
// pushed out through `out` into the next block while it has room, and a block that frees room asks the
// block before it for the next agent. The animation parameters are kept, not used.
package com.anylogic.libraries.processmodeling;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.Engine;
import java.util.LinkedList;

public abstract class FlowchartBlock<T extends Agent> extends Agent {
	public final Port<T> in = new Port<>(this), out = new Port<>(this);
	public int capacity = _capacity_DefaultValue_xjal();
	public boolean maximumCapacity;
	public Object entityLocation, pushProtocol;
	public boolean restoreEntityLocationOnExit = true, forceStatisticsCollection;
	/** The agents the block holds, oldest first (none in Enter and Exit). */
	protected final LinkedList<T> agents = new LinkedList<>();

	protected FlowchartBlock(Engine engine, Agent owner, AgentList<?> population) {
		super(engine, owner, population);
	}

	public int _capacity_DefaultValue_xjal() { return 1; }
	public boolean _maximumCapacity_DefaultValue_xjal() { return false; }
	public Object _entityLocation_DefaultValue_xjal() { return null; }
	public Object _pushProtocol_DefaultValue_xjal() { return null; }
	public boolean _restoreEntityLocationOnExit_DefaultValue_xjal() { return true; }
	public boolean _forceStatisticsCollection_DefaultValue_xjal() { return false; }

	public void onEnter(T agent) {
	}

	public void onExit(T agent) {
	}

	/** The number of agents in the block. */
	public int size() {
		return agents.size();
	}

	boolean canAccept() {
		return maximumCapacity || size() < capacity;
	}

	abstract void receive(T agent);

	/** The next block has room again. */
	void downstreamFreed() {
	}

	boolean downstreamHasRoom() {
		return out.peer != null && out.peer.block.canAccept();
	}

	/** Hands the agent to the next block; with nothing connected the agent goes nowhere further. */
	void passOn(T agent) {
		if (out.peer != null) out.peer.block.receive(agent);
	}

	void pullFromUpstream() {
		if (in.peer != null) in.peer.block.downstreamFreed();
	}
}
