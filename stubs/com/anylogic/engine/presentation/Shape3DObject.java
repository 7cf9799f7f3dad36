// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

import com.anylogic.engine.Agent;
import com.anylogic.engine.Pair;
import com.anylogic.engine.markup.LevelElement;

import java.awt.Color;

/** A 3D object loaded from a file; nothing is loaded or drawn here. */
public class Shape3DObject implements LevelElement {

	public Shape3DObject(Agent owner, int drawMode, boolean isPublic, double x, double y, double z, double rotation, double scale,
			boolean visible, String packagePrefix, String fileName, int axisOrder, int lighting, boolean lightsOn,
			double boundsX, double boundsY, double boundsWidth, double boundsHeight, Color color, Pair<String, Color>[] customColors) {
	}

	public void setVisible(boolean visible) {
	}

	/** Called by a renderer before it draws the shape; there is none here. */
	public void updateDynamicProperties() {
	}
}
