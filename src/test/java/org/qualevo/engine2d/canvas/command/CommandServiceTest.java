/*
 * Checks the shared static CommandService. Commands run on its own thread, and a TimeDeltaCommand
 * does not run before its delay. A command that fails leaves the service working, and clearing
 * drops queued commands. Recorder logs its name, the executing thread and a timestamp, and each
 * test uses its own log because the service lives across tests.
 */
package org.qualevo.engine2d.canvas.command;

import static org.junit.Assert.*;
import static org.qualevo.engine2d.TestSupport.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CommandServiceTest {

    static class Recorder implements Command {
        final List<String> log;
        final String name;

        Recorder(List<String> log, String name) {
            this.log = log;
            this.name = name;
        }

        @Override
        public int execute() {
            // The timed test parses the timestamp after the last space, so the thread name must
            // come before it.
            log.add(name + " on " + Thread.currentThread().getName() + " at " + System.currentTimeMillis());
            return OUTCOME_OK;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    /**
     * Wraps a Recorder in a TimeDeltaCommand so the delay comes from that class and the run is
     * still logged.
     */
    static TimedCommand timed(List<String> log, String name, long delta) {
        Recorder recorder = new Recorder(log, name);
        return new TimeDeltaCommand(delta) {
            @Override
            public int execute() {
                return recorder.execute();
            }

            @Override
            public String getName() {
                return name;
            }
        };
    }

    @Test
    public void commandsRunOnTheServiceThreadAndTimedOnesNotBeforeTheirTime() {
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        long start = System.currentTimeMillis();
        CommandService.enqueueCommand(timed(log, "timed", 200));
        CommandService.getService().submitCommand(new Recorder(log, "plain"));
        waitFor("both commands", () -> log.size() == 2, 3000);
        String timed = log.stream().filter(s -> s.startsWith("timed")).findFirst().get();
        // The service thread is expected to be named "Command Service thread".
        assertTrue(timed.contains("Command Service thread"));
        // The logged time minus the start must be at least the 200 ms delay.
        assertTrue(Long.parseLong(timed.substring(timed.lastIndexOf(' ') + 1)) - start >= 200);
    }

    @Test
    public void aFailingCommandLeavesTheServiceRunning() {
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        // ZoomInGC with null serves as the failing command. The pause lets it run before the next
        // command is queued.
        CommandService.enqueueCommand(new ZoomInGC(null));
        sleep(100);
        CommandService.enqueueCommand(new Recorder(log, "after"));
        waitFor("the next command", () -> log.size() == 1, 3000);
    }

    @Test
    public void clearedCommandsNeverRun() {
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        CommandService.enqueueCommand(timed(log, "late", 100));
        // Cleared before its 100 ms delay ends; waiting 300 ms shows it never ran.
        CommandService.clearRemainingCommands();
        sleep(300);
        assertTrue(log.isEmpty());
    }
}
