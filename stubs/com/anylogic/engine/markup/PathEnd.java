// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.markup;

/** One end of a path, attached to a node. */
public class PathEnd {

	public PathEnd(Path path, PathEndType type) {
	}
}
