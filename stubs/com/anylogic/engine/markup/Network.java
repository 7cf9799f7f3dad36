// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.markup;

import com.anylogic.engine.Agent;

/** A network of paths and nodes; the model moves agents in straight lines and never along it. */
public class Network implements INetwork, LevelElement {

	public Network(Agent owner, String name, int drawMode, double z, boolean visible, boolean lit) {
	}

	public void addAll(NetworkMarkupElement[] elements) {
	}
}
