// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.markup;

import com.anylogic.engine.Agent;

import java.awt.Color;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.Random;

/** A polygon, at one height, that agents are put in; its vertices are offsets from (x, y). */
public class PolygonalNode implements INode, LevelElement {

	private final Path2D.Double polygon = new Path2D.Double();
	private final double z;

	public PolygonalNode(Agent owner, int drawMode, boolean isPublic, double x, double y, double z, double[] dx, double[] dy,
			Color fillColor, Color lineColor, double lineWidth, int lineStyle, int positionChoice, boolean embedded,
			double speedLimit, PathEnd[] pathEnds, Attractor[] attractors) {
		this.z = z;
		polygon.moveTo(x + dx[0], y + dy[0]);
		for (int i = 1; i < dx.length; i++) {
			polygon.lineTo(x + dx[i], y + dy[i]);
		}
		polygon.closePath();
	}

	/** A uniform random point: points of the bounding box are drawn until one falls inside. */
	public double[] randomPoint(Random random) {
		Rectangle2D box = polygon.getBounds2D();
		double px, py;
		do {
			px = box.getX() + random.nextDouble() * box.getWidth();
			py = box.getY() + random.nextDouble() * box.getHeight();
		} while (!polygon.contains(px, py));
		return new double[] { px, py, z };
	}

	public void setVisible(boolean visible) {
	}
}
