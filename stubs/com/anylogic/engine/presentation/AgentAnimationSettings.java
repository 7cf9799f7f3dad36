// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

/** How embedded agents are drawn; nothing is drawn here. */
public class AgentAnimationSettings {

	public AgentAnimationSettings(int maxShown, int maxInTable) {
	}
}
