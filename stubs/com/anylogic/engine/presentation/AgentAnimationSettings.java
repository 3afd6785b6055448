// Stand-in for the simulation engine's agent animation settings, written from the model's callers (keeps nothing).
package com.anylogic.engine.presentation;

public class AgentAnimationSettings {
	public AgentAnimationSettings(double maxAgentsShown, double maxLinksShown) {
	}
}
