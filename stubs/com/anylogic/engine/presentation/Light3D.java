// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

import com.anylogic.engine.Agent;

/** A light of the 3D view; there is no 3D view here. */
public class Light3D {

	public static class Daylight extends Light3D {

		public Daylight(Agent owner, boolean shadows, boolean enabled) {
		}
	}
}
