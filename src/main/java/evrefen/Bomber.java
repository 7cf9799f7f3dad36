/*
 * Models a bomber agent that flies to a target Building, calls `main.add_bombs` on arrival, then
 * flies to `main.exitNode` and finishes. A statechart drives this: composite `state` holds the
 * simple states `toTarget` and `away`. Arrival events from `onArrival` and messages from
 * `onReceive` are both fed to `statechart.fireEvent`. Entering `toTarget` or `away` starts a move
 * and arms an arrival transition. `transition2`, armed while inside `state`, lets the message "The
 * target is destroyed" end the flight early. The constructors build the 3D shape and
 * `connections`, `doCreate` builds the level and presentation around that shape, and `doStart`
 * starts the statechart.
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

public class Bomber extends Agent {
		
/**
 * Creates the 3D shape first, because `doCreate` later adds `bomber` to `level`. It then resolves
 * `main` from the owner through `instantiateBaseStructureThis_xjal`.
 */
public Bomber (Engine engine, Agent owner, AgentList<? extends Bomber> ownerPopulation)
{
	super( engine, owner, ownerPopulation );
	_createPersistentElementsBP0_xjal();
	connections = new LinkToAgentStandardImpl<Agent, Agent>(this, _connections_commonAnimationSettings_xjal );
	instantiateBaseStructureThis_xjal();
} 

@Override
@AnyLogicInternalCodegenAPI
public void onOwnerChanged_xjal()
{
	// `main` is derived from the owner, so it is re-resolved whenever the owner changes.
	super.onOwnerChanged_xjal();
	setupReferences_xjal();
}

@Override
@AnyLogicInternalCodegenAPI
public void instantiateBaseStructure_xjal()
{
	super.instantiateBaseStructure_xjal();
	instantiateBaseStructureThis_xjal();
}

@AnyLogicInternalCodegenAPI
private void instantiateBaseStructureThis_xjal()
{
	setupReferences_xjal();
}

@AnyLogicInternalCodegenAPI
private void setupReferences_xjal()
{
	// Null when the owner is not a `Main`. The `away` and `finalState` entries and the
	// `transition2` and `transition` actions dereference `main`, so the owner must be a `Main`
	// before those run.
	main = get_Main();
}

/**
 * Leaves `main` unset and `target` at its field default of null, unlike the engine constructor.
 */
public Bomber() // for not-supported first-level creation 
{
	_createPersistentElementsBP0_xjal();
	connections = new LinkToAgentStandardImpl<Agent, Agent>(this, _connections_commonAnimationSettings_xjal );
} 

public Bomber(  Building target  )
{
	_createPersistentElementsBP0_xjal();
	connections = new LinkToAgentStandardImpl<Agent, Agent>(this, _connections_commonAnimationSettings_xjal );
	// The parameters are flagged as set before `target` is assigned, and `main` is not resolved
	// here.
	markParametersAreSet();
	this.target = target;
} 

@Override
@AnyLogicInternalCodegenAPI
public void doCreate() 
{	
	super.doCreate();
	// Order matters here: `_initialize_level_xjal` puts `bomber` into `level`, and only then is
	// `level` initialized and wrapped in the presentation group.
	setupPlainVariables_Bomber_xjal();
	_createPersistentElementsAP0_xjal();	
	_initialize_level_xjal();
	level.initialize();
	presentation = new ShapeTopLevelPresentationGroup(this, true, 0, 0, 0, 0, new Object[] { level} );
	icon = new ShapeModelElementsGroup(this, (ModelElementDescriptor[])getElementProperty("evrefen.Bomber.icon", "modelElementDescriptors"), new Object[] {} );
	icon.setIconOffsets(0, 0);
	setupInitialConditions_xjal( Bomber.class );
	_createPersistentElementsBS0_xjal();
}

@Override
@AnyLogicInternalCodegenAPI
public void doStart() 
{
	super.doStart();
	// Starting the statechart runs `executeActionOf(Statechart)`, which enters `state` and then
	// `toTarget`, so the flight to `target` begins at agent start.
	statechart.start();
}

@AnyLogicInternalCodegenAPI
public void setupPlainVariables_xjal() 
{
	setupPlainVariables_Bomber_xjal();
}

@AnyLogicInternalCodegenAPI
private void setupPlainVariables_Bomber_xjal() 
{
}

@SuppressWarnings("unchecked")
public Main get_Main()
{
	Agent owner = getOwner();
	return owner instanceof Main ? (Main)owner : null;
}

