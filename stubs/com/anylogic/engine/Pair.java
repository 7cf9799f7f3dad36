// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

/** Two values kept together, such as a material name and its colour; nothing reads them here. */
public class Pair<A, B> {

	/**
	 * This stub keeps neither value, unlike the engine's Pair, which holds both for later reading.
	 */
	public Pair(A first, B second) {
	}
}
