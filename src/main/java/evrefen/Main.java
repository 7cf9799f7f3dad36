/*
 * Runs an air-raid simulation agent that owns four agent populations (buildings, bombers, bombs,
 * missiles) and two embedded radars, and places them in a 500 by 500 space on markup shapes that
 * are hidden from view. During doCreate, ten buildings are created at random points inside a
 * polygonal area and the radars are placed at fixed coordinates. The shapes, network and level are
 * also assembled then, before any agent is created as embedded. A cyclic timeout event then keeps
 * picking a random intact building and, if no bomber already targets it, adds a bomber aimed at
 * it, until no intact building is left. Each population routes instantiation, parameter setup and
 * pre-create placement back to per-population methods here, so agents added at runtime go through
 * the same instantiate, set up, create and start order as the initial ones.
 */
package evrefen;

import com.anylogic.engine.Agent;
import com.anylogic.engine.AgentArrayList;
import com.anylogic.engine.AgentList;
import com.anylogic.engine.AnyLogicCustomProposalPriority;
import com.anylogic.engine.AnyLogicCustomProposalType;
import com.anylogic.engine.AnyLogicInternalCodegenAPI;
import com.anylogic.engine.Engine;
import com.anylogic.engine.EventTimeout;
import com.anylogic.engine.LinkToAgentAnimationSettings;
import com.anylogic.engine.LinkToAgentAnimationSettingsImpl;
import com.anylogic.engine.LinkToAgentCollection;
import com.anylogic.engine.LinkToAgentStandardImpl;
import com.anylogic.engine.Scale;
import com.anylogic.engine.database.TableInput;
import com.anylogic.engine.elements.IElementDescriptor;
import com.anylogic.engine.markup.Attractor;
import com.anylogic.engine.markup.INetwork;
import com.anylogic.engine.markup.Level;
import com.anylogic.engine.markup.LevelElement;
import com.anylogic.engine.markup.MarkupSegment;
import com.anylogic.engine.markup.MarkupSegmentArc;
import com.anylogic.engine.markup.Network;
import com.anylogic.engine.markup.NetworkMarkupElement;
import com.anylogic.engine.markup.Path;
import com.anylogic.engine.markup.PathConnector;
import com.anylogic.engine.markup.PathEnd;
import com.anylogic.engine.markup.PathEndType;
import com.anylogic.engine.markup.PointNode;
import com.anylogic.engine.markup.PolygonalNode;
import com.anylogic.engine.markup.RectangularNode;
import com.anylogic.engine.presentation.AgentAnimationSettings;
import com.anylogic.engine.presentation.Camera3D;
import com.anylogic.engine.presentation.Light3D;
import com.anylogic.engine.presentation.LinkToAgentAnimator;
import com.anylogic.engine.presentation.ModelElementDescriptor;
import com.anylogic.engine.presentation.ShapeAgentPopulationGroup;
import com.anylogic.engine.presentation.ShapeEmbeddedObjectPresentation;
import com.anylogic.engine.presentation.ShapeModelElementsGroup;
import com.anylogic.engine.presentation.ShapeRectangle;
import com.anylogic.engine.presentation.ShapeTopLevelPresentationGroup;
import com.anylogic.engine.presentation.ShapeWindow3D;
import com.anylogic.engine.presentation.UtilitiesColor;
import com.anylogic.engine.presentation.ViewArea;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Top-level agent that is the environment of every agent it owns; all positions below are in its
 * coordinate space.
 */
