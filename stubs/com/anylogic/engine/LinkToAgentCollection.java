// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

/** The links of an agent to other agents; the model makes none. */
public interface LinkToAgentCollection<OWNER extends Agent, T extends Agent> {
}