/**
 * Returns collection of LinkToAgent connections
 * @return
 */
@SuppressWarnings("unchecked")
public LinkToAgentCollection<? extends Agent, ? extends Agent> getLinkToAgentStandard_xjal()
{
	return connections;
}

@Override
@AnyLogicInternalCodegenAPI
public void onReceive(Object msg, Agent sender) 
{
	super.onReceive(msg, sender);
	// Every received message is passed to the statechart. Only `transition2` accepts plain
	// messages, for example the String "The target is destroyed" while in `toTarget` or `away`.
	statechart.fireEvent(msg);
}

@Override
@AnyLogicInternalCodegenAPI
public void drawLinksToAgents(boolean underAgents, LinkToAgentAnimator animator)
{
	super.drawLinksToAgents(underAgents, animator);
	// Links are drawn only in the pass below agents, with the two flags as given.
	if( underAgents ) {
		animator.drawLink( this, connections, true, true);
	}
}

/**
 * The public usage of this function allows for avoiding cast. 
 * @return the population of this Bomber
 */
@Override
@SuppressWarnings("unchecked")
public AgentList<? extends Bomber> getPopulation()
{
	return (AgentList<? extends Bomber>)super.getPopulation();
}

/**
 * Get all agents located within certain distance <code>distance</code> from this Bomber.
 * @param distance the range within which to look for the agents of this population
 * @return all agents within specified <code>distance</code>
 */
@Override
@SuppressWarnings("unchecked")
public List<? extends Bomber> agentsInRange(double distance)
{
	return (List<? extends Bomber>)super.agentsInRange(distance);
}

@Override
public void onChange()
{
	super.onChange();
	statechart.onChange();
}

@Override
@AnyLogicInternalCodegenAPI
public void onDestroy()
{
	// The statechart is shut down before the superclass destroys the agent.
	statechart.onDestroy();
	super.onDestroy();
}

/**
 * `toTarget` and `away` override `getContainerState` to return `state`, which is the chain
 * `exitInnerStates` walks upward. The lazily filled caches below belong to the enum constants, so
 * every `Bomber` instance shares them.
 */
public enum statechart_state  implements IStatechartState<Bomber, statechart_state>  
{
	toTarget { 
		@AnyLogicInternalCodegenAPI
		public statechart_state getContainerState()
		{
			return state;
		}
	},
	state,
	away { 
		@AnyLogicInternalCodegenAPI
		public statechart_state getContainerState()
		{
			return state;
		}
	},
	finalState1,
	finalState;

	@AnyLogicInternalCodegenAPI
	private Collection<statechart_state> _simpleStatesDeep_xjal;
	@AnyLogicInternalCodegenAPI
	public Collection<statechart_state> getSimpleStatesDeep()
	{
		// Computed on first call and reused afterward. The same pattern applies to `getFullState`
		// and `getStatesInside`.
		if( _simpleStatesDeep_xjal == null ) {
			_simpleStatesDeep_xjal = calculateAllSimpleStatesDeep();
		}
		return _simpleStatesDeep_xjal;
	}

	@AnyLogicInternalCodegenAPI
	private Set<statechart_state> _fullState_xjal;
	public Set<statechart_state> getFullState()
	{
		if( _fullState_xjal == null ) {
			_fullState_xjal = calculateFullState();
		}
		return _fullState_xjal;
	}
	
	@AnyLogicInternalCodegenAPI
	private Set<statechart_state> _statesInside_xjal;
	@AnyLogicInternalCodegenAPI
	public Set<statechart_state> getStatesInside()
	{
		if( _statesInside_xjal == null ) {
			_statesInside_xjal = calculateStatesInside();
		}
		return _statesInside_xjal;
	}
	
	@Override
	@AnyLogicInternalCodegenAPI
	public Statechart<statechart_state> getStatechart(Bomber a)
	{
		return a.statechart;
	}
}

@AnyLogicInternalCodegenAPI
private static String[] _parameterNames_xjal;

@AnyLogicInternalCodegenAPI
private static Map<String, IElementDescriptor> elementDesciptors_xjal = createElementDescriptors(Bomber.class);

@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
public static final Scale scale = new Scale(10);

@AnyLogicInternalCodegenAPI
protected static final int  _STATECHART_COUNT_xjal = 1;

