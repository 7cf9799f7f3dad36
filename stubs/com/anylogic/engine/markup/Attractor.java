// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.markup;

/** A point that attracts agents inside a node; the model has none. */
public class Attractor {
}
