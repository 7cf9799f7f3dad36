// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

/** A transition taken on a message that the agent accepts in testMessageOf. */
public class TransitionMessage extends Transition {

	private final Agent agent;

	public TransitionMessage(Agent agent) {
		this.agent = agent;
	}

	public void start() {
		agent.getStatechartOf(this).arm(this);
	}

	public void cancel() {
		agent.getStatechartOf(this).disarm(this);
	}
}
