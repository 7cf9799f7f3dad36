// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

import com.anylogic.engine.Agent;
import com.anylogic.engine.markup.LevelElement;

/** Draws one embedded agent; nothing is drawn here. */
public class ShapeEmbeddedObjectPresentation implements LevelElement {

	public ShapeEmbeddedObjectPresentation(Agent owner, int drawMode, boolean isPublic, double x, double y, double z, double rotation,
			boolean showName, boolean isPresentationShown, Agent embeddedObject) {
	}

	public void setEmbeddedObject_xjal(Agent embeddedObject) {
	}
}
