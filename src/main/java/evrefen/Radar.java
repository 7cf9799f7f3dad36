/*
 * Models a radar agent that launches at most one missile per simulation step at a bomber within
 * its range. It acts only while its own guideMissiles list is empty, and only at a bomber that no
 * missile in main.missiles already targets. The single parameter, range, defaults to 1000 and can
 * be read or written by name through the generic parameter methods. Each constructor builds the 3D
 * shape. doCreate then adds that shape to the level and builds the presentation groups. The main
 * reference is resolved from the owner so that onStep can reach the shared bombers and missiles
 * collections.
 */
package evrefen;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.AnyLogicCustomProposalPriority;
import com.anylogic.engine.AnyLogicCustomSerialization;
import com.anylogic.engine.AnyLogicCustomSerializationMode;
import com.anylogic.engine.AnyLogicInternalCodegenAPI;
import com.anylogic.engine.Engine;
import com.anylogic.engine.LinkToAgentAnimationSettings;
import com.anylogic.engine.LinkToAgentAnimationSettingsImpl;
import com.anylogic.engine.LinkToAgentCollection;
import com.anylogic.engine.LinkToAgentStandardImpl;
import com.anylogic.engine.Pair;
import com.anylogic.engine.Scale;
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
import java.util.List;
import java.util.Map;

public class Radar extends Agent
{

	/**
	 * Strict upper bound on the distance to a bomber for it to be engaged in onStep.
	 */
	public double range;
	
	@AnyLogicInternalCodegenAPI
	private static String[] _parameterNames_xjal;
	
	@AnyLogicInternalCodegenAPI
	public double _range_DefaultValue_xjal(){
		return 1e3;
	}
	
	/**
	 * For example, a call with 1000 while range is already 1000 returns before any callback. A
	 * call with 500 stores 500, then calls onChange_range_xjal(1000) and onChange() in that order.
	 */
	public void set_range( double range ) {
		if (range == this.range)
			return;
		double _oldValue_xjal = this.range;
		this.range = range;
		onChange_range_xjal(_oldValue_xjal);
		onChange();
	}

	/**
	 * Passes the current value of range as the oldValue argument, unlike set_range, which passes
	 * the previous value.
	 */
	protected void onChange_range() {
		onChange_range_xjal(range);
	}

	@AnyLogicInternalCodegenAPI
	protected void onChange_range_xjal( double oldValue) {
	}

	/**
	 * The parent's defaults are applied first, then range is reset to 1000.
	 */
	@Override public void setParametersToDefaultValues(){
		super.setParametersToDefaultValues();
		this.range = _range_DefaultValue_xjal();
	}

	/**
	 * The value is cast to Number, so an Integer 500 becomes 500.0 and a non-numeric object throws
	 * ClassCastException. Names other than "range" are delegated to the parent, whose result is
	 * returned.
	 */
	@Override public boolean setParameter(String _name_xjal, Object _value_xjal, boolean _callOnChange_xjal){
		switch(_name_xjal) {
		case "range":
			if(_callOnChange_xjal) {
				set_range(((Number)_value_xjal).doubleValue());
			} else {
				// Assigns the field directly, so no change callbacks run when _callOnChange_xjal
				// is false.
				this.range = ((Number)_value_xjal).doubleValue();
			}
			return true;
		}
		return super.setParameter(_name_xjal, _value_xjal, _callOnChange_xjal);
	}

	@SuppressWarnings("unchecked")
	@Override public <T> T getParameter(String _name_xjal){
		Object _result_xjal;
		switch(_name_xjal) {
		case "range":
			_result_xjal = range;
			return (T)_result_xjal;
		}
		_result_xjal = super.getParameter(_name_xjal);
		return (T)_result_xjal;
	}

	/**
	 * The result is cached in a static field shared by every Radar instance. The first call builds
	 * it from the parent's names plus "range", and later calls return the same array.
	 */
	@Override public String[] getParameterNames(){
		String[] result = _parameterNames_xjal;
		if(result == null) {
			List<String> list = new ArrayList<String>(Arrays.asList(super.getParameterNames()));
			list.add("range");
			result = list.toArray(new String[list.size()]);
			_parameterNames_xjal = result;
		}
		return result;
	}
	/**
	 * Missiles launched by this radar. onStep launches nothing while this list holds one or more
	 * entries.
	 */
	public ArrayList<Missile> guideMissiles = new ArrayList<Missile>();
	@AnyLogicInternalCodegenAPI
	private static Map<String, IElementDescriptor> elementDesciptors_xjal = createElementDescriptors(Radar.class);

