// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

import com.anylogic.engine.Agent;
import com.anylogic.engine.LinkToAgentCollection;

/** Draws the links between agents; the stand-in has no drawing, so nothing calls it. */
public interface LinkToAgentAnimator {

	void drawLink(Agent agent, LinkToAgentCollection<?, ?> links, boolean bidirectional, boolean unidirectional);
}
