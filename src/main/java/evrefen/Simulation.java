package evrefen;

import com.anylogic.engine.Engine;

/**
 * Starts the model: runs it on the engine to a stop time in model seconds (the first argument,
 * 100 when there is none), then prints how many of the buildings are destroyed.
 */
public class Simulation {

	public static void main(String[] args) {
		// A first argument that is not a number throws NumberFormatException before the model is
		// built.
		double stopTime = args.length > 0 ? Double.parseDouble(args[0]) : 100;
		Engine engine = new Engine();
		Main main = new Main(engine, null, null);
		engine.start(main);
		engine.runUntil(stopTime);
		engine.finish();
		int destroyed = 0;
		for (Building building : main.buildings) {
			if (building.destroyed) {
				destroyed++;
			}
		}
		// runUntil leaves the clock at the stop time, so an argument of 5 prints "Model time 5.0
		// s".
		System.out.println("Model time " + engine.time() + " s: " + destroyed + " of " + main.buildings.size() + " buildings destroyed");
	}
}
