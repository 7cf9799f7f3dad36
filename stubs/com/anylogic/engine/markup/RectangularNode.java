// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.markup;

import com.anylogic.engine.Agent;

import java.awt.Color;
import java.util.Random;

/** A rectangle, at one height, that agents are put in; the rotation is 0 in this model and not applied. */
public class RectangularNode implements INode, LevelElement {

	private final double x, y, z, width, height;

	public RectangularNode(Agent owner, int drawMode, boolean isPublic, double x, double y, double z, double width, double height,
			double rotation, Color fillColor, Color lineColor, double lineWidth, int lineStyle, int positionChoice, boolean embedded,
			double speedLimit, PathEnd[] pathEnds, Attractor[] attractors) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.width = width;
		this.height = height;
	}

	public double[] randomPoint(Random random) {
		return new double[] { x + random.nextDouble() * width, y + random.nextDouble() * height, z };
	}

	public void setVisible(boolean visible) {
	}
}
