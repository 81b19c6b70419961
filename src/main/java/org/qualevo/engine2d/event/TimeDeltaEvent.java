package org.qualevo.engine2d.event;

/**
 * Event, który wykonuje się po pewnej ilości czasu.
 */
public abstract class TimeDeltaEvent implements IEvent {
	
	/**
	 * Moment at which the event becomes due.
	 */
	long endTime, timeDelta;
	
	public TimeDeltaEvent(long timeDelta) {
		this.timeDelta = timeDelta;
		resetEndTime();
	}
	
	/**
	 * The condition holds only once the current time is strictly past that moment.
	 */
	public boolean areConditionsFulfilled() {
		if (System.currentTimeMillis() > endTime)
			return true;
		return false;
	}

	/**
	 * Sets the due moment to now plus timeDelta. For example, if now is 1000 and timeDelta is
	 * 1000, the event is due after 2000.
	 */
	public void resetEndTime() {
		endTime = System.currentTimeMillis() + timeDelta;
	}

}
