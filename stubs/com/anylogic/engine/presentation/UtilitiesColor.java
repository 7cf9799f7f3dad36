// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

import java.awt.Color;

/** The colours that the model names; the earth texture stands as a plain earth colour. */
public class UtilitiesColor {

	public static final Color black = Color.BLACK;
	public static final Color dodgerBlue = new Color(30, 144, 255);
	public static final Color earthTexture = new Color(120, 100, 60);
}
