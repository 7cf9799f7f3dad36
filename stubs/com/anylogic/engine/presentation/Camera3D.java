// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

import com.anylogic.engine.markup.LevelElement;

/** A camera of the 3D view; there is no 3D view here. */
public class Camera3D implements LevelElement {

	public Camera3D(double x, double y, double z, double rotationX, double rotationZ) {
	}
}
