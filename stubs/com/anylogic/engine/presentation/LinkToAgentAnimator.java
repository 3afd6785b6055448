// Stand-in for the simulation engine's link painter, written from the model's callers (links are not drawn).
package com.anylogic.engine.presentation;

import com.anylogic.engine.Agent;
import com.anylogic.engine.LinkToAgentCollection;

public interface LinkToAgentAnimator {
	void drawLink(Agent agent, LinkToAgentCollection<?, ?> links, boolean bidirectional, boolean unidirectional);
}
