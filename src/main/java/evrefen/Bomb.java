/*
 * Models a bomb agent that starts at its bomber's position, travels to its target building and, on
 * arrival, sends that building the message "it is destroyed" before removing itself from the Main
 * agent's bombs. The statechart starts in doStart; its entry action copies the bomber's
 * coordinates, and the falling state issues moveTo toward the target and arms a message-triggered
 * transition. The onArrival callback feeds an arrival marker into the statechart, which the
 * transition accepts. Changes made through the set_ methods call onChange, so the statechart
 * re-checks its transitions. Both target and bomber must be assigned before the statechart starts,
 * because both are dereferenced then.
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
import com.anylogic.engine.LinkToAgentAnimationSettings;
import com.anylogic.engine.LinkToAgentAnimationSettingsImpl;
import com.anylogic.engine.LinkToAgentCollection;
import com.anylogic.engine.LinkToAgentStandardImpl;
import com.anylogic.engine.Pair;
import com.anylogic.engine.Scale;
import com.anylogic.engine.Statechart;
import com.anylogic.engine.Transition;
import com.anylogic.engine.TransitionMessage;
import com.anylogic.engine.elements.IElementDescriptor;
import com.anylogic.engine.markup.Level;
import com.anylogic.engine.markup.LevelElement;
import com.anylogic.engine.presentation.LinkToAgentAnimator;
import com.anylogic.engine.presentation.ModelElementDescriptor;
import com.anylogic.engine.presentation.Shape3DObject;
import com.anylogic.engine.presentation.ShapeModelElementsGroup;
import com.anylogic.engine.presentation.ShapeTopLevelPresentationGroup;
import com.anylogic.engine.presentation.UtilitiesColor;
import com.anylogic.engine.presentation.ViewArea;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;


public class Bomb extends Agent
{

@AnyLogicInternalCodegenAPI
private static final long serialVersionUID = 575388929325960L;


/**
 * Built once per class and shared by every Bomb instance; getElementDesciptors returns this same
 * map.
 */
@AnyLogicInternalCodegenAPI
private static Map<String, IElementDescriptor> elementDesciptors_xjal = createElementDescriptors(Bomb.class);

// Parameters

public Building target;

/**
 * Used by setParametersToDefaultValues, so a bomb reset to defaults has no target and must get one
 * before falling reads its coordinates.
 */
@AnyLogicInternalCodegenAPI
public Building _target_DefaultValue_xjal() { return null; }

/**
 * Passes the current target, not a previous one, to the change hook, whose body is empty here.
 */
protected void onChange_target() {
		onChange_target_xjal(target);
	}  

@AnyLogicInternalCodegenAPI
protected void onChange_target_xjal(Building oldValue) {}

/**
 * Compares by reference, so assigning the same Building returns early and fires no hooks.
 * Otherwise the previous value goes to the hook and onChange lets the statechart re-evaluate.
 */
public void set_target(Building value) {
		if (value == target) return;
		Building oldValue = target;
		target = value;
		onChange_target_xjal(oldValue);
		onChange();
	}

public Bomber bomber;

@AnyLogicInternalCodegenAPI
public Bomber _bomber_DefaultValue_xjal() { return null; }

protected void onChange_bomber() {
		onChange_bomber_xjal(bomber);
	}  

@AnyLogicInternalCodegenAPI
protected void onChange_bomber_xjal(Bomber oldValue) {}

/**
 * Follows the same pattern as set_target. The bomber is read only when the statechart starts, so
 * replacing it afterwards does not move a bomb that is already falling.
 */
public void set_bomber(Bomber value) {
		if (value == bomber) return;
		Bomber oldValue = bomber;
		bomber = value;
		onChange_bomber_xjal(oldValue);
		onChange();
	}

/**
 * Creates the 3D shape and the link collection but leaves both parameters unset and does not
 * resolve main; that happens later through onOwnerChanged_xjal or instantiateBaseStructure_xjal.
 */
public Bomb() {
	super();
	_createPersistentElementsBP0_xjal();
	connections = new LinkToAgentStandardImpl(this,_connections_commonAnimationSettings_xjal);
}

public Bomb(Building target, Bomber bomber) {
	super();
	_createPersistentElementsBP0_xjal();
	connections = new LinkToAgentStandardImpl(this,_connections_commonAnimationSettings_xjal);
	// The fields are then written directly, so neither change hook nor onChange runs for these
	// initial values.
	markParametersAreSet();
	this.target = target;
	this.bomber = bomber;
}

@Override
public void setParametersToDefaultValues() {
	super.setParametersToDefaultValues();
	target = _target_DefaultValue_xjal();
	bomber = _bomber_DefaultValue_xjal();
}

