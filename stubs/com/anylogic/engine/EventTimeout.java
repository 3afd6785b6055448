// Stand-in for the simulation engine's timeout event, written from the model's callers: cyclic and user
// modes; each firing runs the owner's action and schedules the next one evaluateTimeoutOf later.
package com.anylogic.engine;

public class EventTimeout implements EventOriginator, java.io.Serializable {
	public enum Mode { USER, CYCLIC }

	private final Agent owner;
	private boolean pending;

	public EventTimeout(Agent owner) {
		this.owner = owner;
	}

	/** Schedules the first occurrence, at getFirstOccurrenceTime (model time). */
	public void start() {
		Mode m = owner.getModeOf(this);
		if (m == Mode.CYCLIC || m == Mode.USER) scheduleAt(owner.getFirstOccurrenceTime(this));
	}

	/** Cancels a pending occurrence and schedules one evaluateTimeoutOf from now. */
	public void restart() {
		cancel();
		scheduleAt(owner.getEngine().time() + owner.evaluateTimeoutOf(this));
	}

	public void onDestroy() {
		cancel();
	}

	void fire() {
		pending = false;
		owner.executeActionOf(this);
		// Reschedules in user mode too unless the action did; AnyLogic leaves a user-mode event
		// idle until restart.
		if (!pending) scheduleAt(owner.getEngine().time() + owner.evaluateTimeoutOf(this));
	}

	private void scheduleAt(double t) {
		owner.getEngine().schedule(this, t);
		pending = true;
	}

	private void cancel() {
		if (pending) owner.getEngine().cancel(this);
		pending = false;
	}
}
