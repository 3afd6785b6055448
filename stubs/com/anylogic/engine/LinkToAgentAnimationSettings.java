// Stand-in for the simulation engine's link drawing settings, written from the model's callers (animation only).
package com.anylogic.engine;

public interface LinkToAgentAnimationSettings {
}
