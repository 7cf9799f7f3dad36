// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.markup;

/** A connection of a node to a path in its inside; the model has none. */
public class PathConnector {
}
