// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

import com.anylogic.engine.Agent;

/** Everything an agent draws; nothing is drawn here. */
public class ShapeTopLevelPresentationGroup {

	public ShapeTopLevelPresentationGroup(Agent owner, boolean isPublic, double x, double y, double z, double rotation, Object[] shapes) {
	}
}
