// Stand-in of the simulation engine for this model (no build of the engine may be used here).
package com.anylogic.engine;

import com.anylogic.engine.elements.IElementDescriptor;
import com.anylogic.engine.markup.INode;
import com.anylogic.engine.presentation.AgentAnimationSettings;
import com.anylogic.engine.presentation.Camera3D;
import com.anylogic.engine.presentation.LinkToAgentAnimator;
import com.anylogic.engine.presentation.ViewArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * An agent: its life (create, start, finish, destroy), its place and straight-line moves in the
 * space of its environment, its steps, messages, statecharts and events. Drawing does nothing.
 */
public class Agent {

	// Drawing constants: kept for the shapes, which draw nothing here.
	public static final int SHAPE_DRAW_2D3D = 0;
	public static final int LINE_STYLE_SOLID = 0;
	public static final int LINE_STYLE_DASHED = 1;
	public static final int ARROW_NONE = 0;
	public static final int OBJECT_3D_XYZ_AXIS_ORDER = 0;
	public static final int OBJECT_3D_YZX_AXIS_ORDER = 1;
	public static final int OBJECT_3D_INTERNAL_LIGHTING_OFF = 0;
	public static final int POSITION_CHOICE_RANDOM = 0;
	public static final int PATH_DASHEDLINE = 1;
	public static final int WINDOW_3D_NAVIGATION_FULL = 0;
	public static final int LAYOUT_USER_DEFINED = 0;

	/** Units, as what one of them is in model units: seconds for time, metres per second for speed. */
	public static final double SECOND = 1;
	public static final double KPH = 1 / 3.6;

	public static final EventTimeout.Mode EVENT_TIMEOUT_MODE_CYCLIC = EventTimeout.Mode.CYCLIC;

	/** The message that a statechart gets when its agent arrives where it was moving. */
	public static final Object _ARRIVAL_message_xjal = new Object();

	private Engine engine;
	private Agent owner;
	private AgentList<? extends Agent> population;
	private int number;

	private Agent environment;
	private final Set<Agent> inSpace = new LinkedHashSet<>();

	// Where the current move began (or where the agent stands), and the move itself.
	private double x, y, z;
	private double speed;
	private double toX, toY, toZ, moveStart, moveDuration;
	private Engine.Event arrival;

	public Agent() {
	}

	public Agent(Engine engine, Agent owner, AgentList<? extends Agent> population) {
		this.engine = engine;
		this.owner = owner;
		this.population = population;
		this.number = engine.nextAgentNumber();
	}

	public Engine getEngine() {
		return engine;
	}

	public Agent getOwner() {
		return owner;
	}

	public AgentList<? extends Agent> getPopulation() {
		return population;
	}

	// Life

	public void create() {
		doCreate();
	}

	public void createAsEmbedded() {
		doCreate();
	}

	public void start() {
		doStart();
	}

	public void startAsEmbedded() {
		doStart();
	}

	public void doCreate() {
	}

	public void doStart() {
	}

	public void onStartup() {
	}

	public void doFinish() {
	}

	public void onDestroy() {
	}

	public void onChange() {
	}

	public void onStep() {
	}

	public void onArrival() {
	}

	public void onReceive(Object msg, Agent sender) {
	}

	/** Ends the agent: it stops where it is and takes no more steps. */
	public void setDestroyed() {
		stopMoving();
		if (environment != null) {
			environment.inSpace.remove(this);
		}
	}

	public void removeFromFlowchart() {
	}

	public void instantiateBaseStructure_xjal() {
	}

	public void onOwnerChanged_xjal() {
	}

	public void setupInitialConditions_xjal(Class<?> agentClass) {
	}

	// Parameters: the base agent has none.

	public void markParametersAreSet() {
	}

	public void setParametersToDefaultValues() {
	}

	public boolean setParameter(String name, Object value, boolean callOnChange) {
		return false;
	}

	public <T> T getParameter(String name) {
		return null;
	}

	public String[] getParameterNames() {
		return new String[0];
	}

	// Space and movement

	/** Puts this agent in the space of the environment, whose steps it then takes. */
	public void setEnvironment(Agent environment) {
		this.environment = environment;
		environment.inSpace.add(this);
	}

	public void setupSpace(double width, double height, double depth) {
	}

	public void setNetworkUserDefined() {
	}

	public void setLayoutType(int layoutType) {
	}

	public double getX() {
		return x + (toX - x) * moveDone();
	}

	public double getY() {
		return y + (toY - y) * moveDone();
	}

	public double getZ() {
		return z + (toZ - z) * moveDone();
	}

