/*
 * Tests the bombing model through Main, each on a fresh engine started the way Simulation starts
 * it. Most tests use quietModel, which cancels the pending mission and blinds both radars, so only
 * the bombers and bombs the test adds take part. runWhile then advances model time in 0.01 s steps
 * until a condition turns false, and fails if that takes 60 s. The first group checks each job end
 * to end: the printed summary, bomber targeting, flights, bombs, radar fire, missiles and
 * parameters. The second group pins down the exact rules those jobs rely on: message matching,
 * range limits and the range change hook.
 */
package evrefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.anylogic.engine.Engine;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

class ModelTest {

	/** The model as Simulation builds and starts it, before any event has run. */
	private static Main startModel() {
		// No owner and no population, as in Simulation; engine start creates and starts Main and
		// then runs its onStartup.
		Main main = new Main(new Engine(), null, null);
		main.getEngine().start(main);
		return main;
	}

	/** The model with no mission and both radars blind: the test adds the agents. */
	private static Main quietModel() {
		Main main = startModel();
		// Reset cancels the pending mission occurrence, so no bomber appears on its own. A range
		// of 0 never fires, because a radar needs a distance strictly below its range.
		main.startMission.reset();
		main.radar.range = 0;
		main.radar1.range = 0;
		return main;
	}

	private static void runWhile(Main main, BooleanSupplier condition) {
		Engine engine = main.getEngine();
		while (condition.getAsBoolean()) {
			// Checked before each step, so a condition that never turns false fails the test
			// instead of looping forever.
			assertTrue(engine.time() < 60, "still waiting at 60 s");
			// runUntil sets the time to the stop time even when no event falls inside the step.
			engine.runUntil(engine.time() + 0.01);
		}
	}

	// One test a job