@Override
public boolean setParameter(String name, Object value, boolean callOnChange) {
	// Names are matched exactly; callOnChange chooses between the setter, which fires hooks, and a
	// plain field write. A value of the wrong type fails the cast with ClassCastException, and
	// unknown names go to the superclass.
	switch(name) {
		case "target": 
			if (callOnChange) {
				set_target((Building) value);
			}
			else {
				target = (Building) value;
			}
			return true;
		case "bomber": 
			if (callOnChange) {
				set_bomber((Bomber) value);
			}
			else {
				bomber = (Bomber) value;
			}
			return true;
	}
	return super.setParameter(name, value, callOnChange);
}

@SuppressWarnings("unchecked")
@Override
public <T> T getParameter(String name) {
	// The cast is unchecked, so a caller asking for the wrong type only fails where it uses the
	// result.
	switch(name) {
		case "target": return (T) target;
		case "bomber": return (T) bomber;
	}
	return super.getParameter(name);
}

@AnyLogicInternalCodegenAPI
private static String[] _parameterNames_xjal;

@Override
public String[] getParameterNames() {
	// Computed on first call and cached in a static field shared by all bombs. If the superclass
	// reported no names, the result would be ["target", "bomber"].
	if (_parameterNames_xjal == null) {
		List<String> list = new ArrayList<String>(Arrays.asList(super.getParameterNames()));
		list.add("target");
		list.add("bomber");
		_parameterNames_xjal = list.toArray(new String[list.size()]);
	}
	return _parameterNames_xjal;
}

@AnyLogicInternalCodegenAPI
public Map<String, IElementDescriptor> getElementDesciptors() {
	return elementDesciptors_xjal;
}

@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
public static final Scale scale = new Scale(10);

public Scale getScale() {
	return scale;
}

@AnyLogicInternalCodegenAPI
protected static final int _STATECHART_COUNT_xjal = 1;

/**
 * Two states: falling, which holds while the bomb moves, and finalState, which ends the bomb.
 */
public enum statechart_state implements IStatechartState<Bomb, statechart_state> {

	falling,	
	finalState;

		@Override
		@AnyLogicInternalCodegenAPI
		public  Statechart<statechart_state> getStatechart(Bomb agent) {
			return agent.statechart;
		}

		@AnyLogicInternalCodegenAPI
		private Collection<statechart_state> simpleStatesDeep;

		@AnyLogicInternalCodegenAPI
		public Collection<statechart_state> getSimpleStatesDeep() {
			// Each enum constant caches its result on first call, and because the constants are
			// shared, the cache serves every Bomb agent.
			Collection<statechart_state> res = simpleStatesDeep;
			if (res == null) {
				res = calculateAllSimpleStatesDeep();
				simpleStatesDeep = res;
			}
			return res;
		}

		@AnyLogicInternalCodegenAPI
		private Set<statechart_state> fullState;

		public Set<statechart_state> getFullState() {
			Set<statechart_state> res = fullState;
			if (res == null) {
				res = calculateFullState();
				fullState = res;
			}
			return res;
		}

		@AnyLogicInternalCodegenAPI
		private Set<statechart_state> statesInside;

		@AnyLogicInternalCodegenAPI
		public Set<statechart_state> getStatesInside() {
			Set<statechart_state> res = statesInside;
			if (res == null) {
				res = calculateStatesInside();
				statesInside = res;
			}
			return res;
		}

	
	};

public Statechart<statechart_state> statechart = new Statechart(this, (short)_STATECHART_COUNT_xjal);

@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
public static final statechart_state falling = statechart_state.falling;

@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
public static final statechart_state finalState = statechart_state.finalState;

/**
 * Armed on entering falling and cancelled or fired on leaving it. It only reacts to the arrival
 * marker.
 */
public TransitionMessage transition = new TransitionMessage(this);

@Override
@AnyLogicInternalCodegenAPI
public String getNameOf(Statechart s) {
	if (s == statechart) return "statechart";
	return super.getNameOf(s);
}

@Override
@AnyLogicInternalCodegenAPI
public int getIdOf(Statechart s) {
	if (s == statechart) return 0;
	return super.getIdOf(s);
}

@Override
@AnyLogicInternalCodegenAPI
public void executeActionOf(Statechart s) {
	// Entry action of the statechart: the bomb is placed at the bomber's current coordinates, then
	// falling is entered. A null bomber would fail here.
	if (s == statechart) {
		setXYZ(bomber.getX(), bomber.getY(), bomber.getZ());
		enterState(falling, true);
		return;
	}
	super.executeActionOf(s);
}

