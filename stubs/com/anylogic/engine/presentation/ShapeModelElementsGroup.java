// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

import com.anylogic.engine.Agent;

/** The icon of an agent; nothing is drawn here. */
public class ShapeModelElementsGroup {

	public ShapeModelElementsGroup(Agent owner, ModelElementDescriptor[] descriptors, Object... shapes) {
	}

	public void setIconOffsets(double dx, double dy) {
	}
}
