/*
 * Condition that turns true once more than timeDelta milliseconds have passed since construction,
 * when its deadline is fixed.
 */
package org.qualevo.engine2d.event.condition;

public class TimeElapsedCondition implements ICondition {

	long endTime;
	
	public TimeElapsedCondition(long timeDelta) {
		endTime = System.currentTimeMillis() + timeDelta;
	}
	
	@Override
	public boolean conditionFulfilled() {
		if(System.currentTimeMillis() > endTime)
			return true;
		else
			return false;
	}

}