public Statechart<statechart_state>  statechart = new Statechart<statechart_state>(this, (short)2  );
@AnyLogicInternalCodegenAPI
public Map<String, IElementDescriptor> getElementDesciptors()
{
	return elementDesciptors_xjal;
}
public Scale getScale()
{
	return scale;
}


@Override
@AnyLogicInternalCodegenAPI
public String getNameOf(Statechart source)
{
	// Matched by identity against this agent's own statechart, and otherwise delegated to the
	// superclass.
	if( source == statechart )
		return "statechart";
	return super.getNameOf(source);
}

@Override
@AnyLogicInternalCodegenAPI
public int getIdOf(Statechart source)
{
	if( source == statechart )
		return 0;
	return super.getIdOf(source);	
}

@Override
@AnyLogicInternalCodegenAPI
public void executeActionOf(Statechart source)
{
	// Initial entry: composite state first, then its first simple state
	if( source == statechart ) {
		// `state` is entered with `destination` false, so it only arms `transition2` and raises no
		// error. `toTarget` is then entered as the real destination.
		enterState( state, false );
		enterState( toTarget, true );
		return;
	}
	super.executeActionOf(source);
}

/**
* Public start of state 'toTarget'
*/
@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
public static final statechart_state  toTarget = statechart_state.toTarget;
/**
* Public start of state 'state'
*/
@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
public static final statechart_state  state = statechart_state.state;
/**
* Public start of state 'away'
*/
@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
public static final statechart_state  away = statechart_state.away;
/**
* Public start of state 'finalState1'
*/
@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
public static final statechart_state  finalState1 = statechart_state.finalState1;
/**
* Public start of state 'finalState'
*/
@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
public static final statechart_state  finalState = statechart_state.finalState;

/**
 * Each simple state records itself as active and starts its outgoing transition. Composite `state`
 * only arms `transition2`, and it reports an error if it is entered as a final destination,
 * because it has no initial state.
 */
@AnyLogicInternalCodegenAPI
private void enterState(statechart_state self, boolean destination)
{
	switch( self )
	{
		case toTarget:
			logToDBEnterState(statechart, self);
			statechart.setActiveState_xjal(toTarget);
			// Requires a non-null `target`. The coordinates are read once, on entry, so later
			// changes to `target` do not redirect the current move. Arrival fires `transition`.
			moveTo(target.getX(),target.getY(),80 );
			transition.start();
			break;

		case state:
			logToDBEnterState(statechart, self);
			transition2.start();
			if( destination )
				error("Error in statechart. Entered composite state 'state' has no Initial State Pointer");
			break;

		case away:
			logToDBEnterState(statechart, self);
			statechart.setActiveState_xjal(away);
			// Arrival at the exit node fires `transition1`.
			moveTo(main.exitNode );
			transition1.start();
			break;

		case finalState1:
			logToDBEnterState(statechart, self);
			statechart.setActiveState_xjal(finalState1);
			// Reached only through `transition2`, which has already called `main.remove_bombers`
			// before entering here.
			statechart.onDestroy();
			break;

		case finalState:
			logToDBEnterState(statechart, self);
			statechart.setActiveState_xjal(finalState);
			statechart.onDestroy();
			// Reached only through `transition1`, which does not call `remove_bombers` itself.
			// Each end path therefore makes exactly one `remove_bombers` call.
			main.remove_bombers(this);
			break;
	}
}

/**
 * A state's transition is cancelled unless that very transition is firing from this state as its
 * source. For example, when `transition` fires from `toTarget`, `source` is true and `t ==
 * transition`, so nothing is cancelled. When `toTarget` is left through `exitInnerStates`,
 * `source` is false, so `transition` is cancelled.
 */
@AnyLogicInternalCodegenAPI
private void exitState(statechart_state self, Transition t, boolean source)
{
	switch( self )
	{
		case toTarget:
			logToDBExitState(statechart, self);
			logToDB(statechart, t, self);
			if( !source || t != transition ) transition.cancel();
			break;

		case state:
			logToDBExitState(statechart, self);
			logToDB(statechart, t, self);
			if( source )
				exitInnerStates(self);
			if( !source || t != transition2 ) transition2.cancel();
			break;

		case away:
			logToDBExitState(statechart, self);
			logToDB(statechart, t, self);
			if( !source || t != transition1 ) transition1.cancel();
			break;

	}
}

@AnyLogicInternalCodegenAPI
private void exitInnerStates(statechart_state destination)
{
	// Walks from the active simple state up through its containers until `destination` is reached.
	// For example, with `away` active and `destination` equal to `state`: exit `away`, step up to
	// `state`, and stop.
	statechart_state current = (statechart_state)statechart.getActiveSimpleState();
	while( current != destination )
	{
		exitState( current, null, false );
		current = current.getContainerState();
	}
}

