// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.markup.LevelElement;

/** Draws the agents of a population; nothing is drawn here. */
public class ShapeAgentPopulationGroup implements LevelElement {

	public ShapeAgentPopulationGroup(Agent owner, int drawMode, boolean isPublic, AgentList<?> population) {
	}
}