	public void setXYZ(double x, double y, double z) {
		stopMoving();
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** A random point of the node. */
	public void setLocation(INode node) {
		double[] p = node.randomPoint(engine.random);
		setXYZ(p[0], p[1], p[2]);
	}

	public void setSpeed(double speed, double unit) {
		this.speed = speed * unit;
	}

	/** A straight line at the current speed from where the agent is now; onArrival at the end. */
	public void moveTo(double x, double y, double z) {
		stopMoving();
		toX = x;
		toY = y;
		toZ = z;
		moveStart = engine.time();
		moveDuration = distanceTo(x, y, z) / speed;
		arrival = engine.schedule(moveStart + moveDuration, () -> {
			stopMoving();
			onArrival();
		});
	}

	public void moveTo(INode node) {
		double[] p = node.randomPoint(engine.random);
		moveTo(p[0], p[1], p[2]);
	}

	public double distanceTo(Agent other) {
		return distanceTo(other.getX(), other.getY(), other.getZ());
	}

	private double distanceTo(double x, double y, double z) {
		double dx = x - getX(), dy = y - getY(), dz = z - getZ();
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/** The part of the current move done by now: 0 when standing. */
	private double moveDone() {
		if (arrival == null) {
			return 0;
		}
		return moveDuration > 0 ? Math.min(1, (engine.time() - moveStart) / moveDuration) : 1;
	}

	/** Ends the current move where the agent is now. */
	private void stopMoving() {
		double done = moveDone();
		x += (toX - x) * done;
		y += (toY - y) * done;
		z += (toZ - z) * done;
		if (arrival != null) {
			arrival.cancel();
			arrival = null;
		}
	}

	/** The other agents of this population within the distance. */
	public List<? extends Agent> agentsInRange(double distance) {
		List<Agent> result = new ArrayList<>();
		for (Agent other : population) {
			if (other != this && distanceTo(other) <= distance) {
				result.add(other);
			}
		}
		return result;
	}

	/** Every agent in the space of this environment takes onStep every dt of model time. */
	public void enableSteps(double dt) {
		engine.schedule(engine.time() + dt, () -> {
			for (Agent agent : new ArrayList<>(inSpace)) {
				if (inSpace.contains(agent)) {
					agent.onStep();
				}
			}
			enableSteps(dt);
		});
	}

	// Messages, time and random numbers

	/** Hands the message to the agent at once. */
	public void deliver(Object msg, Agent agent) {
		agent.onReceive(msg, this);
	}

	public double toModelTime(double time, double unit) {
		return time * unit;
	}

	public double uniform(double min, double max) {
		return min + engine.random.nextDouble() * (max - min);
	}

	/** A random element that meets the condition, or null when none does. */
	public <T> T randomWhere(Iterable<T> collection, Predicate<? super T> condition) {
		List<T> found = new ArrayList<>();
		for (T element : collection) {
			if (condition.test(element)) {
				found.add(element);
			}
		}
		return found.isEmpty() ? null : found.get(engine.random.nextInt(found.size()));
	}

	public void error(String text) {
		throw new RuntimeException(text);
	}

	// The statechart log: a line on standard output for each state entered.

	public void logToDBEnterState(Statechart<?> statechart, Object state) {
		// This stub prints each entered state to standard output, which the model test counts on.
		// AnyLogic writes this log to the model database instead.
		System.out.printf(Locale.ROOT, "%.3f %s-%d %s%n", engine.time(), getClass().getSimpleName(), number, state);
	}

	public void logToDBExitState(Statechart<?> statechart, Object state) {
	}

	public void logToDB(Statechart<?> statechart, Transition transition, Object state) {
	}

	// The elements of the generated subclasses: the base agent has none.

	public String getNameOf(Statechart statechart) {
		return null;
	}

	public int getIdOf(Statechart statechart) {
		return -1;
	}

	public void executeActionOf(Statechart statechart) {
	}

	public String getNameOf(TransitionMessage transition) {
		return null;
	}

	public Statechart getStatechartOf(TransitionMessage transition) {
		return null;
	}

	public void executeActionOf(TransitionMessage transition, Object msg) {
	}

	public boolean testMessageOf(TransitionMessage transition, Object msg) {
		return false;
	}

	public String getNameOf(EventTimeout event) {
		return null;
	}

	public EventTimeout.Mode getModeOf(EventTimeout event) {
		return EventTimeout.Mode.ONCE;
	}

	public double getFirstOccurrenceTime(EventTimeout event) {
		return 0;
	}

	public double evaluateTimeoutOf(EventTimeout event) {
		return 0;
	}

	public void executeActionOf(EventTimeout event) {
	}

	public String getNameOf(Agent agent) {
		return null;
	}

	public String getNameOf(AgentList<?> population) {
		return null;
	}

	// Presentation: nothing is drawn.

	public static Map<String, IElementDescriptor> createElementDescriptors(Class<?> agentClass) {
		return new HashMap<>();
	}

	public Object getElementProperty(String element, String property) {
		return null;
	}

	public AgentAnimationSettings getAnimationSettingsOf(Agent agent) {
		return null;
	}

	public AgentAnimationSettings getAnimationSettingsOf(AgentList<?> population) {
		return null;
	}

	public int getViewAreas(Map<String, ViewArea> viewAreas) {
		return 0;
	}

	public int getCameras3D(Map<String, Camera3D> cameras) {
		return 0;
	}

	public boolean isEmbeddedAgentPresentationVisible(Agent agent) {
		return false;
	}

	public List<Object> getEmbeddedObjects() {
		return null;
	}

	public void drawLinksToAgents(boolean underAgents, LinkToAgentAnimator animator) {
	}
}
