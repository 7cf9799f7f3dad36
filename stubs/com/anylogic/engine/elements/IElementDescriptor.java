// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.elements;

/** Describes a model element to the editor; the model has none here. */
public interface IElementDescriptor {
}
