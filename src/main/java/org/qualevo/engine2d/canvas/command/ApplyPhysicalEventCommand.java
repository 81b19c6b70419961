/*
 * Command that, when executed, passes its stored physical event to the stored physics engine.
 */
package org.qualevo.engine2d.canvas.command;

import org.qualevo.engine2d.physics.engine.PhysicsEngine;
import org.qualevo.engine2d.physics.events.PhysicalEvent;

public class ApplyPhysicalEventCommand implements Command {
	
	PhysicalEvent pe;
	PhysicsEngine engine;
	
	public ApplyPhysicalEventCommand( PhysicsEngine engine, PhysicalEvent pe ) {
		this.pe = pe;
		this.engine = engine;
	}

	@Override
	public int execute() {
		// If the engine or the event is null, nothing is applied and -1 is returned rather than an
		// exception thrown.
		if ( pe != null && engine != null ) {
			engine.applyEvent( pe );
			return OUTCOME_OK;
		}
		return -1;
	}

	@Override
	public String getName() {
		return "Apply physical event";
	}
	

}
