// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.markup;

import com.anylogic.engine.Agent;

import java.awt.Color;
import java.util.Random;

/** A point in space that agents are sent to. */
public class PointNode implements INode, NetworkMarkupElement {

	private final double x, y, z;

	public PointNode(Agent owner, int drawMode, boolean isPublic, double x, double y, double z, double radius, Color color,
			boolean embedded, double speedLimit, PathEnd[] pathEnds, PathConnector[] connectors) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double[] randomPoint(Random random) {
		return new double[] { x, y, z };
	}

	public void setVisible(boolean visible) {
	}
}
