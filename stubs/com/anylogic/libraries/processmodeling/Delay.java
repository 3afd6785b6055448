// Stand-in for the simulation engine's Delay block, written from the model's callers: holds up to capacity
// agents, each for delayTime (in getUnitsForCodeOf_delayTime units) of model time, then onExit, passes it
// on and takes the next from the block before it.
package com.anylogic.libraries.processmodeling;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.Engine;
import com.anylogic.engine.TimeUnits;

public class Delay<T extends Agent> extends FlowchartBlock<T> {
	public Object type;

	public Delay(Engine engine, Agent owner, AgentList<?> population) {
		super(engine, owner, population);
	}

	public Object _type_DefaultValue_xjal() { return null; }

	public double delayTime(T agent) {
		return 1;
	}

	public TimeUnits getUnitsForCodeOf_delayTime() {
		return TimeUnits.SECOND;
	}

	/** Called for an agent taken out of the delay other than through its exit (not done by the flow itself). */
	public void onRemove(T agent) {
	}

	@Override
	void receive(T agent) {
		agents.add(agent);
		onEnter(agent);
		Engine e = getEngine();
		e.scheduleAction(e.time() + e.toModelTime(delayTime(agent), getUnitsForCodeOf_delayTime()), () -> {
			agents.remove(agent);
			onExit(agent);
			passOn(agent);
			pullFromUpstream();
		});
	}
}
