/*
 * Checks that a chain of four one-second timed events fires in order, about a second apart, with
 * each timer restarting when the previous event fires. The events run on the EventService daemon
 * thread, so results are collected in synchronized static lists and the test waits for them.
 */
package org.qualevo.engine2d.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.qualevo.engine2d.TestSupport;

/**
 * Test eventów sekwencyjnych
 *
 */
public class SequentialEventTest {

	static class TimeDeltaTextEvent extends TimeDeltaEvent {

		static int idCount;
		static List<Integer> triggered = Collections.synchronizedList(new ArrayList<Integer>());
		static List<Long> times = Collections.synchronizedList(new ArrayList<Long>());
		
		/**
		 * Ids come from a static counter, so the four events created in this test get 1 to 4 in
		 * creation order.
		 */
		int id = ++idCount;
		
		public TimeDeltaTextEvent() {
			super(1 * 1000);
		}

		public void trigger() {
			times.add(System.currentTimeMillis());
			triggered.add(id);
		}
		
	}
	
	@Before
	public void setUp() throws Exception {
		
	}

	@Test
	public void checkSequence() throws Exception {
		IEvent event = new TimeDeltaTextEvent();
		IEvent event2 = new TimeDeltaTextEvent();
		IEvent event3 = new TimeDeltaTextEvent();
		IEvent event4 = new TimeDeltaTextEvent();
		// Builds ((event, (event2, event3)), event4), which fires event, event2, event3 and event4
		// in that order.
		SequentialEvent se = new SequentialEvent(event2, event3).makeChainWithBeginning(event).makeChainWithEnd(event4);
		EventService.addEvent(se);
		// Waits until the daemon service thread has fired all four, then a little longer to see
		// that none fires again.
		TestSupport.waitFor("four events", () -> TimeDeltaTextEvent.triggered.size() == 4, 10000);
		Thread.sleep(200);
		assertEquals(List.of(1, 2, 3, 4), TimeDeltaTextEvent.triggered);
		for (int n = 1; n < 4; n++) {
			long gap = TimeDeltaTextEvent.times.get(n) - TimeDeltaTextEvent.times.get(n - 1);
			assertTrue("event " + (n + 1) + " came " + gap + " ms after the previous one", gap >= 950);
		}
	}
}