public class Main extends Agent {
	@AnyLogicInternalCodegenAPI
	private static Map<String, IElementDescriptor> elementDesciptors_xjal = createElementDescriptors(Main.class);
	@AnyLogicInternalCodegenAPI
	public Map<String, IElementDescriptor> getElementDesciptors() {
		return elementDesciptors_xjal;
	}
	@AnyLogicCustomProposalPriority(type = AnyLogicCustomProposalPriority.Type.STATIC_ELEMENT)
	public static final Scale scale = new Scale(1.0);
	public Scale getScale() {
		return scale;
	}
	/**
	 * Recurring mission timer; its timing comes from getFirstOccurrenceTime and evaluateTimeoutOf,
	 * its action from executeActionOf, and it is started in doStart.
	 */
	public EventTimeout startMission = new EventTimeout(this);
	@AnyLogicInternalCodegenAPI
	protected static final int _STATECHART_COUNT_xjal = 0;
	/**
	* Returns the name of the specified event.
	* @param event the event whose name is to be returned.
	* @return the name of the specified event.
	*/
	@AnyLogicInternalCodegenAPI
	public String getNameOf(EventTimeout event) {
		// Events are matched by identity, and any other event falls through to the parent's
		// lookup.
		if (event == startMission) {
			return "startMission";
		}
		return super.getNameOf(event);
	}
	/**
	* Returns the runtime mode of the specified event.
	* @param event the event whose mode is to be returned.
	* @return the runtime mode of the specified event.
	*/
	@AnyLogicInternalCodegenAPI
	public EventTimeout.Mode getModeOf(EventTimeout event) {
		if (event == startMission) {
			// Cyclic mode means that after each occurrence the event is rescheduled using
			// evaluateTimeoutOf.
			return EVENT_TIMEOUT_MODE_CYCLIC;
		}
		return super.getModeOf(event);
	}
	/**
	* Returns the model time of the specified event's first occurrence.
	*/
	@AnyLogicInternalCodegenAPI
	public double getFirstOccurrenceTime(EventTimeout event) {
		if (event == startMission) {
			// The first occurrence falls at zero seconds after start, so the first bomber can
			// launch at once.
			return toModelTime(0.0, SECOND);
		}
		return super.getFirstOccurrenceTime(event);
	}
	/**
	* Returns the model time until the next occurrence of the specified event.
	*/
	@AnyLogicInternalCodegenAPI
	public double evaluateTimeoutOf(EventTimeout event) {
		if (event == startMission) {
			// A fresh delay is drawn for every cycle, so gaps between attempts vary between 0 and
			// 2 seconds with a mean of 1 second; a draw of 1.3 puts the next attempt 1.3 seconds
			// later.
			return toModelTime(uniform(0, 2), SECOND);
		}
		return super.evaluateTimeoutOf(event);
	}
	/**
	* Executes the action (callback) of the specified standard event.
	* @param event the event whose action is to be executed.
	*/
	@AnyLogicInternalCodegenAPI
	public void executeActionOf(EventTimeout event) {
		if (event == startMission) {
			// Send a bomber to a random intact building unless one already targets it; stop once all are destroyed
			Building building = randomWhere(buildings, b -> !b.destroyed);
			if (building != null) {
				boolean assigned = false;
				// Linear scan over every bomber still in the population; a match means this
				// building already has an attacker, so with many bombers each tick costs one pass
				// over the list.
				for(Bomber bomber : bombers) {
					if (bomber.target == building) {
						assigned = true;
						break;
					}
				}
				// If the chosen building is already targeted, this tick adds nothing, and the next
				// tick draws a building again, possibly the same one.
				if (!assigned) {
					// Uses the overload that sets the target directly instead of applying the
					// default target.
					add_bombers(building);
				}
			}
			else {
				// reset cancels the pending occurrence, so the cyclic event stops once every
				// building is destroyed, and nothing in this class restarts it.
				startMission.reset();
			}
			// Returning here keeps the parent's handler from also running for this event.
			return;
		}
		super.executeActionOf(event);
	}
	@AnyLogicInternalCodegenAPI
	private static final AgentAnimationSettings _buildings_animationSettings_xjal = new AgentAnimationSettings(1000, 1000000000);
	@AnyLogicInternalCodegenAPI
	private static final AgentAnimationSettings _bombers_animationSettings_xjal = new AgentAnimationSettings(1000, 1000000000);
	@AnyLogicInternalCodegenAPI
	private static final AgentAnimationSettings _bombs_animationSettings_xjal = new AgentAnimationSettings(1000, 1000000000);
	@AnyLogicInternalCodegenAPI
	private static final AgentAnimationSettings _missiles_animationSettings_xjal = new AgentAnimationSettings(1000, 1000000000);
	@AnyLogicInternalCodegenAPI
	private static final AgentAnimationSettings _radar_animationSettings_xjal = new AgentAnimationSettings(1000, 1000000000);
	@AnyLogicInternalCodegenAPI
	private static final AgentAnimationSettings _radar1_animationSettings_xjal = new AgentAnimationSettings(1000, 1000000000);
	/**
	 * Single embedded agents rather than population members: they are built with a null population
	 * in instantiateBaseStructureThis_xjal and placed at fixed points in doBeforeCreate.
	 */
	public Radar radar;
	public Radar radar1;
	/**
	* Returns the name of the specified agent.
	*/
	@AnyLogicInternalCodegenAPI
	public String getNameOf(Agent ao) {
		// Matched by identity; any other agent is named by the parent.
		if (ao == radar) {
			return "radar";
		}
		if (ao == radar1) {
			return "radar1";
		}
		return super.getNameOf(ao);
	}
	/**
	* Returns the animation settings of the specified agent.
	*/
	@AnyLogicInternalCodegenAPI
	public AgentAnimationSettings getAnimationSettingsOf(Agent ao) {
		// Only the two radars are handled here; population members are mapped by the AgentList
		// overload.
		if (ao == radar) {
			return _radar_animationSettings_xjal;
		}
		if (ao == radar1) {
			return _radar1_animationSettings_xjal;
		}
		return super.getAnimationSettingsOf(ao);
	}
	@AnyLogicCustomProposalType(value = AnyLogicCustomProposalType.Label.POPULATION, customText = "Building")
	public _buildings_Population buildings = new _buildings_Population(this);
	/**
	 * Population list that sends instantiation, parameter setup and creation back to Main's
	 * per-population methods, so agents added through the list or through add_buildings get
	 * identical setup.
	 */
	public class _buildings_Population extends AgentArrayList<Building> {
		@AnyLogicInternalCodegenAPI
		private static final long serialVersionUID = -8599020990453174993L;
		_buildings_Population(Agent owner) {
			super(owner);
		}
		@AnyLogicInternalCodegenAPI
		public Building instantiateAgent(int index) {
			return Main.this.instantiate_buildings_xjal(index);
		}
		@AnyLogicInternalCodegenAPI
		public void callSetupParameters(Building agent, int index, TableInput tableInput) {
			Main.this.setupParameters_buildings_xjal(agent, index, tableInput);
		}
		@AnyLogicInternalCodegenAPI
		public void callCreate(Building agent, int index, TableInput tableInput) {
			// Environment and location must be set before create runs, hence this call comes
			// first.
			Main.this.doBeforeCreate_buildings_xjal(agent, index, tableInput);
			agent.create();
		}
		@AnyLogicInternalCodegenAPI
		public boolean isPresentationEnabled() {
			return true;
		}
	}
	@AnyLogicCustomProposalType(value = AnyLogicCustomProposalType.Label.POPULATION, customText = "Bomber")
	public _bombers_Population bombers = new _bombers_Population(this);
	public class _bombers_Population extends AgentArrayList<Bomber> {
		@AnyLogicInternalCodegenAPI
		private static final long serialVersionUID = -8599020990452979398L;
		_bombers_Population(Agent owner) {
			super(owner);
		}
		@AnyLogicInternalCodegenAPI
		public Bomber instantiateAgent(int index) {
			return Main.this.instantiate_bombers_xjal(index);
		}
		@AnyLogicInternalCodegenAPI
		public void callSetupParameters(Bomber agent, int index, TableInput tableInput) {
			Main.this.setupParameters_bombers_xjal(agent, index, tableInput);
		}
		@AnyLogicInternalCodegenAPI
		public void callCreate(Bomber agent, int index, TableInput tableInput) {
			Main.this.doBeforeCreate_bombers_xjal(agent, index, tableInput);
			agent.create();
		}
		@AnyLogicInternalCodegenAPI
		public boolean isPresentationEnabled() {
			return true;
		}
	}
	@AnyLogicCustomProposalType(value = AnyLogicCustomProposalType.Label.POPULATION, customText = "Bomb")
	public _bombs_Population bombs = new _bombs_Population(this);
	public class _bombs_Population extends AgentArrayList<Bomb> {
		@AnyLogicInternalCodegenAPI
		private static final long serialVersionUID = -8599020990452892369L;
		_bombs_Population(Agent owner) {
			super(owner);
		}
		@AnyLogicInternalCodegenAPI
		public Bomb instantiateAgent(int index) {
			return Main.this.instantiate_bombs_xjal(index);
		}
		@AnyLogicInternalCodegenAPI
		public void callSetupParameters(Bomb agent, int index, TableInput tableInput) {
			Main.this.setupParameters_bombs_xjal(agent, index, tableInput);
		}
		@AnyLogicInternalCodegenAPI
		public void callCreate(Bomb agent, int index, TableInput tableInput) {
			Main.this.doBeforeCreate_bombs_xjal(agent, index, tableInput);
			agent.create();
		}
		@AnyLogicInternalCodegenAPI
		public boolean isPresentationEnabled() {
			return true;
		}
	}
	@AnyLogicCustomProposalType(value = AnyLogicCustomProposalType.Label.POPULATION, customText = "Missile")
	public _missiles_Population missiles = new _missiles_Population(this);
	public class _missiles_Population extends AgentArrayList<Missile> {
		@AnyLogicInternalCodegenAPI
		private static final long serialVersionUID = -8599020990452892613L;
		_missiles_Population(Agent owner) {
			super(owner);
		}
		@AnyLogicInternalCodegenAPI
		public Missile instantiateAgent(int index) {
			return Main.this.instantiate_missiles_xjal(index);
		}
		@AnyLogicInternalCodegenAPI
		public void callSetupParameters(Missile agent, int index, TableInput tableInput) {
			Main.this.setupParameters_missiles_xjal(agent, index, tableInput);
		}
		@AnyLogicInternalCodegenAPI
		public void callCreate(Missile agent, int index, TableInput tableInput) {
			Main.this.doBeforeCreate_missiles_xjal(agent, index, tableInput);
			agent.create();
		}
		@AnyLogicInternalCodegenAPI
		public boolean isPresentationEnabled() {
			return true;
		}
	}
	/**
	* Returns the name of the specified agent list.
	*/
	public String getNameOf(AgentList<?> aolist) {
		// Lists are matched by identity; unknown lists go to the parent.
		if (aolist == buildings) {
			return "buildings";
		}
		if (aolist == bombers) {
			return "bombers";
		}
		if (aolist == bombs) {
			return "bombs";
		}
		if (aolist == missiles) {
			return "missiles";
		}
		return super.getNameOf(aolist);
	}
	/**
	* Returns the animation settings of the specified population.
	*/
	@AnyLogicInternalCodegenAPI
	public AgentAnimationSettings getAnimationSettingsOf(AgentList<?> aolist) {
		if (aolist == buildings) {
			return _buildings_animationSettings_xjal;
		}
		if (aolist == bombers) {
			return _bombers_animationSettings_xjal;
		}
		if (aolist == bombs) {
			return _bombs_animationSettings_xjal;
		}
		if (aolist == missiles) {
			return _missiles_animationSettings_xjal;
		}
		return super.getAnimationSettingsOf(aolist);
	}
	public Building buildings(int index) {
		return buildings.get(index);
	}
	public Building add_buildings() {
		// The current size becomes the new index, so the agent is appended at the end; instantiate
		// adds it to the list before setup.
		int index = buildings.size();
		Building result = instantiate_buildings_xjal(index);
		buildings.callSetupParameters(result, index);
		buildings.callCreate(result, index);
		// start runs after create so the agent's own behaviour begins only once it is placed.
		result.start();
		return result;
	}
	public boolean remove_buildings(Building object) {
		// _remove returns false when the agent is not in this population, for example when removed
		// twice, and then nothing else is touched.
		if (!buildings._remove(object)) {
			return false;
		}
		// The agent is taken out of any flowchart before it is marked destroyed.
		object.removeFromFlowchart();
		object.setDestroyed();
		return true;
	}
	public Bomber bombers(int index) {
		return bombers.get(index);
	}
	public Bomber add_bombers() {
		int index = bombers.size();
		Bomber result = instantiate_bombers_xjal(index);
		bombers.callSetupParameters(result, index);
		bombers.callCreate(result, index);
		result.start();
		return result;
	}
	/**
	 * Used by the mission event. Parameters are marked as set and the target is assigned by hand,
	 * so setupParameters_bombers_xjal and its default target are skipped.
	 */
	public Bomber add_bombers(Building target) {
		int index = bombers.size();
		Bomber result = instantiate_bombers_xjal(index);
		result.markParametersAreSet();
		result.target = target;
		bombers.callCreate(result, index);
		// Starts the bomber as soon as it is created; the target is already in place by then.
		result.start();
		return result;
	}
	public boolean remove_bombers(Bomber object) {
		if (!bombers._remove(object)) {
			return false;
		}
		object.removeFromFlowchart();
		object.setDestroyed();
		return true;
	}
	public Bomb bombs(int index) {
		return bombs.get(index);
	}
	public Bomb add_bombs() {
		int index = bombs.size();
		Bomb result = instantiate_bombs_xjal(index);
		bombs.callSetupParameters(result, index);
		bombs.callCreate(result, index);
		result.start();
		return result;
	}
	/**
	 * Same pattern as add_bombers(Building): both target and bomber are assigned directly instead
	 * of through their defaults.
	 */
	public Bomb add_bombs(Building target, Bomber bomber) {
		int index = bombs.size();
		Bomb result = instantiate_bombs_xjal(index);
		result.markParametersAreSet();
		result.target = target;
		result.bomber = bomber;
		bombs.callCreate(result, index);
		result.start();
		return result;
	}
	public boolean remove_bombs(Bomb object) {
		if (!bombs._remove(object)) {
			return false;
		}
		object.removeFromFlowchart();
		object.setDestroyed();
		return true;
	}
	public Missile missiles(int index) {
		return missiles.get(index);
	}
	public Missile add_missiles() {
		int index = missiles.size();
		Missile result = instantiate_missiles_xjal(index);
		missiles.callSetupParameters(result, index);
		missiles.callCreate(result, index);
		result.start();
		return result;
	}
	/**
	 * Assigns the launching radar and the target bomber directly, skipping
	 * setupParameters_missiles_xjal.
	 */
	public Missile add_missiles(Radar radar, Bomber target) {
		int index = missiles.size();
		Missile result = instantiate_missiles_xjal(index);
		result.markParametersAreSet();
		result.radar = radar;
		result.target = target;
		missiles.callCreate(result, index);
		result.start();
		return result;
	}
	public boolean remove_missiles(Missile object) {
		if (!missiles._remove(object)) {
			return false;
		}
		object.removeFromFlowchart();
		object.setDestroyed();
		return true;
	}
	protected Building instantiate_buildings_xjal(int index) {
		// _add appends at once, so the list size grows before creation; the loop in
		// instantiatePopulations_xjal counts on that.
		Building result = new Building(getEngine(), this, buildings);
		buildings._add(result);
		return result;
	}
	/**
	 * Buildings have no parameters to fill, so this is empty.
	 */
	private void setupParameters_buildings_xjal(Building self, int index, TableInput tableInput) {
	}
	@AnyLogicInternalCodegenAPI
	private void doBeforeCreate_buildings_xjal(Building self, int index, TableInput tableInput) {
		self.setEnvironment(this);
		// Since protectArea uses random position choice, each building lands at a random point
		// inside that polygon.
		self.setLocation(protectArea);
	}
	protected Bomber instantiate_bombers_xjal(int index) {
		Bomber result = new Bomber(getEngine(), this, bombers);
		bombers._add(result);
		return result;
	}
	private void setupParameters_bombers_xjal(Bomber self, int index, TableInput tableInput) {
		// Only the no-argument add_bombers and doCreate apply this default; the overload with a
		// target bypasses it.
		self.target = self._target_DefaultValue_xjal();
	}
	@AnyLogicInternalCodegenAPI
	private void doBeforeCreate_bombers_xjal(Bomber self, int index, TableInput tableInput) {
		// Bombers fly at 800 km/h and start at a random point inside the rectangular node at (30,
		// 10, 80), about 100.8 by 346.4 in size.
		self.setSpeed(800, KPH);
		self.setEnvironment(this);
		self.setLocation(node);
	}
	protected Bomb instantiate_bombs_xjal(int index) {
		Bomb result = new Bomb(getEngine(), this, bombs);
		bombs._add(result);
		return result;
	}
	private void setupParameters_bombs_xjal(Bomb self, int index, TableInput tableInput) {
		self.target = self._target_DefaultValue_xjal();
		self.bomber = self._bomber_DefaultValue_xjal();
	}
	@AnyLogicInternalCodegenAPI
	private void doBeforeCreate_bombs_xjal(Bomb self, int index, TableInput tableInput) {
		// Bombs move at 400 km/h, half the bomber speed, and start at the origin.
		self.setSpeed(400, KPH);
		self.setEnvironment(this);
		self.setXYZ(0.0, 0.0, 0.0);
	}
	protected Missile instantiate_missiles_xjal(int index) {
		Missile result = new Missile(getEngine(), this, missiles);
		missiles._add(result);
		return result;
	}
	private void setupParameters_missiles_xjal(Missile self, int index, TableInput tableInput) {
		self.radar = self._radar_DefaultValue_xjal();
		self.target = self._target_DefaultValue_xjal();
	}
	@AnyLogicInternalCodegenAPI
	private void doBeforeCreate_missiles_xjal(Missile self, int index, TableInput tableInput) {
		// Missiles move at 900 km/h, faster than bombers at 800, and also start at the origin.
		self.setSpeed(900, KPH);
		self.setEnvironment(this);
		self.setXYZ(0.0, 0.0, 0.0);
	}
	protected Radar instantiate_radar_xjal() {
		// A null population marks the radar as a single embedded agent; radar1 is built the same
		// way.
		return new Radar(getEngine(), this, null);
	}
	private void setupParameters_radar_xjal(Radar self, TableInput tableInput) {
		self.range = self._range_DefaultValue_xjal();
	}
	@AnyLogicInternalCodegenAPI
	private void doBeforeCreate_radar_xjal(Radar self, TableInput tableInput) {
		self.setEnvironment(this);
		// The two radars share x = 350 and sit 230 apart in y, at 290 and 60.
		self.setXYZ(350.0, 290.0, 0.0);
	}
	protected Radar instantiate_radar1_xjal() {
		return new Radar(getEngine(), this, null);
	}
	private void setupParameters_radar1_xjal(Radar self, TableInput tableInput) {
		self.range = self._range_DefaultValue_xjal();
	}
	@AnyLogicInternalCodegenAPI
	private void doBeforeCreate_radar1_xjal(Radar self, TableInput tableInput) {
		self.setEnvironment(this);
		self.setXYZ(350.0, 60.0, 0.0);
	}
	/**
	 * view3D spans the same top-left corner (0, 730) as the 3D window but is larger, 1100 by 840
	 * versus 900 by 720.
	 */
	public ViewArea view3D = new ViewArea(this, null, 0.0, 730.0, 1100.0, 840.0);
	public ViewArea _origin_VA = new ViewArea(this, "[Origin]", 0.0, 0.0, 1000.0, 600.0);
	@AnyLogicInternalCodegenAPI
	public ViewArea _window3d_VA = new ViewArea(this, "[window3d]", 0.0, 730.0, 900.0, 720.0);
	@AnyLogicInternalCodegenAPI
	protected static final int _window3d = 1;
	@AnyLogicInternalCodegenAPI
	protected static final int _rectangle = 2;
	@AnyLogicInternalCodegenAPI
	protected static final int _buildings_presentation = 3;
	@AnyLogicInternalCodegenAPI
	protected static final int _bombers_presentation = 4;
	@AnyLogicInternalCodegenAPI
	protected static final int _bombs_presentation = 5;
	@AnyLogicInternalCodegenAPI
	protected static final int _missiles_presentation = 6;
	@AnyLogicInternalCodegenAPI
	protected static final int _radar_presentation = 7;
	@AnyLogicInternalCodegenAPI
	protected static final int _radar1_presentation = 8;
	@AnyLogicInternalCodegenAPI
	protected static final int _camera = 9;
	@AnyLogicInternalCodegenAPI
	protected static final int _node = 10;
	@AnyLogicInternalCodegenAPI
	protected static final int _protectArea = 11;
	@AnyLogicInternalCodegenAPI
	protected static final int _path = 12;
	@AnyLogicInternalCodegenAPI
	protected static final int _exitNode = 13;
	@AnyLogicInternalCodegenAPI
	protected static final int _SHAPE_NEXT_ID_xjal = 14;
	protected ShapeWindow3D window3d;
	protected ShapeRectangle rectangle;
	protected ShapeAgentPopulationGroup buildings_presentation;
	protected ShapeAgentPopulationGroup bombers_presentation;
	protected ShapeAgentPopulationGroup bombs_presentation;
	protected ShapeAgentPopulationGroup missiles_presentation;
	protected ShapeEmbeddedObjectPresentation radar_presentation;
	protected ShapeEmbeddedObjectPresentation radar1_presentation;
	protected Camera3D camera;
	protected RectangularNode node;
	protected PolygonalNode protectArea;
	protected Path path;
	protected PointNode exitNode;
	@AnyLogicInternalCodegenAPI
	public int getViewAreas(Map<String, ViewArea> output) {
		if (output != null) {
			output.put("view3D", view3D);
			output.put("_origin_VA", _origin_VA);
			output.put("_window3d_VA", _window3d_VA);
		}
		return 3 + super.getViewAreas(output);
	}
	@AnyLogicInternalCodegenAPI
	public boolean isPublicPresentationDefined() {
		return true;
	}
	/**
	* Returns true if the presentation of the specified embedded agent is shown, false otherwise.
	*/
	@AnyLogicInternalCodegenAPI
	public boolean isEmbeddedAgentPresentationVisible(Agent a) {
		// Both radars are always drawn; other agents are decided by the parent.
		if (a == radar) {
			return true;
		}
		if (a == radar1) {
			return true;
		}
		return super.isEmbeddedAgentPresentationVisible(a);
	}
	@AnyLogicInternalCodegenAPI
	private void _initialize_network_xjal() {
		// The network holds only the path and its end node; exitNode is linked to the path's end
		// in _createPersistentElementsBP0_xjal.
		network.addAll(new NetworkMarkupElement[] {
			path,
			exitNode,
		});
	}
	@AnyLogicInternalCodegenAPI
	private void _initialize_level_xjal() {
		// Every markup, presentation, camera and window shape must be listed here for
		// level.initialize to take it in.
		level.addAll(new LevelElement[] {
			rectangle,
			node,
			protectArea,
			network,
			buildings_presentation,
			bombers_presentation,
			bombs_presentation,
			missiles_presentation,
			radar_presentation,
			radar1_presentation,
			camera,
			window3d,
		});
	}
	@AnyLogicInternalCodegenAPI
	protected static final double[] _protectArea_pointsDX_xjal() {
		return new double[] {
			0.0,
			146.971,
			190.0,
			180.0,
			20.0,
			-73.486,
		};
	}
	@AnyLogicInternalCodegenAPI
	protected static final double[] _protectArea_pointsDY_xjal() {
		return new double[] {
			0.0,
			-12.709,
			-80.0,
			-180.0,
			-230.0,
			-114.383,
		};
	}
	@AnyLogicInternalCodegenAPI
	private static MarkupSegment[] _path_segments_xjal() {
		return new MarkupSegment[] {
			new MarkupSegmentArc(334.495, 325.02, 100.0, 481.466, 286.893, 125.0, 1.5707963267948966, 3.908560462969438, 0.6938985411160883, 334.495, 392.89046603980984, 67.87046603980987, -1.5707963267948966, 0.21954062853906592, 379.9738751046115, 189.07465362616327, 140.95772523381973, -4.492848351845624, -1.023369145954318),
			new MarkupSegmentArc(481.466, 286.893, 125.0, 530.456, 172.51, 175.0, 0.7668483820315882, 3.141592653589793, 1.388803252473438, 700.5028656400225, 497.95078863047615, 304.1751775720563, -2.3747442715582054, 0.015013412222117089, 372.75214106801275, 172.51, 157.7038589319872, -5.5013235129258815, -0.781861794253705),
			new MarkupSegmentArc(530.456, 172.51, 175.0, 505.961, 70.83599999999998, 250.0, 0.0, 1.5707963267948966, 0.0, 307.1939607879159, 172.51, 223.2620392120841, -1.4901161193847656E-8, -0.4728237921799476, 505.961, 70.83599999999998, 0.0, -0.0, -0.0),
			new MarkupSegmentArc(505.961, 70.83599999999998, 250.0, 420.228, 32.709, 300.0, -0.7669284924157416, 1.5707963267948966, 1.441074000691855, 678.3982691942115, -95.34636470931707, 239.48108515608791, -3.9085211460055347, 0.011023655734190792, 420.228, 148.02741156632695, 115.31841156632693, -0.7559048366815508, -0.8148914901133458),
			new MarkupSegmentArc(420.228, 32.709, 300.0, 310.0, 20.0, 400.0, 4.71238898038469, 1.5707963267948966, 0.9999183540169823, 420.228, -209.45650123164285, 242.16550123164285, -4.71238898038469, 0.2295810377865371, 310.0, 262.2050497558463, 242.20504975584626, -1.3412152890083597, -0.22958103778653685),
		};
	}
	@AnyLogicInternalCodegenAPI
	protected ShapeEmbeddedObjectPresentation _buildings_presentation_createShapeWithStaticProperties_xjal(Agent agent, int index) {
		return new ShapeEmbeddedObjectPresentation(this, SHAPE_DRAW_2D3D, true, -70.0, 40.0, 0.0, 0.0, false, true, agent);
	}
	@AnyLogicInternalCodegenAPI
	protected ShapeEmbeddedObjectPresentation _bombers_presentation_createShapeWithStaticProperties_xjal(Agent agent, int index) {
		return new ShapeEmbeddedObjectPresentation(this, SHAPE_DRAW_2D3D, true, -80.0, 80.0, 0.0, 0.0, false, true, agent);
	}
	@AnyLogicInternalCodegenAPI
	protected ShapeEmbeddedObjectPresentation _bombs_presentation_createShapeWithStaticProperties_xjal(Agent agent, int index) {
		return new ShapeEmbeddedObjectPresentation(this, SHAPE_DRAW_2D3D, true, 0.0, 0.0, 0.0, 0.0, false, true, agent);
	}
	@AnyLogicInternalCodegenAPI
	protected ShapeEmbeddedObjectPresentation _missiles_presentation_createShapeWithStaticProperties_xjal(Agent agent, int index) {
		return new ShapeEmbeddedObjectPresentation(this, SHAPE_DRAW_2D3D, true, 0.0, 0.0, 0.0, 0.0, false, true, agent);
	}
	public INetwork[] getNetworks() {
		return _getNetworks_xjal;
	}
	public Level[] getLevels() {
		return _getLevels_xjal;
	}
	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsBP0_xjal() {
		// Named camera at (270, 700, 100) with a rotation of 3π/2; onStartup attaches it to the 3D
		// window.
		camera = new Camera3D(270.0, 700.0, 100.0, 0.0, 4.71238898038469);
		// The window's rectangle (0, 730, 900, 720) is the same as _window3d_VA's.
		window3d = new ShapeWindow3D(this, false, 0.0, 730.0, 900.0, 720.0, WINDOW_3D_NAVIGATION_FULL, 2000.0);
		// Textured ground rectangle placed one unit below z = 0.
		rectangle = new ShapeRectangle(SHAPE_DRAW_2D3D, true, 0.0, 0.0, -1.0, 0.0, UtilitiesColor.black, UtilitiesColor.earthTexture, 560.843, 360.835, 1.0, 1.0, LINE_STYLE_SOLID);
		path = new Path(this, SHAPE_DRAW_2D3D, true, true, false, 10.0, false, 10, PATH_DASHEDLINE, UtilitiesColor.dodgerBlue, 1.0, _path_segments_xjal());
		// Hiding only stops drawing; the path stays part of the network.
		path.setVisible(false);
		// Area where bombers start; random position choice makes setLocation pick a random point
		// inside it.
		node = new RectangularNode(this, SHAPE_DRAW_2D3D, true, 30.0, 10.0, 80.0, 100.77052873563218, 346.4015904572565, 0.0, null, UtilitiesColor.dodgerBlue, 1.0, LINE_STYLE_DASHED, POSITION_CHOICE_RANDOM, false, 10.0, new PathEnd[] {
		}, new Attractor[] {
		});
		node.setVisible(false);
		// Polygon with base point (240, 280) and the six vertex offsets above, where buildings are
		// placed.
		protectArea = new PolygonalNode(this, SHAPE_DRAW_2D3D, true, 240.0, 280.0, 0.0, _protectArea_pointsDX_xjal(), _protectArea_pointsDY_xjal(), null, UtilitiesColor.dodgerBlue, 1.0, LINE_STYLE_DASHED, POSITION_CHOICE_RANDOM, false, 10.0, new PathEnd[] {
		}, new Attractor[] {
		});
		protectArea.setVisible(false);
		// Placed at (310, 20, 400), the exact end point of the last path arc, and bound to the
		// path's END.
		exitNode = new PointNode(this, SHAPE_DRAW_2D3D, true, 310.0, 20.0, 400.0, 10.0, UtilitiesColor.dodgerBlue, false, 10.0, new PathEnd[] {
			new PathEnd(path, PathEndType.END),
		}, new PathConnector[] {
		});
		exitNode.setVisible(false);
	}
	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsAP0_xjal() {
		// Must run after the populations exist, because each group wraps its list and builds one
		// shape per agent through the matching method.
		buildings_presentation = new ShapeAgentPopulationGroup(this, SHAPE_DRAW_2D3D, true, buildings) {
			@AnyLogicInternalCodegenAPI
			private static final long serialVersionUID = -8599020990453171093L;
			public ShapeEmbeddedObjectPresentation createShapeWithStaticProperties_xjal(Agent agent, int index) {
				return Main.this._buildings_presentation_createShapeWithStaticProperties_xjal(agent, index);
			}
		};
		bombers_presentation = new ShapeAgentPopulationGroup(this, SHAPE_DRAW_2D3D, true, bombers) {
			@AnyLogicInternalCodegenAPI
			private static final long serialVersionUID = -8599020990452979397L;
			public ShapeEmbeddedObjectPresentation createShapeWithStaticProperties_xjal(Agent agent, int index) {
				return Main.this._bombers_presentation_createShapeWithStaticProperties_xjal(agent, index);
			}
		};
		bombs_presentation = new ShapeAgentPopulationGroup(this, SHAPE_DRAW_2D3D, true, bombs) {
			@AnyLogicInternalCodegenAPI
			private static final long serialVersionUID = -8599020990453241541L;
			public ShapeEmbeddedObjectPresentation createShapeWithStaticProperties_xjal(Agent agent, int index) {
				return Main.this._bombs_presentation_createShapeWithStaticProperties_xjal(agent, index);
			}
		};
		missiles_presentation = new ShapeAgentPopulationGroup(this, SHAPE_DRAW_2D3D, true, missiles) {
			@AnyLogicInternalCodegenAPI
			private static final long serialVersionUID = -8599020990452914066L;
			public ShapeEmbeddedObjectPresentation createShapeWithStaticProperties_xjal(Agent agent, int index) {
				return Main.this._missiles_presentation_createShapeWithStaticProperties_xjal(agent, index);
			}
		};
		// Created with no agent, because the radars are bound only later in
		// _createPersistentElementsBS0_xjal.
		radar_presentation = new ShapeEmbeddedObjectPresentation(this, SHAPE_DRAW_2D3D, true, 350.0, 290.0, 0.0, 0.0, false, true, null);
		radar1_presentation = new ShapeEmbeddedObjectPresentation(this, SHAPE_DRAW_2D3D, true, 350.0, 60.0, 0.0, 0.0, false, true, null);
	}
	@AnyLogicInternalCodegenAPI
	private void _createPersistentElementsBS0_xjal() {
		radar_presentation.setEmbeddedObject_xjal(radar);
		radar1_presentation.setEmbeddedObject_xjal(radar1);
		radar_presentation.setEmbeddedObject_xjal(radar);
		radar1_presentation.setEmbeddedObject_xjal(radar1);
	}
	/**
	 * Field initializers run before any constructor body, so network and level exist before
	 * doCreate fills them.
	 */
	protected Network network = new Network(this, "network", SHAPE_DRAW_2D3D, 0.0, true, true);
	private INetwork[] _getNetworks_xjal = new INetwork[] {
		network,
	};
	protected Level level = new Level(this, "level", SHAPE_DRAW_2D3D, 0.0, true, true);
	private Level[] _getLevels_xjal = new Level[] {
		level,
	};
	protected ShapeTopLevelPresentationGroup presentation;
	protected ShapeModelElementsGroup icon;
	@AnyLogicInternalCodegenAPI
	public int getCameras3D(Map<String, Camera3D> output) {
		if (output != null) {
			output.put("camera", camera);
		}
		return 1 + super.getCameras3D(output);
	}
	@AnyLogicInternalCodegenAPI
	public ShapeTopLevelPresentationGroup getPresentationShape() {
		return presentation;
	}
	@AnyLogicInternalCodegenAPI
	public ShapeModelElementsGroup getModelElementsShape() {
		return icon;
	}
	/**
	 * Order matters: shapes first, then the connections collection, then the two radar agents.
	 */
	public Main(Engine engine, Agent owner, AgentList<? extends Main> ownerPopulation) {
		super(engine, owner, ownerPopulation);
		_createPersistentElementsBP0_xjal();
		connections = new LinkToAgentStandardImpl(this, _connections_commonAnimationSettings_xjal);
		instantiateBaseStructureThis_xjal();
	}
	@AnyLogicInternalCodegenAPI
	public void onOwnerChanged_xjal() {
		super.onOwnerChanged_xjal();
		setupReferences_xjal();
	}
	@AnyLogicInternalCodegenAPI
	public void instantiateBaseStructure_xjal() {
		super.instantiateBaseStructure_xjal();
		instantiateBaseStructureThis_xjal();
	}
	@AnyLogicInternalCodegenAPI
	private void instantiateBaseStructureThis_xjal() {
		radar = instantiate_radar_xjal();
		radar1 = instantiate_radar1_xjal();
		setupReferences_xjal();
	}
	@AnyLogicInternalCodegenAPI
	private void setupReferences_xjal() {
	}
	/**
	 * Builds shapes and connections but not the radars; instantiateBaseStructure_xjal must run to
	 * create them.
	 */
	public Main() {
		_createPersistentElementsBP0_xjal();
		connections = new LinkToAgentStandardImpl(this, _connections_commonAnimationSettings_xjal);
	}
	@AnyLogicInternalCodegenAPI
	private void instantiatePopulations_xjal() {
		// The loop starts at the current size, so repeat calls never go past ten; the second call
		// in doCreate adds none.
		int count = 10;
		for(int i = buildings.size(); i < count; i++) {
			instantiate_buildings_xjal(i);
		}
	}
	@AnyLogicInternalCodegenAPI
	public void doCreate() {
		super.doCreate();
		instantiatePopulations_xjal();
		setupPlainVariables_Main_xjal();
		// Population presentations are built only now, after instantiatePopulations_xjal has
		// filled the lists they wrap.
		_createPersistentElementsAP0_xjal();
		_initialize_network_xjal();
		_initialize_level_xjal();
		// Runs after _initialize_level_xjal has added every element to the level.
		level.initialize();
		presentation = new ShapeTopLevelPresentationGroup(this, true, 0.0, 0.0, 0.0, 0.0, new Object[] {
			level,
			new Light3D.Daylight(null, false, true),
		});
		// Initial camera for the 3D window; onStartup later replaces it with the named camera.
		window3d.setCamera(new Camera3D(157.0, 408.0, 300.0, 0.7853981633974483, -1.5707963267948966), false);
		instantiatePopulations_xjal();
		icon = new ShapeModelElementsGroup(this, (ModelElementDescriptor[])getElementProperty("evrefen.Main.icon", "modelElementDescriptors"), new Object[] {
		});
		icon.setIconOffsets(0.0, 0.0);
		// The continuous space is 500 by 500 units with no depth.
		setupSpace(500.0, 500.0, 0.0);
		// Enables time steps of 0.01 seconds of model time.
		enableSteps(toModelTime(0.01, SECOND));
		setNetworkUserDefined();
		setLayoutType(LAYOUT_USER_DEFINED);
		// Each radar gets parameters and placement before createAsEmbedded, the same order the
		// populations use below.
		setupParameters_radar_xjal(radar, null);
		doBeforeCreate_radar_xjal(radar, null);
		radar.createAsEmbedded();
		setupParameters_radar1_xjal(radar1, null);
		doBeforeCreate_radar1_xjal(radar1, null);
		radar1.createAsEmbedded();
		buildings.setEnvironment(this);
		// Only buildings have members at this point, since instantiatePopulations_xjal fills
		// nothing else; the other three loops find empty lists.
		for (int i = 0; i < buildings.size(); i++) {
			Building agent = buildings.get(i);
			setupParameters_buildings_xjal(agent, i, null);
			doBeforeCreate_buildings_xjal(agent, i, null);
			agent.createAsEmbedded();
		}
		bombers.setEnvironment(this);
		for (int i = 0; i < bombers.size(); i++) {
			Bomber agent = bombers.get(i);
			setupParameters_bombers_xjal(agent, i, null);
			doBeforeCreate_bombers_xjal(agent, i, null);
			agent.createAsEmbedded();
		}
		bombs.setEnvironment(this);
		for (int i = 0; i < bombs.size(); i++) {
			Bomb agent = bombs.get(i);
			setupParameters_bombs_xjal(agent, i, null);
			doBeforeCreate_bombs_xjal(agent, i, null);
			agent.createAsEmbedded();
		}
		missiles.setEnvironment(this);
		for (int i = 0; i < missiles.size(); i++) {
			Missile agent = missiles.get(i);
			setupParameters_missiles_xjal(agent, i, null);
			doBeforeCreate_missiles_xjal(agent, i, null);
			agent.createAsEmbedded();
		}
		setupInitialConditions_xjal(Main.class);
		// Runs last, because the radar agents must already be created when their presentations are
		// bound.
		_createPersistentElementsBS0_xjal();
	}
	/**
	* Starts the mission event and all embedded agents.
	*/
	@AnyLogicInternalCodegenAPI
	public void doStart() {
		super.doStart();
		// The mission event starts before the embedded agents, but the earliest it fires is at
		// time zero.
		startMission.start();
		for (Agent embeddedObject : buildings) {
			embeddedObject.startAsEmbedded();
		}
		for (Agent embeddedObject : bombers) {
			embeddedObject.startAsEmbedded();
		}
		for (Agent embeddedObject : bombs) {
			embeddedObject.startAsEmbedded();
		}
		for (Agent embeddedObject : missiles) {
			embeddedObject.startAsEmbedded();
		}
		// The radars start last, after all population members.
		radar.startAsEmbedded();
		radar1.startAsEmbedded();
	}
	/**
	* Navigates to the 3D view area and attaches the camera to the 3D window.
	*/
	@AnyLogicInternalCodegenAPI
	public void onStartup() {
		super.onStartup();
		// Navigates to the 3D view and swaps in the named camera.
		view3D.navigateTo();
		window3d.setCamera(camera);
	}
	@AnyLogicInternalCodegenAPI
	public void setupPlainVariables_xjal() {
		setupPlainVariables_Main_xjal();
	}
	@AnyLogicInternalCodegenAPI
	private void setupPlainVariables_Main_xjal() {
	}
	@AnyLogicInternalCodegenAPI
	public static LinkToAgentAnimationSettings _connections_commonAnimationSettings_xjal = new LinkToAgentAnimationSettingsImpl(false, UtilitiesColor.black, 1.0, LINE_STYLE_SOLID, ARROW_NONE, 0.0);
	public LinkToAgentCollection<Agent, Agent> connections;
	@AnyLogicInternalCodegenAPI
	private static final long serialVersionUID = -8599021012016142209L;
	public LinkToAgentCollection<? extends Agent, ? extends Agent> getLinkToAgentStandard_xjal() {
		return connections;
	}
	@AnyLogicInternalCodegenAPI
	public void drawLinksToAgents(boolean underAgents, LinkToAgentAnimator animator) {
		super.drawLinksToAgents(underAgents, animator);
		// Links are drawn only in the pass under the agents, so they appear beneath them.
		if (underAgents) {
			animator.drawLink(this, connections, true, true);
		}
	}
	public List<Object> getEmbeddedObjects() {
		// The parent may return null, in which case a fresh list is made before the four
		// populations and two radars are appended.
		List<Object> list = super.getEmbeddedObjects();
		if (list == null) {
			list = new LinkedList<Object>();
		}
		list.add(buildings);
		list.add(bombers);
		list.add(bombs);
		list.add(missiles);
		list.add(radar);
		list.add(radar1);
		return list;
	}
	public AgentList<? extends Main> getPopulation() {
		return (AgentList<? extends Main>)super.getPopulation();
	}
	public List<? extends Main> agentsInRange(double distance) {
		return (List<? extends Main>)super.agentsInRange(distance);
	}
	/**
	* Called just before the agent is destroyed.
	* Destroys the mission event and all embedded agents.
	*/
	@AnyLogicInternalCodegenAPI
	public void onDestroy() {
		// Children and the event are torn down first; the parent's onDestroy runs last.
		startMission.onDestroy();
		for (Agent item : buildings) {
			item.onDestroy();
		}
		for (Agent item : bombers) {
			item.onDestroy();
		}
		for (Agent item : bombs) {
			item.onDestroy();
		}
		for (Agent item : missiles) {
			item.onDestroy();
		}
		radar.onDestroy();
		radar1.onDestroy();
		super.onDestroy();
	}
	/**
	* Called when the simulation run is finished; finishes all embedded agents.
	*/
	@AnyLogicInternalCodegenAPI
	public void doFinish() {
		// The order is the reverse of onDestroy here: the parent finishes first, then every
		// population member, then the radars.
		super.doFinish();
		for (Agent item : buildings) {
			item.doFinish();
		}
		for (Agent item : bombers) {
			item.doFinish();
		}
		for (Agent item : bombs) {
			item.doFinish();
		}
		for (Agent item : missiles) {
			item.doFinish();
		}
		radar.doFinish();
		radar1.doFinish();
	}
}
