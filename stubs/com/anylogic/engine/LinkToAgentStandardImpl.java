// Stand-in for the simulation engine's agent links, written from the model's callers (the model makes no links).
package com.anylogic.engine;

public class LinkToAgentStandardImpl<A extends Agent, B extends Agent> implements LinkToAgentCollection<A, B> {
	/**
	 * Ignores owner and settings and holds no links; AnyLogic's keeps both.
	 */
	public LinkToAgentStandardImpl(Agent owner, LinkToAgentAnimationSettings settings) {
	}
}
