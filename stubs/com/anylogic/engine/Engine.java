// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

import java.util.PriorityQueue;
import java.util.Random;

/**
 * One simulation run: a queue of events by model time (in seconds), ties in the order they were
 * scheduled, and one random generator with a fixed seed, so that a run repeats.
 */
public class Engine {

	final Random random = new Random(1);
	private final PriorityQueue<Event> queue = new PriorityQueue<>();
	private long scheduled;
	private double time;
	private int agentsCreated;
	private Agent root;

	/** The current model time. */
	public double time() {
		return time;
	}

	/** Creates and starts the root agent, then runs its onStartup. */
	public void start(Agent root) {
		this.root = root;
		root.create();
		root.start();
		root.onStartup();
	}

	/** Runs the events up to the stop time, which then becomes the model time. */
	public void runUntil(double stopTime) {
		while (!queue.isEmpty() && queue.peek().time <= stopTime) {
			Event event = queue.poll();
			if (event.action != null) {
				time = event.time;
				event.action.run();
			}
		}
		time = stopTime;
	}

	/** Ends the run: the root agent finishes and is destroyed. */
	public void finish() {
		root.doFinish();
		root.onDestroy();
	}

	Event schedule(double time, Runnable action) {
		Event event = new Event(time, scheduled++, action);
		queue.add(event);
		return event;
	}

	int nextAgentNumber() {
		return ++agentsCreated;
	}

	static final class Event implements Comparable<Event> {

		final double time;
		final long order;
		Runnable action;

		Event(double time, long order, Runnable action) {
			this.time = time;
			this.order = order;
			this.action = action;
		}

		void cancel() {
			action = null;
		}

		public int compareTo(Event other) {
			int byTime = Double.compare(time, other.time);
			return byTime != 0 ? byTime : Long.compare(order, other.order);
		}
	}
}
