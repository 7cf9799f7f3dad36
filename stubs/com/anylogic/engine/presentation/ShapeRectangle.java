// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

import com.anylogic.engine.markup.LevelElement;

import java.awt.Color;

/** A rectangle of the drawing; nothing is drawn here. */
public class ShapeRectangle implements LevelElement {

	public ShapeRectangle(int drawMode, boolean isPublic, double x, double y, double z, double rotation, Color lineColor, Color fillColor,
			double width, double height, double zHeight, double lineWidth, int lineStyle) {
	}
}