	@Test
	void startRunsToTheStopTimeAndPrintsTheDestroyedCount() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Everything printed is captured; the finally restores standard output even when the run
		// throws.
		System.setOut(new PrintStream(printed, true));
		try {
			Simulation.main(new String[] { "5" });
		} finally {
			System.setOut(out);
		}
		// Each state entered prints a log line, so the summary is the last of several lines. The
		// argument "5" stops the run at 5.0 s, and the model holds 10 buildings.
		String[] lines = printed.toString().trim().split("\n");
		assertTrue(lines.length > 1, "the statechart log comes before the closing line");
		assertTrue(lines[lines.length - 1].matches("Model time 5\\.0 s: \\d+ of 10 buildings destroyed"), lines[lines.length - 1]);
	}

	@Test
	void missionSendsBombersOnlyToIntactBuildingsThatNoLiveBomberTargets() {
		Main main = quietModel();
		main.buildings(0).destroyed = true;
		// Calling the mission action directly runs it without advancing time. With building 0
		// ruined, nine intact buildings remain, so 60 calls must end with nine bombers on nine
		// different buildings.
		for (int i = 0; i < 60; i++) {
			main.executeActionOf(main.startMission);
		}
		Set<Building> targets = new HashSet<>();
		for (Bomber bomber : main.bombers) {
			assertFalse(bomber.target.destroyed);
			assertTrue(targets.add(bomber.target), "two bombers on one building");
		}
		assertEquals(9, targets.size());
		Bomber removed = main.bombers(0);
		main.remove_bombers(removed);
		// Removing a bomber frees its building. The loop runs until there are nine bombers again,
		// and the newest bomber, at index 8, must take the freed building, the only intact one
		// left untargeted.
		for (int i = 0; i < 60 && main.bombers.size() < 9; i++) {
			main.executeActionOf(main.startMission);
		}
		assertSame(removed.target, main.bombers(8).target);

		Main ruined = quietModel();
		for (Building building : ruined.buildings) {
			building.destroyed = true;
		}
		// With every building ruined, a running mission sends no bomber within 10 s.
		ruined.startMission.start();
		ruined.getEngine().runUntil(10);
		assertEquals(0, ruined.bombers.size());
	}

	@Test
	void bomberFliesToItsTargetDropsABombAndLeavesThroughTheExitNode() {
		Main main = quietModel();
		Building building = main.buildings(3);
		Bomber bomber = main.add_bombers(building);
		runWhile(main, () -> bomber.statechart.getActiveSimpleState() == Bomber.toTarget);
		assertEquals(Bomber.away, bomber.statechart.getActiveSimpleState());
		// the check comes at most one 0.01 s step (2.3 m of flight) after the drop
		assertEquals(building.getX(), bomber.getX(), 2.3);
		assertEquals(building.getY(), bomber.getY(), 2.3);
		assertEquals(1, main.bombs.size());
		assertSame(building, main.bombs(0).target);
		// The bomber stays in bombers until it reaches finalState, which ends it at (310, 20,
		// 400).
		runWhile(main, () -> main.bombers.size() > 0);
		assertEquals(Bomber.finalState, bomber.statechart.getActiveSimpleState());
		assertEquals(310, bomber.getX(), 1e-6);
		assertEquals(20, bomber.getY(), 1e-6);
		assertEquals(400, bomber.getZ(), 1e-6);
	}

	@Test
	void bombFallsOnItsBuildingDestroysItAndLeaves() {
		Main main = quietModel();
		Building building = main.buildings(5);
		main.add_bombers(building);
		runWhile(main, () -> main.bombs.size() == 0);
		Bomb bomb = main.bombs(0);
		assertSame(building, bomb.target);
		// The bomb exists before the building is hit; only once the bomb is gone is the building
		// destroyed, with the bomb resting at the building's height.
		assertFalse(building.destroyed);
		runWhile(main, () -> main.bombs.size() > 0);
		assertTrue(building.destroyed);
		assertEquals(Bomb.finalState, bomb.statechart.getActiveSimpleState());
		assertEquals(building.getZ(), bomb.getZ(), 1e-6);
	}

	@Test
	void radarFiresAtABomberInRangeAndGuidesOneMissileAtATime() {
		Main main = quietModel();
		main.radar.range = 1e3;
		Bomber first = main.add_bombers(main.buildings(0));
		main.add_bombers(main.buildings(1));
		// Both bombers start in range of a 1000 m radar, yet after five steps there is one
		// missile, aimed at the first bomber.
		main.getEngine().runUntil(0.05);
		assertEquals(1, main.missiles.size());
		Missile missile = main.missiles(0);
		assertSame(main.radar, missile.radar);
		assertSame(first, missile.target);
		assertEquals(List.of(missile), main.radar.guideMissiles);
	}

	@Test
	void missileDestroysItsBomberAndFreesItsRadar() {
		Main main = quietModel();
		main.radar.range = 1e3;
		Bomber first = main.add_bombers(main.buildings(0));
		Bomber second = main.add_bombers(main.buildings(1));
		// One step is enough for the radar to fire; the loop then runs until that missile is
		// removed or replaced.
		main.getEngine().runUntil(0.01);
		Missile missile = main.missiles(0);
		runWhile(main, () -> main.missiles.size() > 0 && main.missiles(0) == missile);
		assertEquals(Bomber.finalState1, first.statechart.getActiveSimpleState());
		assertEquals(1, main.bombers.size());
		assertSame(second, main.bombers(0));
		assertEquals(Missile.finalState, missile.statechart.getActiveSimpleState());
		// One more step lets the freed radar fire a new missile at the second bomber.
		main.getEngine().runUntil(main.getEngine().time() + 0.01);
		assertEquals(1, main.missiles.size());
		assertNotSame(missile, main.missiles(0));
		assertSame(second, main.missiles(0).target);
		assertEquals(List.of(main.missiles(0)), main.radar.guideMissiles);
	}

	@Test
	void parametersAreSetAndReadByName() {
		Main main = quietModel();
		Bomber bomber = main.add_bombers(main.buildings(0));
		Bomb bomb = main.add_bombs(main.buildings(0), bomber);
		assertTrue(bomber.setParameter("target", main.buildings(1), true));
		assertSame(main.buildings(1), bomber.getParameter("target"));
		assertTrue(bomb.setParameter("bomber", null, false));
		assertNull(bomb.getParameter("bomber"));
		assertTrue(main.radar.setParameter("range", 5.0, true));
		assertEquals(5.0, (double) main.radar.getParameter("range"));
		// A name the agent lacks is refused with false, and getParameterNames lists names in
		// declaration order.
		assertFalse(main.radar.setParameter("speed", 1.0, true));
		assertArrayEquals(new String[] { "target" }, bomber.getParameterNames());
		assertArrayEquals(new String[] { "target", "bomber" }, bomb.getParameterNames());
		assertArrayEquals(new String[] { "range" }, main.radar.getParameterNames());
	}

	// The rules that the jobs rest on

	@Test
	void onlyTheExactTextDestroysABomberAndNoTextEndsAFall() {
		Main main = quietModel();
		Building building = main.buildings(0);
		Bomber bomber = main.add_bombers(building);
		Bomb bomb = main.add_bombs(building, bomber);
		// Different case, a trailing space, a non-string and null all leave the bomber in
		// toTarget.
		for (Object msg : new Object[] { "the target is destroyed", "The target is destroyed ", 42, null }) {
			main.deliver(msg, bomber);
			assertEquals(Bomber.toTarget, bomber.statechart.getActiveSimpleState());
		}
		// A bomb ignores messages, even the exact text, so it keeps falling and stays in bombs.
		main.deliver("The target is destroyed", bomb);
		main.deliver("it is destroyed", bomb);
		assertEquals(Bomb.falling, bomb.statechart.getActiveSimpleState());
		assertEquals(1, main.bombs.size());
		main.deliver("The target is destroyed", bomber);
		assertEquals(Bomber.finalState1, bomber.statechart.getActiveSimpleState());
		assertEquals(0, main.bombers.size());
		// The exact text ends the bomber and removes it, so a second removal returns false.
		assertFalse(main.remove_bombers(bomber));
	}

	@Test
	void buildingTakesAnyMessageAsDestroyed() {
		Building building = quietModel().buildings(0);
		// Even a number with no sender marks the building destroyed.
		building.onReceive(42, null);
		assertTrue(building.destroyed);
	}

	@Test
	void radarEngagesStrictlyInsideItsRangeAndNeverABomberAlreadyTargeted() {
		Main main = quietModel();
		Bomber bomber = main.add_bombers(main.buildings(0));
		// A range equal to the distance does not fire; Math.nextUp makes it just larger, and then
		// it fires.
		main.radar.range = main.radar.distanceTo(bomber);
		main.radar.onStep();
		assertEquals(0, main.missiles.size());
		main.radar.range = Math.nextUp(main.radar.range);
		main.radar.onStep();
		assertEquals(1, main.missiles.size());
		// radar1 reaches the bomber too, but skips it because the first radar already has a
		// missile on it.
		main.radar1.range = 1e3;
		main.radar1.onStep();
		assertEquals(1, main.missiles.size());
		assertTrue(main.radar1.guideMissiles.isEmpty());
	}

	@Test
	void rangeIsStoredBeforeItsHookAndTheSameValueRunsNoHook() {
		Main main = quietModel();
		List<String> hook = new ArrayList<>();
		// The hook records the old value next to the field as it stands when the hook runs, which
		// shows the new range is stored before the hook.
		Radar radar = new Radar(main.getEngine(), main, null) {
			@Override
			protected void onChange_range_xjal(double oldValue) {
				hook.add(oldValue + ">" + range);
			}
		};
		// The range starts at 0, so setting 0 and then repeating 5 run no hook; only the change to
		// 5 does.
		radar.set_range(0);
		radar.set_range(5);
		radar.set_range(5);
		assertEquals(List.of("0.0>5.0"), hook);
		// With callOnChange false, 7 is stored silently. The float 2.5f is widened, and its hook
		// then sees the old value 7.0.
		assertTrue(radar.setParameter("range", 7, false));
		assertTrue(radar.setParameter("range", 2.5f, true));
		assertEquals(List.of("0.0>5.0", "7.0>2.5"), hook);
		// A string value throws ClassCastException and leaves the range at 2.5.
		assertThrows(ClassCastException.class, () -> radar.setParameter("range", "9", true));
		assertEquals(2.5, radar.range);
	}
}
