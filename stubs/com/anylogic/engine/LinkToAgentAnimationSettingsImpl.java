// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

import java.awt.Color;

public class LinkToAgentAnimationSettingsImpl implements LinkToAgentAnimationSettings {

	public LinkToAgentAnimationSettingsImpl(boolean visible, Color color, double width, int lineStyle, int arrow, double arrowSize) {
	}
}
