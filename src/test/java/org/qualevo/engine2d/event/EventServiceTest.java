/*
 * Checks that EventService fires a ConditionEvent and a TimeDeltaEvent once each when their
 * conditions hold, and that ConditionFactory combines conditions with or, and and not. Events
 * register with a static service that fires them by itself, so the test polls for both and then
 * waits longer to catch any repeat.
 */
package org.qualevo.engine2d.event;

import static org.junit.Assert.*;
import static org.qualevo.engine2d.TestSupport.*;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.qualevo.engine2d.event.condition.ConditionFactory;
import org.qualevo.engine2d.event.condition.ICondition;
import org.qualevo.engine2d.event.condition.TimeElapsedCondition;

public class EventServiceTest {

    @Test
    public void eventsFireOnceWhenTheirConditionsHold() {
        AtomicInteger fired = new AtomicInteger();
        long start = System.currentTimeMillis();
        AtomicLong firedAt = new AtomicLong();
        EventService.addEvent(new ConditionEvent(new TimeElapsedCondition(150)) {
            @Override
            public void trigger() {
                firedAt.set(System.currentTimeMillis());
                fired.incrementAndGet();
            }
        });
        EventService.addEvent(new TimeDeltaEvent(100) {
            @Override
            public void trigger() {
                fired.incrementAndGet();
            }
        });
        waitFor("both events", () -> fired.get() == 2, 3000);
        // The condition event fires only after its 150 ms have passed.
        assertTrue(firedAt.get() - start > 150);
        // Both conditions still hold after another 200 ms, yet the count stays 2, so each event
        // fires once and is then dropped.
        sleep(200);
        assertEquals(2, fired.get());
    }

    @Test
    public void conditionsCombine() {
        ICondition yes = () -> true;
        ICondition no = () -> false;
        assertTrue(ConditionFactory.or(no, yes).conditionFulfilled());
        assertFalse(ConditionFactory.or(no, no).conditionFulfilled());
        assertTrue(ConditionFactory.and(yes, yes).conditionFulfilled());
        assertFalse(ConditionFactory.and(yes, no).conditionFulfilled());
        assertTrue(ConditionFactory.not(no).conditionFulfilled());
        // A 10-second condition is not met right after it is created.
        assertFalse(new TimeElapsedCondition(10000).conditionFulfilled());
    }
}
