// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

/** An event that occurs after a timeout, once or again and again, and runs the agent action. */
public class EventTimeout {

	public enum Mode { ONCE, CYCLIC }

	private final Agent agent;
	private Engine.Event pending;

	public EventTimeout(Agent agent) {
		this.agent = agent;
	}

	/** Schedules the first occurrence at the agent first occurrence time. */
	public void start() {
		schedule(agent.getFirstOccurrenceTime(this));
	}

	private void schedule(double time) {
		pending = agent.getEngine().schedule(time, () -> {
			Engine.Event occurrence = pending;
			agent.executeActionOf(this);
			// an action that reset the event has cancelled what follows
			if (pending == occurrence && agent.getModeOf(this) == Mode.CYCLIC) {
				schedule(agent.getEngine().time() + agent.evaluateTimeoutOf(this));
			}
		});
	}

	/** Cancels the pending occurrence. */
	public void reset() {
		if (pending != null) {
			pending.cancel();
			pending = null;
		}
	}

	public void onDestroy() {
		reset();
	}
}
