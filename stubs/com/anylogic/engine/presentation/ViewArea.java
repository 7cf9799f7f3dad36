// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

import com.anylogic.engine.Agent;

/** A named part of the drawing that a viewer can go to; there is no viewer here. */
public class ViewArea {

	public ViewArea(Agent owner, String title, double x, double y, double width, double height) {
	}

	public void navigateTo() {
	}
}
