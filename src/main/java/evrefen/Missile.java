/*
 * A missile agent that chases one bomber through a two-state statechart. Starting the agent starts
 * the statechart. Its initial action places the missile at its radar and enters flying, which
 * begins a straight move at the target and arms the arrival transition. Each step re-aims that
 * move. When a move completes, onArrival fires the arrival message, and the transition tells the
 * bomber it is destroyed, takes the missile out of the radar's guideMissiles and enters
 * finalState, which removes the missile from Main.
 */
package evrefen;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.AnyLogicCustomProposalPriority;
import com.anylogic.engine.AnyLogicCustomSerialization;
import com.anylogic.engine.AnyLogicCustomSerializationMode;
import com.anylogic.engine.AnyLogicInternalCodegenAPI;
import com.anylogic.engine.Engine;
import com.anylogic.engine.IStatechartState;
import com.anylogic.engine.Statechart;
import com.anylogic.engine.Transition;
import com.anylogic.engine.TransitionMessage;


public class Missile extends Agent
{

@AnyLogicInternalCodegenAPI
private static final long serialVersionUID = 575388929326214L;

// Parameters

public Radar radar;

/**
 * Both parameters default to null, so whoever creates the missile has to supply radar and target
 * before it starts.
 */
@AnyLogicInternalCodegenAPI
public Radar _radar_DefaultValue_xjal() { return null; }

/**
 * The bomber that is chased and then told it is destroyed; entering flying and every step read its
 * position, so it must be set before the missile starts.
 */
public Bomber target;

@AnyLogicInternalCodegenAPI
public Bomber _target_DefaultValue_xjal() { return null; }

@AnyLogicInternalCodegenAPI
protected static final int _STATECHART_COUNT_xjal = 1;

/**
 * The two states; getStatechart lets each constant find the statechart of a given missile.
 */
public enum statechart_state implements IStatechartState<Missile, statechart_state> {

	flying,
	finalState;

		@Override
		@AnyLogicInternalCodegenAPI
		public  Statechart<statechart_state> getStatechart(Missile agent) {
			return agent.statechart;
		}

	};

/**
 * One statechart per missile, sized by the count above.
 */
public Statechart<statechart_state> statechart = new Statechart(this, (short)_STATECHART_COUNT_xjal);

@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
public static final statechart_state flying = statechart_state.flying;

@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
public static final statechart_state finalState = statechart_state.finalState;

/**
 * The only transition out of flying; testMessageOf makes it fire on the arrival message alone.
 */
public TransitionMessage transition = new TransitionMessage(this);

@Override
@AnyLogicInternalCodegenAPI
public void executeActionOf(Statechart s) {
	if (s == statechart) {
		// Initial action, run when statechart.start() is called in doStart: the missile is
		// launched from its radar's current position.
		setXYZ(radar.getX(), radar.getY(), radar.getZ());
		enterState(flying, true);
		return;
	}
	super.executeActionOf(s);
}

/**
 * Each case logs the entry, makes the state active and runs its entry action; finalState has no
 * way out, so entering it also shuts the statechart down before the missile leaves Main's
 * population.
 */
@AnyLogicInternalCodegenAPI
private void enterState(statechart_state state, boolean destination) {
	switch (state) {
		case flying: 
			logToDBEnterState(statechart, state);
			statechart.setActiveState_xjal(flying);
			// fly towards the bomber (onStep re-aims at it); arrival fires the transition
			moveTo(target.getX(), target.getY(), target.getZ());
			// Armed while flying; exitState cancels it unless it is the very transition being
			// taken.
			transition.start();
			return;
		case finalState: 
		{
			logToDBEnterState(statechart, state);
			statechart.setActiveState_xjal(finalState);
			statechart.onDestroy();
			main.remove_missiles(this);
			return;
		}
		default: return;
	}
}

/**
 * Only flying has exit work, since no transition leaves finalState.
 */
@AnyLogicInternalCodegenAPI
private void exitState(statechart_state state, Transition trigger, boolean outgoing) {
	switch (state) {
		case flying: 
			logToDBExitState(statechart, state);
			logToDB(statechart, trigger, state);
			// the transition being taken is not cancelled
			if (!outgoing || trigger != transition) {
				transition.cancel();
			}
			return;
		default: return;
	}
}

@Override
@AnyLogicInternalCodegenAPI
public Statechart getStatechartOf(TransitionMessage t) {
	if (t == transition) return statechart;
	return super.getStatechartOf(t);
}

@Override
@AnyLogicInternalCodegenAPI
public void executeActionOf(TransitionMessage t, Object msg) {
	// The bomber is told while the missile is still in the model; then the radar is freed to fire
	// again, and finalState removes the missile.
	if (t == transition) {
		// Flying is left before the transition's action and the entry of finalState, keeping the
		// exit, action, entry order.
		exitState(flying, t, true);
		deliver("The target is destroyed", target);
		radar.guideMissiles.remove(this);
		enterState(finalState, true);
		return;
	}
	super.executeActionOf(t, msg);
}

@Override
@AnyLogicInternalCodegenAPI
public boolean testMessageOf(TransitionMessage t, Object msg) {
	if (t == transition) {
		// An identity test against the one shared arrival object, so strings and any other message
		// never fire the transition.
		return msg == _ARRIVAL_message_xjal;
	}
	return super.testMessageOf(t, msg);
}

@Override
@AnyLogicInternalCodegenAPI
public void onStep() {
	// Re-aimed every step at the bomber's current position, so the missile follows it as it moves.
	super.onStep();
	// Each call cancels the pending arrival and schedules a new one from the current point, so
	// arrival fires only when a whole remaining leg fits before the next re-aim.
	moveTo(target.getX(), target.getY(), target.getZ());
}

@Override
@AnyLogicInternalCodegenAPI
public void onArrival() {
	super.onArrival();
	// Arrival becomes a statechart event, which testMessageOf matches against transition.
	statechart.fireEvent(_ARRIVAL_message_xjal);
}

public Missile(Engine engine, Agent owner, AgentList<? extends Missile> owningPopulation) {
	super(engine, owner, owningPopulation);
	setupReferences_xjal();
}

@AnyLogicInternalCodegenAPI
private void setupReferences_xjal() {
	// Looked up once, at construction; it is null when the owner is not a Main.
	main = get_Main();
}

@AnyLogicCustomSerialization(AnyLogicCustomSerializationMode.REFERENCE)
public transient Main main;

public Main get_Main() {
	Agent owner = this.getOwner();
	return (owner instanceof Main) ? (Main) owner : null;
}

@Override
@AnyLogicInternalCodegenAPI
public void doStart() { 
	super.doStart();
	// Starting the statechart runs its initial action at once, so radar and target must already be
	// set.
	statechart.start();
} 

@Override
@AnyLogicInternalCodegenAPI
public void onDestroy() {
	// The statechart is shut down before the base agent's own destroy runs.
	statechart.onDestroy();
	super.onDestroy();
}


}
