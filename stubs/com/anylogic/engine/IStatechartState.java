// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** A state of a statechart, as a constant of the enum of its states. */
public interface IStatechartState<A extends Agent, S extends IStatechartState<A, S>> {

	Statechart<S> getStatechart(A agent);

	/** The composite state that holds this one; null unless the constant says otherwise. */
	default S getContainerState() {
		return null;
	}

	/** This state and every state that holds it. */
	@SuppressWarnings("unchecked")
	default Set<S> calculateFullState() {
		Set<S> result = new LinkedHashSet<>();
		for (S state = (S) this; state != null; state = state.getContainerState()) {
			result.add(state);
		}
		return result;
	}

	/** This state and every state inside it, at any depth. */
	default Set<S> calculateStatesInside() {
		Set<S> result = new LinkedHashSet<>();
		for (S state : allStates()) {
			if (state.calculateFullState().contains(this)) {
				result.add(state);
			}
		}
		return result;
	}

	/** The simple states inside this state, or the state itself when it is simple. */
	default Collection<S> calculateAllSimpleStatesDeep() {
		Set<S> result = calculateStatesInside();
		for (S state : allStates()) {
			result.remove(state.getContainerState());
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private S[] allStates() {
		return (S[]) ((Enum<?>) this).getDeclaringClass().getEnumConstants();
	}
}
