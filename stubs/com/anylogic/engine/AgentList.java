// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

import com.anylogic.engine.database.TableInput;

/** A population of agents. */
public abstract class AgentList<T extends Agent> implements Iterable<T> {

	public abstract int size();

	public abstract T get(int index);

	public abstract void _add(T agent);

	/** Returns false when the agent is not in this population. */
	public abstract boolean _remove(T agent);

	/** Puts every agent of the population in the space of the environment. */
	public void setEnvironment(Agent environment) {
		for (T agent : this) {
			agent.setEnvironment(environment);
		}
	}

	public void callSetupParameters(T agent, int index) {
		callSetupParameters(agent, index, null);
	}

	public void callCreate(T agent, int index) {
		callCreate(agent, index, null);
	}

	public abstract void callSetupParameters(T agent, int index, TableInput tableInput);

	public abstract void callCreate(T agent, int index, TableInput tableInput);
}
