// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

import com.anylogic.engine.Agent;
import com.anylogic.engine.markup.LevelElement;

/** The 3D window; there is no 3D view here. */
public class ShapeWindow3D implements LevelElement {

	public ShapeWindow3D(Agent owner, boolean isPublic, double x, double y, double width, double height, int navigation, double farClipping) {
	}

	public void setCamera(Camera3D camera) {
	}

	public void setCamera(Camera3D camera, boolean smooth) {
	}
}
