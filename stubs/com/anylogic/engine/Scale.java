// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

/** The drawing scale of an agent; nothing is drawn here. */
public class Scale {

	public Scale(double pixelsPerUnit) {
	}
}