	@AnyLogicInternalCodegenAPI
	public Map<String, IElementDescriptor> getElementDesciptors() {
		return elementDesciptors_xjal;
	}

	@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
	public static final Scale scale = new Scale( 10 );

	@AnyLogicInternalCodegenAPI
	protected static final int _STATECHART_COUNT_xjal = 0;

	public Scale getScale() {
		return scale;
	}

	/**
	 * View area anchored at the origin, 1000 by 600.
	 */
	public ViewArea _origin_VA = new ViewArea(this,"[Origin]",0,0,1000,600);
	@Override
	@AnyLogicInternalCodegenAPI
	public int getViewAreas( Map<String, ViewArea> _output ) {
		if( _output != null ) {
			_output.put( "_origin_VA", _origin_VA );
		}
		// Counts this class's one view area on top of the parent's; with a null map, only the
		// count is returned.
		return 1 + super.getViewAreas( _output );
	}
	@AnyLogicInternalCodegenAPI
	protected static final Pair<String, Color>[] _patriot_customColors_xjal = new Pair[] {
		new Pair("MA_Color_F20", null),
		new Pair("MA_material", null),
		new Pair("MA_Color_E25", null),
		new Pair("MA_Color_002", null)
	};
	@AnyLogicInternalCodegenAPI
	protected static final int _patriot = 1;
	/**
	 * One past the highest shape id in use, which is _patriot = 1.
	 */
	@AnyLogicInternalCodegenAPI
	protected static final int _SHAPE_NEXT_ID_xjal = 2;
	protected Shape3DObject patriot;

