// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.presentation;

/** Describes a model element shown in an icon; the model has none here. */
public class ModelElementDescriptor {
}
