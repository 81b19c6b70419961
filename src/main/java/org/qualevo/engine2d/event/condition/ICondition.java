/*
 * A yes/no test, polled through conditionFulfilled, whose answer may change between calls.
 */
package org.qualevo.engine2d.event.condition;

public interface ICondition {
	public boolean conditionFulfilled();
}
