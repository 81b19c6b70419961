/*
 * Builds composite conditions from other ICondition objects: and, or and not wrap their arguments
 * in small nested classes that ask the wrapped conditions again on every conditionFulfilled call,
 * so results follow the current state instead of being fixed when built. Each composite is itself
 * an ICondition, so they can nest to any depth.
 */
package org.qualevo.engine2d.event.condition;

public class ConditionFactory {
	
	static class ORCondition implements ICondition {

		ICondition condition1;
		ICondition condition2;
		
		ORCondition(ICondition condition1, ICondition condition2) {
			this.condition1 = condition1;
			this.condition2 = condition2;
		}
		
		@Override
		public boolean conditionFulfilled() {
			// True when either condition holds; condition2 is asked only when condition1 is false,
			// because the && stops at the first false operand.
			if(!condition1.conditionFulfilled() && !condition2.conditionFulfilled())
				return false;
			else
				return true;
		}
		
	}
	
	static class ANDCondition implements ICondition {

		ICondition condition1;
		ICondition condition2;
		
		ANDCondition(ICondition condition1, ICondition condition2) {
			this.condition1 = condition1;
			this.condition2 = condition2;
		}
		
		@Override
		public boolean conditionFulfilled() {
			// condition2 is asked only when condition1 holds.
			if(condition1.conditionFulfilled() && condition2.conditionFulfilled())
				return true;
			else
				return false;
		}
		
	}
	
	static class NotCondition implements ICondition {

		ICondition condition;
		
		NotCondition(ICondition condition) {
			this.condition = condition;
		}
		
		@Override
		public boolean conditionFulfilled() {
			return !condition.conditionFulfilled();
		}
		
	}
	
	public static ICondition and(ICondition condition1, ICondition condition2) {
		return new ANDCondition(condition1, condition2); 
	}
	
	public static ICondition or(ICondition condition1, ICondition condition2) {
		return new ORCondition(condition1, condition2); 
	}

	public static ICondition not(ICondition condition) {
		return new NotCondition(condition);
	}
}
