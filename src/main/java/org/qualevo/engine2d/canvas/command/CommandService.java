package org.qualevo.engine2d.canvas.command;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Makes commands execute in the Command Service Thread. This ensures that all the commands
 * passing through the service can be put into a simple list, withdrawn and executed without
 * worrying about synchronization.
 * 
 * If a command is an instance of TimedCommand, it will be executed when the specific time
 * elapses.
 */
public class CommandService implements Runnable {

	// Sleep time between executions of the commands queue.
	private static final int SLEEP_TIME = 10; 
	
	private static volatile CommandService service;
	
	private Thread commandServiceThread;
	
	/**
	 * Concurrent queue, so any thread may submit while the service thread polls.
	 */
	private volatile Queue<Command> pendingCommands = new ConcurrentLinkedQueue<Command>();
	
	public void submitCommand( Command command ) {
		pendingCommands.add( command );
	}
	
	/**
	 * Daemon thread, so a running service never keeps the JVM alive.
	 */
	private void prepareThread() {
		commandServiceThread = new Thread( this );
		commandServiceThread.setDaemon( true );
		commandServiceThread.setName( "Engine2d gui Command Service thread" );
	}
	
	private void start() {
		commandServiceThread.start();
	}
	
	/**
	 * Polls every SLEEP_TIME ms; an interrupt or a failing command is only printed and the loop
	 * keeps running, so the thread never exits.
	 */
	public void run() {
		Command cmd = null;
		while ( true ) {
			try {
				Thread.sleep( SLEEP_TIME );
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Taken once per pass, so every command in one pass is judged against the same
			// instant.
			long currentTime = System.currentTimeMillis();
			try {
				while((cmd = pendingCommands.poll()) != null ) {
					if( cmd instanceof TimedCommand ) {
						if( currentTime >= ((TimedCommand)cmd).getExecutionTime() )
							cmd.execute();
						else {
							// Not due yet: requeue and retry on the next pass.
							pendingCommands.add( cmd );
							// Stopping here means commands queued behind a not-yet-due timed command
							// wait until the next pass, roughly 10 ms, even if they are untimed.
							break;
						}
					}
					else
						cmd.execute();
				}
			} catch (RuntimeException e) {
				// The failed command is dropped; the rest run on the next pass.
				e.printStackTrace();
			}
		}
	}
	
	static Object creatingServiceLock = new Object();
	
	/**
	 * Double-checked lazy creation: the first call creates and starts the service thread, and
	 * later calls reuse it.
	 */
	public static final CommandService getService() {
		if ( service == null ) {
			synchronized( creatingServiceLock ) {
				if ( service == null ) {
					service = new CommandService();
					service.prepareThread();
					service.start();
				}
			}
		}
		return service;
	}
	
	public static final void enqueueCommand( Command cmd ) {
		CommandService.getService().submitCommand( cmd );
	}
	
	/**
	 * Drops all commands that are still waiting to be executed.
	 */
	public static void clearRemainingCommands() {
		getService().clearCommands();
	}
	
	/**
	 * Swaps in a fresh queue rather than clearing in place; a command already polled in the
	 * current pass still runs.
	 */
	private void clearCommands() {
		pendingCommands = new ConcurrentLinkedQueue<Command>();
	}

}