/**
* Returns name of TransitionMessage
*/
@Override
@AnyLogicInternalCodegenAPI
public String getNameOf(TransitionMessage t)
{
	if( t == transition2 )
		return "transition2";
	if( t == transition )
		return "transition";
	if( t == transition1 )
		return "transition1";
	return super.getNameOf(t);
}

/**
* Returns Statechart for TransitionMessage
*/
@Override
@AnyLogicInternalCodegenAPI
public Statechart getStatechartOf(TransitionMessage t)
{
	if( t == transition2 )
		return statechart;
	if( t == transition )
		return statechart;
	if( t == transition1 )
		return statechart;
	return super.getStatechartOf(t);
}

/**
* Public start of customized transition 'transition2'
*/
public TransitionMessage  transition2 = new TransitionMessage(this);

/**
* Public start of customized transition 'transition'
*/
public TransitionMessage  transition = new TransitionMessage(this);

/**
* Public start of customized transition 'transition1'
*/
public TransitionMessage  transition1 = new TransitionMessage(this);

/**
 * Each action exits the source state, runs the transition's own effect, and then enters the
 * target. `transition2` exits the whole composite `state`, cancelling whichever arrival transition
 * is pending.
 */
@AnyLogicInternalCodegenAPI
public void executeActionOf(TransitionMessage self, Object msg)
{
	// Action of customized transition
	if( self == transition2 )
	{
		exitState(state, self, true);
		main.remove_bombers(this );
		enterState(finalState1, true);
		return;
	}
	// Action of customized transition
	if( self == transition )
	{
		exitState(toTarget, self, true);
		// Uses the value of `target` at the moment of arrival, then flies away.
		main.add_bombs(target, this );
		enterState(away, true);
		return;
	}
	// Action of customized transition
	if( self == transition1 )
	{
		exitState(away, self, true);
		// Transition has no destination - initiating exit from the composite state
		exitState(state, self, false);
		enterState(finalState, true);
		return;
	}
	super.executeActionOf(self, msg);
}

@AnyLogicInternalCodegenAPI
public boolean testMessageOf(TransitionMessage t, Object m)
{
	// Transition must react to specific messages
	if( t == transition2 )
	{
		// Non-String messages are rejected before comparing. The comparison is exact and
		// case-sensitive.
		if( !(m instanceof String) ) return false;
		return m.equals("The target is destroyed");
	}
	// Transition must react to arrival
	if( t == transition )
	{
		// Arrival is matched by identity with the shared arrival marker. `transition` and
		// `transition1` both test for it, but each is started only on entry to its own state and
		// cancelled on exit by another path.
		return m == _ARRIVAL_message_xjal;

	}
	// Transition must react to arrival
	if( t == transition1 )
	{
		return m == _ARRIVAL_message_xjal;

	}
	return super.testMessageOf(t, m);
}

/**
* Public start of defaultView - [Origin]
*/
public ViewArea _origin_VA = new ViewArea( this, "[Origin]", 0, 0, 1000, 600 );

@Override
@AnyLogicInternalCodegenAPI
public int getViewAreas(Map<String, ViewArea> output)
{
	if( output != null )
	{
		output.put("_origin_VA", _origin_VA );
	}

	// Adds this agent's single view area to the count reported by the superclass.
	return 1 + super.getViewAreas(output);
}

@AnyLogicInternalCodegenAPI
public boolean isPublicPresentationDefined() {
	return true;
}

@AnyLogicInternalCodegenAPI
@Override
public boolean isEmbeddedAgentPresentationVisible(Agent a) {
	return super.isEmbeddedAgentPresentationVisible(a);
}

@AnyLogicInternalCodegenAPI
protected static final Pair<String, Color>[] _bomber_customColors_xjal = new Pair[] { new Pair("MA_material", null) };

@AnyLogicInternalCodegenAPI
protected static final int _bomber = 1;

@AnyLogicInternalCodegenAPI
protected static final int _SHAPE_NEXT_ID_xjal = 2;

protected Shape3DObject bomber;

protected Level  level = new Level(this, "level", SHAPE_DRAW_2D3D, 0, true, true);

@AnyLogicInternalCodegenAPI
private void _initialize_level_xjal()
{
	level.addAll( new LevelElement[] { bomber} );
}

