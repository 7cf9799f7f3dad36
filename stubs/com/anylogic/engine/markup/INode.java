// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.markup;

import java.util.Random;

/** A place that agents are put in or sent to. */
public interface INode {

	/** A point of this node as {x, y, z}: random inside an area, the point itself for a point node. */
	double[] randomPoint(Random random);
}
