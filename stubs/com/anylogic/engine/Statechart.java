// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** A statechart of an agent: its active simple state and its armed message transitions. */
public class Statechart<S> {

	private final Agent agent;
	private final Set<TransitionMessage> armed = new LinkedHashSet<>();
	private S activeState;

	public Statechart(Agent agent, short count) {
		this.agent = agent;
	}

	/** Runs the initial action, which enters the first state. */
	public void start() {
		agent.executeActionOf(this);
	}

	public void setActiveState_xjal(S state) {
		activeState = state;
	}

	public S getActiveSimpleState() {
		return activeState;
	}

	/**
	 * Offers the message to the armed transitions in the order they were armed; the first that
	 * accepts it is disarmed, then its action runs. One transition per event.
	 */
	public void fireEvent(Object msg) {
		for (TransitionMessage t : new ArrayList<>(armed)) {
			if (agent.testMessageOf(t, msg)) {
				armed.remove(t);
				agent.executeActionOf(t, msg);
				return;
			}
		}
	}

	/** Disarms every transition: the statechart takes no more events. */
	public void onDestroy() {
		armed.clear();
	}

	/** No transition of this model waits on a condition, so there is nothing to re-check. */
	public void onChange() {
	}

	void arm(TransitionMessage t) {
		armed.add(t);
	}

	void disarm(TransitionMessage t) {
		armed.remove(t);
	}
}
