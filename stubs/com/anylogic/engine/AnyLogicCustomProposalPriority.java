// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

public @interface AnyLogicCustomProposalPriority {

	Type type();

	enum Type { STATIC_ELEMENT }
}
