package org.qualevo.engine2d.event;

/**
 * Event trackujący 2 eventy. Event toExecute zostaje zainicjowany po zakończeniu prerequisite.
 * Event obiekt idzie do wykonania od razu. Dalej się mogą w ten sposób zasubmitować
 * normalne eventy z submitem do Service.
 *
 */
public class SequentialEvent implements IEvent {

	/* triggerowany pierwszy */
	IEvent prerequisite;
	
	/* triggerowany po zakończeniu poprzedniego */
	IEvent toExecute;
	
	boolean prerequisiteCompleted;
	
	public SequentialEvent(IEvent prerequisite, IEvent toExecute) {
		this.prerequisite = prerequisite;
		this.toExecute = toExecute;
	}

	/**
	 * The prerequisite is triggered from inside this check. Only on a later check can toExecute be
	 * tested, so each link in the chain takes at least one extra service pass.
	 */
	public boolean areConditionsFulfilled() {
		if (!prerequisiteCompleted) {
			if (prerequisite.areConditionsFulfilled()) {
				prerequisite.trigger();
				prerequisiteCompleted = true;
				/* czas eventu TimeDelta liczy się od zakończenia poprzedniego */
				restart(toExecute);
			}
		} else {
			if (toExecute.areConditionsFulfilled()) {
				return true;
			}
		}
		return false;
	}

	/* w zagnieżdżonym łańcuchu restartowany jest jego pierwszy event */
	private static void restart(IEvent event) {
		if (event instanceof TimeDeltaEvent) {
			((TimeDeltaEvent) event).resetEndTime();
		} else if (event instanceof SequentialEvent) {
			restart(((SequentialEvent) event).prerequisite);
		}
	}

	public void trigger() {
		toExecute.trigger();
	}
	
	/**
	 * Chains nest: this whole sequence becomes the prerequisite of event.
	 */
	public SequentialEvent makeChainWithEnd(IEvent event) {
		return new SequentialEvent(this, event);
	}
	
	public SequentialEvent makeChainWithBeginning(IEvent event) {
		return new SequentialEvent(event, this);
	}

}
