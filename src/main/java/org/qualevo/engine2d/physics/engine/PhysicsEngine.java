/*
 * Runs an endless loop on a daemon thread that moves a set of physical objects in real time, while
 * subclasses supply the physics and collision handling. Other threads add objects, delete
 * functions and one pending event through synchronized methods. The loop works on an array
 * snapshot of the object list and copies it again only when changedFlag is set. Each step takes dt
 * from the wall clock, moves every object, collects deletions, runs checkCollisions and
 * applyPhysics, and applies and clears the pending event. It then removes the collected objects,
 * so the next step takes a new snapshot.
 */
package org.qualevo.engine2d.physics.engine;

import java.util.ArrayList;

import org.qualevo.engine2d.log.DefLogger;
import org.qualevo.engine2d.physics.engine.deleteFunction.DeleteFunction;
import org.qualevo.engine2d.physics.events.PhysicalEvent;
import org.qualevo.engine2d.physics.objects.PhysicalObject;

/**
 * Base engine: each step moves every object, deletes what the delete functions pick, checks
 * collisions, applies the physics to each object and then the pending event.
 */
public abstract class PhysicsEngine implements Runnable {

    public static final DefLogger LOG = DefLogger.getLogger(PhysicsEngine.class);
    /**
     * Live object list, guarded by its own monitor; the loop never iterates it directly and only
     * copies it into an array after changedFlag was set.
     */
    ArrayList<PhysicalObject> objList = new ArrayList<PhysicalObject>();
    /**
     * Used only by the loop thread: delete functions fill it during a step and deleteObjects
     * empties it at the end.
     */
    ArrayList<PhysicalObject> toDelete = new ArrayList<PhysicalObject>();
    ArrayList<DeleteFunction> deleteFunctions = new ArrayList<DeleteFunction>();
    /**
     * At most one pending event, guarded by physicalEventLock; null means none is waiting.
     */
    protected PhysicalEvent currentPhysicalEvent;
    protected Object physicalEventLock = new Object();
    /**
     * Scales simulated time against wall time; 2 runs the simulation twice as fast.
     */
    double timeFlowMod = 1;
    /**
     * Read by the loop outside any lock, hence volatile; every change to objList sets it so the
     * next step copies the list.
     */
    volatile boolean changedFlag = false;
    long lastdoTime;

    public PhysicsEngine() {
    }

    public PhysicsEngine(double timeFlowMod) {
        this.timeFlowMod = timeFlowMod;
    }

    public void addObject(PhysicalObject obj) {
        synchronized (objList) {
            changedFlag = true;
            objList.add(obj);
        }
    }

    public void addDeleteFunction(DeleteFunction function) {
        synchronized (deleteFunctions) {
            deleteFunctions.add(function);
        }
    }

    /**
     * Returns false while an earlier event has not been applied yet.
     */
    public boolean applyEvent(PhysicalEvent event) {
        // A second event offered before the loop has cleared the first is refused, not queued, so
        // the caller has to offer it again.
        synchronized (physicalEventLock) {
            if (currentPhysicalEvent != null) {
                return false;
            }
            currentPhysicalEvent = event;
            return true;
        }
    }

    public void start() {
        Thread thread = new Thread(this);
        // As a daemon the loop does not keep the JVM alive; it has no stop condition of its own.
        thread.setDaemon(true);
        thread.setName("Physics Engine Thread");
        thread.start();
    }

    @Override
    public void run() {
        lastdoTime = System.currentTimeMillis();
        // Empty until the first copy; objects added before run set changedFlag, so the first step
        // copies them.
        PhysicalObject[] objects = new PhysicalObject[0];
        while (true) {
            if (changedFlag) {
                synchronized (objList) {
                    objects = objList.toArray(new PhysicalObject[0]);
                    changedFlag = false;
                }
            }
            long nowTime = System.currentTimeMillis();
            // Waits until the millisecond clock moves, so dt is never zero.
            while (nowTime == lastdoTime) {
                try {
                    Thread.sleep(3);
                } catch (InterruptedException e) {
                    LOG.debug("Interrupted sleep", e);
                }
                nowTime = System.currentTimeMillis();
            }
            // With timeFlowMod 1 and 20 ms elapsed, dt is 0.02 s; however long the gap was, it all
            // goes into one step.
            double dt = timeFlowMod * (nowTime - lastdoTime) / 1000.0;
            for (PhysicalObject obj : objects) {
                obj.move(dt);
            }
            checkDeleteByDeleteFunctions(objects);
            checkCollisions(objects, dt);
            for (PhysicalObject obj : objects) {
                applyPhysics(dt, obj);
            }
            // The event sees positions after this step's physics; objects added during the step
            // are not in this array and are left out.
            applyEvent(objects);
            deleteObjects();
            lastdoTime = nowTime;
        }
    }

    /**
     * An object picked by more than one function is added more than once; removeAll still takes it
     * out of objList.
     */
    private void checkDeleteByDeleteFunctions(PhysicalObject[] objects) {
        synchronized (deleteFunctions) {
            for (DeleteFunction f : deleteFunctions) {
                for (PhysicalObject obj : objects) {
                    if (f.shouldDelete(obj)) {
                        toDelete.add(obj);
                    }
                }
            }
        }
    }

    /**
     * Removed objects stay in this step's array; the flag makes the next step copy the shorter
     * list.
     */
    private void deleteObjects() {
        if (toDelete.size() > 0) {
            synchronized (objList) {
                changedFlag = true;
                objList.removeAll(toDelete);
            }
            toDelete.clear();
        }
    }

    /**
     * The event is cleared after one pass, so each matching object gets it once and
     * applyEvent(PhysicalEvent) accepts a new one.
     */
    private void applyEvent(PhysicalObject[] objects) {
        synchronized (physicalEventLock) {
            if (currentPhysicalEvent == null) {
                return;
            }
            for (PhysicalObject obj : objects) {
                if (currentPhysicalEvent.appliesTo(obj)) {
                    currentPhysicalEvent.applyEvent(obj);
                }
            }
            currentPhysicalEvent = null;
        }
    }

    protected abstract void applyPhysics(double dt, PhysicalObject obj);

    protected abstract boolean checkCollisionEvent(PhysicalObject obj1, PhysicalObject obj2);

    /**
     * The base loop calls only checkCollisions and applyPhysics; the two pair methods are hooks a
     * subclass may call from there.
     */
    protected abstract void checkCollisions(PhysicalObject[] objects, double dt);

    protected abstract void collide(PhysicalObject obj1, PhysicalObject obj2, double dt);
}
