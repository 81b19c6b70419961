/*
 * Runs one background loop that polls queued events and fires each one whose condition holds.
 * getService creates the instance lazily with double-checked locking and starts its thread once,
 * right after creation. The static addEvent and clearEvents go through that instance. An event
 * stays queued, and is asked again every pass, until its condition returns true.
 */
package org.qualevo.engine2d.event;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Zapisuje i uruchamia zdarzenia.
 */
public class EventService implements Runnable {

	private static final int SLEEP_TIME = 50;

	private static volatile EventService service;
	
	private Thread eventServiceThread;
	
	private volatile Queue<IEvent> pendingEvents = new ConcurrentLinkedQueue<IEvent>();

	public void submitEvent(IEvent event) {
		pendingEvents.add(event);
	}
	
	/**
	 * Przygotowuje wątek, ale nie uruchamia od razu.
	 */
	private void prepareThread() {
		eventServiceThread = new Thread(this);
		// Daemon, so the loop does not keep the JVM running.
		eventServiceThread.setDaemon(true);
		eventServiceThread.setName("Event service thread");
	}
	
	private void start() {
		eventServiceThread.start();
	}

	public void run() {
		LinkedList<IEvent> toRemove = new LinkedList<IEvent>();
		while (true) {
			try {
				Thread.sleep(SLEEP_TIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			for (IEvent event: pendingEvents) {
				if (event.areConditionsFulfilled()) {
					event.trigger();
					toRemove.add(event);
				}
			}
			// Fired events are removed after the pass, not while iterating.
			pendingEvents.removeAll(toRemove);
			toRemove.clear();
		}
	}

	static Object creatingServiceLock = new Object();
	
	public static final EventService getService() {
		if (service == null) {
			synchronized (creatingServiceLock) {
				if (service == null) {
					service = new EventService();
					service.prepareThread();
					service.start();
				}
			}
		}
		return service;
	}
	
	public static final void addEvent(IEvent event) {
		getService().submitEvent(event);
	}
	
	public static final void clearEvents() {
		getService().pendingEvents = new ConcurrentLinkedQueue<IEvent>();
	}
	
}
