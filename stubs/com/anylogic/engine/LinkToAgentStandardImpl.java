// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

public class LinkToAgentStandardImpl<OWNER extends Agent, T extends Agent> implements LinkToAgentCollection<OWNER, T> {

	public LinkToAgentStandardImpl(Agent owner, LinkToAgentAnimationSettings settings) {
	}
}
