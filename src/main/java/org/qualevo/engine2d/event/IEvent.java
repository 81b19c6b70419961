/*
 * Polled repeatedly; trigger is called once the condition returns true.
 */
package org.qualevo.engine2d.event;

public interface IEvent {
	
	public boolean areConditionsFulfilled();
	
	public void trigger();
}
