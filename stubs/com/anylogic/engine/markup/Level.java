// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.markup;

import com.anylogic.engine.Agent;

/** A drawing level; nothing is drawn here. */
public class Level {

	public Level(Agent owner, String name, int drawMode, double z, boolean visible, boolean lit) {
	}

	public void addAll(LevelElement[] elements) {
	}

	public void initialize() {
	}
}
