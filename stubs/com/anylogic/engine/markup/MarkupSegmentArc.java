// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.markup;

/** An arc of a path; the model never moves along it, so its geometry is not kept. */
public class MarkupSegmentArc extends MarkupSegment {

	public MarkupSegmentArc(double... geometry) {
	}
}
