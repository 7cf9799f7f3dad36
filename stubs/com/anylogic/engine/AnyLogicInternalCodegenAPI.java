// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

/** Marks generated members of the model. */
public @interface AnyLogicInternalCodegenAPI {
}
