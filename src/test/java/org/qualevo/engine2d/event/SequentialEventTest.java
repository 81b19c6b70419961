package org.qualevo.engine2d.event;

import org.junit.Before;
import org.junit.Test;

/**
 * Test eventów sekwencyjnych
 *
 */
public class SequentialEventTest {

	static class TimeDeltaTextEvent extends TimeDeltaEvent {

		static int idCount;
		
		int id = ++idCount;
		
		public TimeDeltaTextEvent() {
			super(1 * 1000);
		}

		public void trigger() {
			System.out.println(System.currentTimeMillis()+": triggered event "+id);
		}
		
	}
	
	@Before
	public void setUp() throws Exception {
		
	}

	@Test
	public void checkSequence() throws Exception {
		// The chain is event, event2, event3, event4, each about one second after the previous one
		// ends.
		IEvent event = new TimeDeltaTextEvent();
		IEvent event2 = new TimeDeltaTextEvent();
		IEvent event3 = new TimeDeltaTextEvent();
		IEvent event4 = new TimeDeltaTextEvent();
		SequentialEvent se = new SequentialEvent(event2, event3).makeChainWithBeginning(event).makeChainWithEnd(event4);
		EventService.addEvent(se);
		// Waits so the daemon service thread can fire all four events before the test ends.
		// Nothing is asserted, and the result is only printed.
		Thread.sleep(10000);
	}
}
