// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine.database;

/** Parameter values read from a table; no database is read here, and the model passes null. */
public interface TableInput {
}