	@AnyLogicInternalCodegenAPI
	public boolean isPublicPresentationDefined() {
		return true;
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public boolean isEmbeddedAgentPresentationVisible( Agent agent ) {
		return super.isEmbeddedAgentPresentationVisible( agent );
	}

	@AnyLogicInternalCodegenAPI
	private void _initialize_level_xjal() {
		level.addAll( new LevelElement[] {
			patriot
		} );
	}

	public Level[] getLevels() {
		return _getLevels_xjal;
	}

	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsBP0_xjal() {
		// Loads 3d/patriot.dae from /evrefen/ with the custom color pairs. It runs in the
		// constructors, so patriot exists before doCreate adds it to the level.
		patriot = new Shape3DObject( this , SHAPE_DRAW_2D3D , true , 0.0 , 10 , 0.0 , 0 , 2 , true , "/evrefen/" , "3d/patriot.dae" , OBJECT_3D_XYZ_AXIS_ORDER , OBJECT_3D_INTERNAL_LIGHTING_OFF , false , -110.0 , -48.0 , 221.0 , 95.0 , null , _patriot_customColors_xjal );
	}

	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsAP0_xjal() {
	}

	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsBS0_xjal() {
	}

	/**
	 * Single level holding the patriot shape; it is the only entry returned by getLevels.
	 */
	protected Level level = new Level(this, "level", SHAPE_DRAW_2D3D , 0.0 , true, true);
	private Level[] _getLevels_xjal = {
		level
	};

	protected ShapeTopLevelPresentationGroup presentation;

	protected ShapeModelElementsGroup icon;
	/**
	 * Set from the owner by setupReferences_xjal; null when the owner is not a Main.
	 */
	@AnyLogicCustomSerialization( AnyLogicCustomSerializationMode.REFERENCE )
	public transient Main main;
	
	@AnyLogicInternalCodegenAPI
	public ShapeTopLevelPresentationGroup getPresentationShape() {
		return presentation;
	}

	@AnyLogicInternalCodegenAPI
	public ShapeModelElementsGroup getModelElementsShape() {
		return icon;
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void onStep() {
		super.onStep();
		
		// Each step, a radar fires at most one missile. It picks the first bomber within range
		// that no missile in main.missiles already targets, so two radars never fire at the same
		// bomber. A missile removes itself from guideMissiles when its flight ends, and then this
		// radar fires again.
		for (Bomber b : main.bombers) {
			// A launch adds one entry, so after the first launch the next bomber's iteration stops
			// the loop; at most one missile leaves per step.
			if (guideMissiles.size() >= 1) break;
			
			// Strict comparison: with range 1000, a bomber at exactly 1000 is not engaged.
			if (distanceTo(b) < range) {
				boolean engaged = false;
				// Linear scan of all missiles for each in-range bomber; any missile targeting b,
				// from any radar, blocks a launch.
				for (Missile m : main.missiles) {
					if (m.target == b) {
						engaged = true;
						break;
					}
				}
			
				if (!engaged) {
					Missile m = main.add_missiles(this, b);
					guideMissiles.add(m);
				}
			}
		}
	}
	
	/**
	 * Engine-driven constructor; unlike the no-argument constructors, it also resolves main
	 * through instantiateBaseStructureThis_xjal.
	 */
	public Radar( Engine engine , Agent owner , AgentList<? extends Radar> ownerPopulation ) {
		super( engine , owner , ownerPopulation );
		_createPersistentElementsBP0_xjal();
		connections = new LinkToAgentStandardImpl( this , _connections_commonAnimationSettings_xjal );
		instantiateBaseStructureThis_xjal();
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void onOwnerChanged_xjal() {
		super.onOwnerChanged_xjal();
		// main is recomputed whenever the owner changes, so it follows the current owner.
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
	public Radar(){
		_createPersistentElementsBP0_xjal();
		connections = new LinkToAgentStandardImpl( this , _connections_commonAnimationSettings_xjal );
	}

	/**
	 * range is stored directly rather than through set_range, so no change callbacks fire.
	 */
	public Radar( double range ){
		_createPersistentElementsBP0_xjal();
		connections = new LinkToAgentStandardImpl( this , _connections_commonAnimationSettings_xjal );
		markParametersAreSet();
		this.range = range;
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void doCreate(){
		super.doCreate();
		setupPlainVariables_Radar_xjal();
		_createPersistentElementsAP0_xjal();
		_initialize_level_xjal();
		level.initialize();
		presentation = new ShapeTopLevelPresentationGroup(this,true,0,0,0,0, new Object[] {
			level,
		});
		// The icon group uses descriptors looked up under the key "evrefen.Radar.icon".
		icon = new ShapeModelElementsGroup(this, (ModelElementDescriptor[]) getElementProperty("evrefen.Radar.icon", "modelElementDescriptors"));
		icon.setIconOffsets( 0.0 , 0.0 );
		setupInitialConditions_xjal( Radar.class );
		_createPersistentElementsBS0_xjal();
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void doStart(){
		super.doStart();
	}

	@AnyLogicInternalCodegenAPI
	public void setupPlainVariables_xjal(){
		setupPlainVariables_Radar_xjal();
	}

	@AnyLogicInternalCodegenAPI
	private void setupPlainVariables_Radar_xjal(){
	}

	/**
	 * onStep reads main.bombers and main.missiles, so a Radar must be owned by a Main; any other
	 * owner yields null here.
	 */
	public Main get_Main(){
		Agent owner = getOwner();
		if( owner instanceof Main ) {
			return (Main) owner;
		} else {
			return null;
		}
	}

	/**
	 * Shared by every Radar: drawing off, black, width 1.0, solid, no arrows.
	 */
	@AnyLogicInternalCodegenAPI
	public static LinkToAgentAnimationSettings _connections_commonAnimationSettings_xjal = new LinkToAgentAnimationSettingsImpl( false , UtilitiesColor.black , 1.0 , LINE_STYLE_SOLID , ARROW_NONE , 0.0 );
	public LinkToAgentCollection<Agent, Agent> connections;

	public LinkToAgentCollection<? extends Agent, ? extends Agent> getLinkToAgentStandard_xjal(){
		return connections;
	}

	@Override
	@AnyLogicInternalCodegenAPI
	public void drawLinksToAgents(  boolean _underAgents_xjal , LinkToAgentAnimator _animator_xjal ) {
		super.drawLinksToAgents( _underAgents_xjal , _animator_xjal );
		// Links in connections are drawn only during the pass beneath agents.
		if( _underAgents_xjal ) {
			_animator_xjal.drawLink( this , connections , true , true );
		}
	}
	@AnyLogicInternalCodegenAPI
	private static final long serialVersionUID = 767909297707190887L;


	@Override
	public AgentList<? extends Radar> getPopulation(){
		// Narrows the parent's result to Radar elements by an unchecked cast; agentsInRange below
		// does the same.
		return (AgentList<? extends Radar>) super.getPopulation();
	}

	@Override
	public List<? extends Radar> agentsInRange( double distance ){
		return (List<? extends Radar>) super.agentsInRange( distance );
	}
}