@AnyLogicInternalCodegenAPI
private void enterState(statechart_state state, boolean destination) {
	switch (state) {
		case falling: 
			logToDBEnterState(statechart, state);
			statechart.setActiveState_xjal(falling);
			// fly towards the target; arrival fires the transition
			moveTo(target.getX(), target.getY(), target.getZ());
			// Must follow moveTo so that the transition is waiting for the arrival event before
			// the movement can finish.
			transition.start();
			return;
		case finalState: 
		{
			logToDBEnterState(statechart, state);
			statechart.setActiveState_xjal(finalState);
			// The statechart is shut down before removal so that no transition stays armed on a
			// bomb that Main no longer holds. main must already resolve to the owning Main.
			statechart.onDestroy();
			main.remove_bombs(this);
			return;
		}
		default: return;
	}
}

@AnyLogicInternalCodegenAPI
private void exitState(statechart_state state, Transition trigger, boolean outgoing) {
	switch (state) {
		case falling: 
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

@AnyLogicInternalCodegenAPI
private void exitInnerStates(statechart_state state) {
	// Walks from the active simple state up through container states, exiting each one until the
	// given state is reached.
	statechart_state current = (statechart_state) statechart.getActiveSimpleState();
	while (current != state) {
		exitState(current, null, false);
		current = current.getContainerState();
	}
}

@Override
@AnyLogicInternalCodegenAPI
public String getNameOf(TransitionMessage t) {
	if (t == transition) return "transition";
	return super.getNameOf(t);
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
	// Order matters: falling is exited first, the target is told it is destroyed while the bomb
	// still exists, and only then does finalState remove the bomb.
	if (t == transition) {
		exitState(falling, t, true);
		deliver("it is destroyed", target);
		enterState(finalState, true);
		return;
	}
	super.executeActionOf(t, msg);
}

@Override
@AnyLogicInternalCodegenAPI
public boolean testMessageOf(TransitionMessage t, Object msg) {
	if (t == transition) {
		// Accepts only the arrival marker, compared by identity, so other messages that reach the
		// statechart through onReceive do not trigger it.
		return msg == _ARRIVAL_message_xjal;
	}
	return super.testMessageOf(t, msg);
}

@AnyLogicInternalCodegenAPI
protected static final Pair<String, Color>[] _bomb_customColors_xjal = new Pair[]{new Pair("MA_Bomb", null)};

@AnyLogicInternalCodegenAPI
protected static final int _bomb = 1;

@AnyLogicInternalCodegenAPI
protected static final int _SHAPE_NEXT_ID_xjal = 2;

protected Shape3DObject bomb;

protected Level level = new Level(this, "level", SHAPE_DRAW_2D3D, 0, true, true);

private Level[] _getLevels_xjal = new Level[] { level };

protected ShapeTopLevelPresentationGroup presentation;

protected ShapeModelElementsGroup icon;

@AnyLogicInternalCodegenAPI
private void _initialize_level_xjal() {
	level.addAll(new LevelElement[]{ bomb });
}

public Level[] getLevels() {
	return _getLevels_xjal;
}

@AnyLogicInternalCodegenAPI
private void _createPersistentElementsBP0_xjal() {
	// Created in every constructor so that doCreate can later add it to the level through
	// _initialize_level_xjal.
	bomb = new Shape3DObject(this, SHAPE_DRAW_2D3D, true,
		0, 0, 0, 0, 4, 
		true, "/evrefen/", "3d/bomb.dae", 
		OBJECT_3D_XYZ_AXIS_ORDER, OBJECT_3D_INTERNAL_LIGHTING_OFF, false, 
		-30, -7, 59, 13, null,
		 _bomb_customColors_xjal);
}

@AnyLogicInternalCodegenAPI
private void _createPersistentElementsAP0_xjal() {
	
}

@AnyLogicInternalCodegenAPI
private void _createPersistentElementsBS0_xjal() {
	
}

@AnyLogicInternalCodegenAPI
public ShapeTopLevelPresentationGroup getPresentationShape() {
	return presentation;
}

public ViewArea _origin_VA = new ViewArea(this, "[Origin]", 0, 0, 1000, 600);

@Override
@AnyLogicInternalCodegenAPI
public int getViewAreas(Map<String, ViewArea> viewAreasMap) {
	// A null map is allowed; only the count is returned then, which is this agent's one area plus
	// those of the superclass.
	if (viewAreasMap != null) {
		viewAreasMap.put("_origin_VA", _origin_VA);
	}
	return 1 + super.getViewAreas(viewAreasMap);
}

@AnyLogicInternalCodegenAPI
public ShapeModelElementsGroup getModelElementsShape() {
	return icon;
}

@AnyLogicInternalCodegenAPI
public boolean isPublicPresentationDefined() {
	return true;
}

@Override
@AnyLogicInternalCodegenAPI
public boolean isEmbeddedAgentPresentationVisible(Agent embeddedAgent) {
	return super.isEmbeddedAgentPresentationVisible(embeddedAgent);
}

@Override
@AnyLogicInternalCodegenAPI
public void onArrival() {
	// Turns the end of moveTo into a statechart event, which the transition's message test
	// recognises.
	super.onArrival();
	statechart.fireEvent(_ARRIVAL_message_xjal);
}


public Bomb(Engine engine, Agent owner, AgentList<? extends Bomb> owningPopulation) {
	// Unlike the other constructors, this one resolves main immediately through
	// instantiateBaseStructureThis_xjal.
	super(engine, owner, owningPopulation);
	_createPersistentElementsBP0_xjal();
	connections = new LinkToAgentStandardImpl(this,_connections_commonAnimationSettings_xjal);
	instantiateBaseStructureThis_xjal();
}

@Override
@AnyLogicInternalCodegenAPI
public void onOwnerChanged_xjal() {
	// A new owner re-resolves main, which becomes null unless the owner is a Main.
	super.onOwnerChanged_xjal();
	setupReferences_xjal();
}

@Override
@AnyLogicInternalCodegenAPI
public void instantiateBaseStructure_xjal() {
	super.instantiateBaseStructure_xjal();
	instantiateBaseStructureThis_xjal();
}

@AnyLogicInternalCodegenAPI
private void instantiateBaseStructureThis_xjal() {
	setupReferences_xjal();
}

@AnyLogicInternalCodegenAPI
private void setupReferences_xjal() {
	main = get_Main();
}

@AnyLogicCustomSerialization(AnyLogicCustomSerializationMode.REFERENCE)
public transient Main main;

@AnyLogicInternalCodegenAPI
public static LinkToAgentAnimationSettings _connections_commonAnimationSettings_xjal = new LinkToAgentAnimationSettingsImpl(false, UtilitiesColor.black, 1.0, LINE_STYLE_SOLID, ARROW_NONE, 0);

public LinkToAgentCollection<Agent, Agent> connections;

@Override
public AgentList<? extends Bomb> getPopulation() {
	return (AgentList<? extends Bomb>)super.getPopulation();
}

@Override
public List<? extends Bomb> agentsInRange(double range) {
	return (List<? extends Bomb>)super.agentsInRange(range);
}

public Main get_Main() {
	Agent owner = this.getOwner();
	// A missing owner fails the instanceof test, so this returns null rather than throwing.
	return (owner instanceof Main) ? (Main) owner : null;
}

@AnyLogicInternalCodegenAPI
public void setupPlainVariables_xjal() {
	setupPlainVariables_Bomb_xjal();
}

@AnyLogicInternalCodegenAPI
private void setupPlainVariables_Bomb_xjal() {
	
}

@Override
@AnyLogicInternalCodegenAPI
public void onReceive(Object msg, Agent sender) {
	super.onReceive(msg, sender);
	// Every received message is forwarded to the statechart, but only the arrival marker satisfies
	// the transition.
	statechart.fireEvent(msg);
}

public LinkToAgentCollection<? extends Agent, ? extends Agent> getLinkToAgentStandard_xjal() {
	return connections;
}

@Override
@AnyLogicInternalCodegenAPI
public void doCreate() {
	super.doCreate();
	setupPlainVariables_Bomb_xjal();
	_createPersistentElementsAP0_xjal();
	_initialize_level_xjal();
	level.initialize();
	presentation = new ShapeTopLevelPresentationGroup(this, true, 0, 0, 0, 0, new Object[] { level });
	
	icon = new ShapeModelElementsGroup(this, (ModelElementDescriptor[]) getElementProperty("evrefen.Bomb.icon","modelElementDescriptors"), new Object[0]);
	icon.setIconOffsets(0, 0);
	
	setupInitialConditions_xjal(Bomb.class);
	_createPersistentElementsBS0_xjal();
	
}

@Override
@AnyLogicInternalCodegenAPI
public void doStart() { 
	super.doStart();
	
	
	// Starting the statechart runs its entry action, so target, bomber and position are all used
	// from this point on.
	statechart.start();
} 

@Override
public void onChange() {
	super.onChange();
	// Lets the statechart re-check its transitions after any parameter change made through the
	// setters.
	statechart.onChange();
}

@Override
@AnyLogicInternalCodegenAPI
public void onDestroy() {
	// The statechart is stopped before the superclass tears the agent down; finalState also stops
	// it when the bomb reaches its target.
	statechart.onDestroy();
	super.onDestroy();
}

@Override
@AnyLogicInternalCodegenAPI
public void drawLinksToAgents(boolean underAgents, LinkToAgentAnimator linkToAgentAnimator) {
	super.drawLinksToAgents(underAgents, linkToAgentAnimator);
	// The link collection is drawn only in the pass beneath agents, so each link is drawn once per
	// frame rather than twice.
	if (underAgents) {
		
		linkToAgentAnimator.drawLink(this, connections, true, true);
	}
}


}
