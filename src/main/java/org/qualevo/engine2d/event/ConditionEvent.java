package org.qualevo.engine2d.event;

import org.qualevo.engine2d.event.condition.ICondition;

/**
 * Zdarzenie wyzwalane, gdy spełniony jest warunek.
 * Brak warunku oznacza, że jest on zawsze spełniony.
 */
public abstract class ConditionEvent implements IEvent {

	protected ICondition condition;
	
	public ConditionEvent(ICondition condition) {
		this.condition = condition;
	}

	/**
	 * @return the condition
	 */
	public final ICondition getCondition() {
		return condition;
	}

	/**
	 * @param condition the condition to set
	 */
	public final void setCondition(ICondition condition) {
		this.condition = condition;
	}

	/**
	 * A null condition counts as always met.
	 */
	public boolean areConditionsFulfilled() {
		if (condition == null) {
			return true;
		}
		return condition.conditionFulfilled();
	}
	
}
