// Stand-in for the simulation engine's engine, written from the model's callers: model time, start and stop
// dates and one event list run as fast as it goes. Solver, tolerance and real-time settings are kept, not used.
package com.anylogic.engine;

import java.util.Comparator;
import java.util.Date;
import java.util.PriorityQueue;
import java.util.Random;

public class Engine {
	public static final int SOLVER_ODE_EULER = 0, SOLVER_NAE_MODIFIED_NEWTON = 0, SOLVER_DAE_RK45_NEWTON = 0;
	public static final int EVENT_SELECTION_FIFO = 0, EVENT_SELECTION_LIFO = 1;

	private record Entry(double time, long seq, EventTimeout event, Runnable action) {
	}

	private int selectionMode = EVENT_SELECTION_FIFO;
	private long seq;
	private final PriorityQueue<Entry> events = new PriorityQueue<>(Comparator.comparingDouble(Entry::time)
			.thenComparingLong(e -> selectionMode == EVENT_SELECTION_LIFO ? -e.seq() : e.seq()));
	private double time;
	private TimeUnits timeUnit = TimeUnits.SECOND;
	private Date startDate = new Date(0), stopDate;
	private final Random random = new Random();
	private Agent root;
	private ExperimentSimulation<?> experiment;
	private double atol, rtol, ttol, htol, realTimeScale;
	private int solverODE, solverNAE, solverDAE, vMethods;
	private boolean realTimeMode;

	public void setATOL(double v) { atol = v; }
	public void setRTOL(double v) { rtol = v; }
	public void setTTOL(double v) { ttol = v; }
	public void setHTOL(double v) { htol = v; }
	public void setSolverODE(int s) { solverODE = s; }
	public void setSolverNAE(int s) { solverNAE = s; }
	public void setSolverDAE(int s) { solverDAE = s; }
	public void setVMethods(int m) { vMethods = m; }
	/**
	 * AnyLogic's engine, unlike this one, paces model time against the wall clock at this scale in
	 * real-time mode.
	 */
	public void setRealTimeMode(boolean on) { realTimeMode = on; }
	public void setRealTimeScale(double s) { realTimeScale = s; }

	/** Set before any event is scheduled: it orders events of equal time (LIFO: the last scheduled first). */
	public void setSimultaneousEventsSelectionMode(int mode) { selectionMode = mode; }
	public void setStartTime(double t) { time = t; }
	public void setTimeUnit(TimeUnits u) { timeUnit = u; }
	public void setStartDate(Date d) { startDate = d; }
	public void setStopDate(Date d) { stopDate = d; }

	public double time() {
		return time;
	}

	/** The start date plus the model time. */
	public Date date() {
		return new Date(startDate.getTime() + Math.round(TimeUnits.SECOND.convertTo(time, timeUnit) * 1000));
	}

	/** value, given in units, in model time units. */
	public double toModelTime(double value, TimeUnits units) {
		return timeUnit.convertTo(value, units);
	}

	/** The stop date less the start date in model time units; infinite with no stop date. */
	public double getStopTime() {
		return stopDate == null ? Double.POSITIVE_INFINITY
				: timeUnit.convertTo((stopDate.getTime() - startDate.getTime()) / 1000.0, TimeUnits.SECOND);
	}

	public Random getDefaultRandomGenerator() {
		return random;
	}

	@SuppressWarnings("unchecked")
	public <R extends Agent> R getRoot() {
		return (R) root;
	}

	public void setRoot(Agent root) {
		this.root = root;
	}

	public ExperimentSimulation<?> getExperiment() {
		return experiment;
	}

	public void setExperiment(ExperimentSimulation<?> experiment) {
		this.experiment = experiment;
	}

	public void schedule(EventTimeout e, double atTime) {
		events.add(new Entry(atTime, seq++, e, e::fire));
	}

	public void cancel(EventTimeout e) {
		events.removeIf(x -> x.event() == e);
	}

	public void scheduleAction(double atTime, Runnable action) {
		events.add(new Entry(atTime, seq++, null, action));
	}

	/** Runs the events in order up to the stop time, then sets the time to the stop time. */
	public boolean runToStop() {
		double stop = getStopTime();
		while (!events.isEmpty() && events.peek().time() <= stop) {
			Entry e = events.poll();
			time = e.time();
			e.action().run();
		}
		time = stop;
		return true;
	}
}
