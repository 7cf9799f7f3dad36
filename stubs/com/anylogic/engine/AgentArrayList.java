// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A population that keeps its agents in a list. */
public abstract class AgentArrayList<T extends Agent> extends AgentList<T> {

	private final List<T> agents = new ArrayList<>();

	public AgentArrayList(Agent owner) {
	}

	public int size() {
		return agents.size();
	}

	public T get(int index) {
		return agents.get(index);
	}

	public void _add(T agent) {
		agents.add(agent);
	}

	public boolean _remove(T agent) {
		return agents.remove(agent);
	}

	public Iterator<T> iterator() {
		return agents.iterator();
	}
}
