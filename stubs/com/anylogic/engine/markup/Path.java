// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.markup;

import com.anylogic.engine.Agent;

import java.awt.Color;

/** A path of the network; the model never moves along it. */
public class Path implements NetworkMarkupElement {

	public Path(Agent owner, int drawMode, boolean isPublic, boolean bidirectional, boolean limitSpeed, double maxSpeed, boolean embedded,
			int lineWidth, int pathType, Color color, double width, MarkupSegment[] segments) {
	}

	public void setVisible(boolean visible) {
	}
}