private Level[] _getLevels_xjal = {
	level
};

public Level[] getLevels()
{
	return _getLevels_xjal;
}

@AnyLogicInternalCodegenAPI
private void _createPersistentElementsBP0_xjal()
{
	// Built in every constructor, so the shape exists before `doCreate` places it into `level`.
	bomber = new Shape3DObject(this, SHAPE_DRAW_2D3D, true, 0, 0, 0, 0, 1.5, true, "/evrefen/", "3d/bomber.dae", OBJECT_3D_XYZ_AXIS_ORDER, OBJECT_3D_INTERNAL_LIGHTING_OFF, false, -82.0, -203.0, 163.0, 406.0, null, _bomber_customColors_xjal );
}

@AnyLogicInternalCodegenAPI
private void _createPersistentElementsAP0_xjal()
{
}

@AnyLogicInternalCodegenAPI
private void _createPersistentElementsBS0_xjal()
{
}

protected ShapeTopLevelPresentationGroup presentation;

@AnyLogicInternalCodegenAPI
public ShapeTopLevelPresentationGroup getPresentationShape()
{
	return presentation;
}

protected ShapeModelElementsGroup icon;

@AnyLogicInternalCodegenAPI
public ShapeModelElementsGroup getModelElementsShape()
{
	return icon;
}

@Override
@AnyLogicInternalCodegenAPI
public void onArrival()
{
	super.onArrival();
	// Turns the end of a `moveTo` into the marker message that `testMessageOf` accepts for
	// `transition` and `transition1`.
	statechart.fireEvent(_ARRIVAL_message_xjal);
}

/**
* Public start of parameter target
*/
public Building  target;

@AnyLogicInternalCodegenAPI
public Building _target_DefaultValue_xjal()
{
	return null;
}

/**
* Generated setter for {@link #  target } field
*/
public void set_target(Building target)
{
	// Setting the same reference again returns early, with no change callbacks.
	if( target == this.target ) 
		return;
	Building _oldValue_xjal = this.target;
	this.target = target;
	onChange_target_xjal( _oldValue_xjal );
	onChange();
}

protected void onChange_target()
{
	// Passes the current `target` as the "old" value, since no previous value is kept here.
	onChange_target_xjal(target);
}

@AnyLogicInternalCodegenAPI
protected void onChange_target_xjal(Building oldValue)
{
}

public void setParametersToDefaultValues()
{
	super.setParametersToDefaultValues();
	// Resets `target` to null via its default-value method.
	target = _target_DefaultValue_xjal();
}

@Override
public boolean setParameter(String name, Object value, boolean callOnChange)
{
	switch( name ) {
		// With `callOnChange` false the field is assigned directly, skipping
		// `onChange_target_xjal` and `onChange`. The cast fails for values that are not a
		// `Building`.
		case "target": if( callOnChange ) set_target( (Building)value );
						else target = (Building)value;
						return true;
	}
	return super.setParameter( name, value, callOnChange );	
}

@Override
public <T> T getParameter(String name)
{
	switch( name ) {
		case "target":
			return (T) target;
	}
	return super.getParameter( name );
}

@Override
public String[] getParameterNames()
{
	// The name array is built once and stored in a static field, so every `Bomber` reuses the
	// first result: the superclass names followed by "target".
	String[] result = _parameterNames_xjal;
	if( result == null ) {
		List<String> list = new ArrayList<>( Arrays.asList( super.getParameterNames() ) );
		list.add( "target" );
		result = list.toArray( new String[ list.size() ] );
		_parameterNames_xjal = result;
	}
	return result;
}

/**
 * Not serialized by value. `setupReferences_xjal` re-derives it from the owner.
 */
@AnyLogicCustomSerialization(AnyLogicCustomSerializationMode.REFERENCE)
public transient Main main;

/**
 * A single static settings object is shared by the `connections` of every `Bomber`: links are
 * drawn as solid black lines without arrows.
 */
@AnyLogicInternalCodegenAPI
public static LinkToAgentAnimationSettings _connections_commonAnimationSettings_xjal = new LinkToAgentAnimationSettingsImpl( false, UtilitiesColor.black, 1.0, LINE_STYLE_SOLID, ARROW_NONE, 0.0d );

@SuppressWarnings("rawtypes")
public LinkToAgentCollection<Agent, Agent>  connections;

@AnyLogicInternalCodegenAPI
private static final long serialVersionUID = 2452249512793543526L;

}
