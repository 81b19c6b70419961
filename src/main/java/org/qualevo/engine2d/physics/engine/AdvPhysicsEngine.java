/*
 * Runs an endless stepping loop on its own thread over an array snapshot of the objects, which is
 * recopied whenever an add or a removal sets changedFlag. Each step moves the objects and marks
 * deletions from the registered delete functions. It then resolves ball-to-ball collisions and
 * sorts the objects along gravity. Border bounce, gravity and friction follow as the traits allow,
 * then at most one pending event, and finally the marked objects are removed. objList,
 * deleteFunctions and the pending event each have their own lock, so other threads may add
 * objects, delete functions and events while the loop runs. When linked to a DrawPanel, the loop
 * requests a repaint after collisions and again at the end of each step.
 */
package org.qualevo.engine2d.physics.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.canvas.DrawPanelRepainter;
import org.qualevo.engine2d.log.DefLogger;
import org.qualevo.engine2d.physics.engine.collision.BallCollisionFunction;
import org.qualevo.engine2d.physics.engine.deleteFunction.DeleteFunction;
import org.qualevo.engine2d.physics.events.PhysicalEvent;
import org.qualevo.engine2d.physics.objects.AbstractPhysicalObject;
import org.qualevo.engine2d.physics.objects.BallPO;
import org.qualevo.engine2d.physics.objects.DynamicPhysicalObject;

/**
 * Has all of the options the EffectsTraits allows you to.
 *
 */
public class AdvPhysicsEngine implements Runnable {

    /**
     * Orders objects by their displacement projected onto the signs of gravity, so objects further
     * along the fall sort later. For example, with gy 9.8, o1.y 10 and o2.y 20 give dy -10, so o1
     * comes first. With both signs 0, every pair compares equal.
     */
    class GravityOrderComparator implements Comparator<AbstractPhysicalObject> {

        int xmod;
        int ymod;

        // mods are the signs of the gravity components: -1, 0 or 1
        public GravityOrderComparator(double gx, double gy) {
            xmod = (int) Math.signum(gx);
            ymod = (int) Math.signum(gy);
        }

        @Override
        public int compare(AbstractPhysicalObject o1, AbstractPhysicalObject o2) {
            double dx = o1.getX() - o2.getX();
            double dy = o1.getY() - o2.getY();
            // With diagonal gravity the x and y parts can cancel: for gx 1 and gy 1, dx 5 and dy
            // -5 give 0, so that pair counts as equal.
            return (int) Math.signum(xmod * dx + ymod * dy);

        }
    }

    /**
     * Gates panel repaints behind a volatile flag, so start and stop calls from other threads are
     * seen by the engine thread; it starts inactive.
     */
    public static class EngineSynRepainter implements DrawPanelRepainter {

        DrawPanel panel;
        volatile boolean active = false;

        public EngineSynRepainter(DrawPanel panel) {
            this.panel = panel;
        }

        @Override
        public boolean isAlive() {
            return active;
        }

        @Override
        public void startRepainting() {
            active = true;
        }

        @Override
        public void stopRepainting() {
            active = false;
        }

        /**
         * Called by the engine thread twice per step; it does nothing while stopped.
         */
        public void repaint() {
            if (active) {
                panel.repaint();
            }
        }
    }
    public static final DefLogger LOG = DefLogger.getLogger(PhysicsEngine.class);
    /**
     * Used only when airWeightInfluence is on; multiplied by an object's volume to give the weight
     * of the air it displaces.
     */
    public double airMass = 0.0001;
    /** Above 1 is nonsense */
    public double frictionFactor = 0.001;
    /**
     * Scaled by dt and added to the proportional part of each step's friction, so slow objects
     * still come to a stop.
     */
    public double frictionConst = 0.01;
    protected EffectsTraits traits;
    /**
     * Master list, guarded by its own monitor; the loop works on array copies of it.
     */
    ArrayList<AbstractPhysicalObject> objList;
    /**
     * Filled and drained within one step, only from run.
     */
    ArrayList<AbstractPhysicalObject> toDelete;
    ArrayList<DeleteFunction> deleteFunctions;
    /**
     * A single pending-event slot; it is guarded by physicalEventLock and emptied once the event
     * has been applied.
     */
    protected PhysicalEvent currentPhysicalEvent;
    protected Object physicalEventLock = new Object();
    /**
     * Gravity acceleration per second; its signs also set the sort direction.
     */
    double gx;
    double gy;
    /** Should optimally be slightly over max x before objects are deleted, or even exact bound. */
    int borderx;
    int bordery;
    /**
     * Scales elapsed real time into dt; for example, 2 makes each 10 ms of clock time simulate
     * 0.02 s.
     */
    double timeFlowMod = 1;
    /** Constant time increase, so constant dt for each step. In seconds */
    protected double constantDt = 0.005;

    /**
     * gx and gy are still 0 here, so this comparator leaves the order unchanged until gravity is
     * set.
     */
    public AdvPhysicsEngine() {
        traits = new EffectsTraits();
        objList = new ArrayList<AbstractPhysicalObject>();
        toDelete = new ArrayList<AbstractPhysicalObject>();
        deleteFunctions = new ArrayList<DeleteFunction>();
        objListComparator = new GravityOrderComparator(gx, gy);
    }

    /**
     * Also scales the fixed step once, for example 0.005 times 2 gives 0.01.
     */
    public AdvPhysicsEngine(double timeFlowMod) {
        this();
        this.timeFlowMod = timeFlowMod;
        constantDt *= timeFlowMod;
    }

    /**
     * Through this(1), timeFlowMod stays 1 and constantDt keeps 0.005.
     */
    public AdvPhysicsEngine(double gx, double gy) {
        this(1);
        this.gx = gx;
        this.gy = gy;
        // Info: This makes the most probably up-collisioned objects lowest on array.
        // MUCH faster collisions this way.
        objListComparator = new GravityOrderComparator(this.gx, this.gy);
    }

    /**
     * Each registered function is checked against every object in each step.
     */
    public void addDeleteFunction(DeleteFunction function) {
        synchronized (deleteFunctions) {
            deleteFunctions.add(function);
        }
    }
    /**
     * Set by addObject and deleteObjects, and cleared by run after it recopies objList.
     */
    volatile boolean changedFlag = false;
    GravityOrderComparator objListComparator;
    EngineSynRepainter repainter;
    /**
     * Millisecond clock readings: the start of the previous step and the start of this one.
     */
    long lastdoTime;
    long nowTime;

    /**
     * Returns false, without adding, if the object overlaps an existing one. The check and the add
     * run under one lock, so two concurrent adds cannot both pass the check.
     */
    public boolean addObject(AbstractPhysicalObject obj) {
        synchronized (objList) {
            if (!collidesAddCheck(obj)) {
                changedFlag = true;
                objList.add(obj);
                return true;
            }
        }
        return false;
    }

    /**
     * Only ball pairs can overlap, so any other object always passes; the lock is re-entered when
     * called from addObject.
     */
    protected boolean collidesAddCheck(AbstractPhysicalObject anObj) {
        synchronized (objList) {
            for (AbstractPhysicalObject obj : objList) {
                if (checkCollisionEvent(obj, anObj)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A daemon thread, so it does not keep the JVM alive; it runs at one priority level above the
     * caller's.
     */
    public void start() {
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.setName("Physics Engine Thread");
        thread.setPriority(thread.getPriority() + 1);
        thread.start();
    }

    @Override
    public void run() {
        lastdoTime = System.currentTimeMillis();
        AbstractPhysicalObject[] objects = new AbstractPhysicalObject[0];
        AbstractPhysicalObject[] emptyPhyObjArr = new AbstractPhysicalObject[0];
        while (true) {
            // The copy made here replaces the sorted array, so objects return to list order until
            // this step's sort.
            if (changedFlag) {
                synchronized (objList) {
                    objects = objList.toArray(emptyPhyObjArr);
                    changedFlag = false;//be really careful of this line opening no synchronized blocks!
                }
            }
            nowTime = System.currentTimeMillis();
            // Waits until the millisecond clock moves on, so a real-time dt is never zero.
            while (nowTime == lastdoTime) {
                try {
                    Thread.sleep(3);
                } catch (InterruptedException e) {
                    LOG.debug("Interrupted sleep", e);
                }
                nowTime = System.currentTimeMillis();
            }
            // With constantDt off, 16 ms elapsed and timeFlowMod 1 give dt 0.016 s.
            double dt = traits.constantDt ? constantDt : timeFlowMod * (nowTime - lastdoTime) / 1000.0;
            move(objects, dt);
            checkDeleteByDeleteFunctions(objects);

            checkCollisions(objects, dt);

            if (repainter != null) {
                repainter.repaint();
            }
            // The sorted order is what the next step's move and collision passes walk through.
            Arrays.sort(objects, objListComparator);

            applyPhysics(objects,dt);
            applyEvent(objects);
            // Objects marked earlier in this step still received this step's physics and event
            // before removal.
            deleteObjects();
            if (repainter != null) {
                repainter.repaint();
            }
            lastdoTime = nowTime;
        }
    }

    /**
     * The cheap null check skips the lock when no event is pending. The event is applied to every
     * object it claims, then the slot is emptied so the next applyEvent(PhysicalEvent) call can
     * fill it.
     */
    private void applyEvent(AbstractPhysicalObject[] objects) {
        if (currentPhysicalEvent == null) {
            return;
        }
        synchronized (physicalEventLock) {
            for (AbstractPhysicalObject obj : objects) {
                if (currentPhysicalEvent.appliesTo(obj)) {
                    currentPhysicalEvent.applyEvent(obj);
                }
            }
            currentPhysicalEvent = null;
        }
    }

    protected void move(AbstractPhysicalObject[] objects, double dt) {
        for (AbstractPhysicalObject obj : objects) {
            obj.move(dt);
        }
    }

    /**
     * An object matched by two functions is listed twice; its second removal then finds nothing.
     */
    private void checkDeleteByDeleteFunctions(AbstractPhysicalObject[] objects) {
        if (deleteFunctions.size() > 0) {
            // Locked as addDeleteFunction is, so a function added from another thread waits.
            synchronized (deleteFunctions) {
                for (DeleteFunction f : deleteFunctions) {
                    for (AbstractPhysicalObject obj : objects) {
                        if (f.shouldDelete(obj)) {
                            toDelete.add(obj);
                        }
                    }
                }
            }
        }
    }

    /**
     * Setting changedFlag makes the next step recopy objList without the removed objects.
     */
    private void deleteObjects() {
        if (toDelete.size() > 0) {
            changedFlag = true;
            synchronized (objList) {
                for (AbstractPhysicalObject obj : toDelete) {
                    objList.remove(obj);
                }
            }
            toDelete.clear();
        }
    }

    /**
     * Returns false if events are switched off or an event is still pending; otherwise it queues
     * the event for the loop's next applyEvent pass.
     */
    public boolean applyEvent(PhysicalEvent event) {
        if (!traits.events) {
            return false;
        }
        synchronized (physicalEventLock) {
            if (currentPhysicalEvent == null) {
                currentPhysicalEvent = event;
                return true;
            } else{
                return false;
            }
        }
    }

    public int getObjectsCount() {
        synchronized (objList) {
            return objList.size();
        }
    }

    /**
     * Only DynamicPhysicalObject instances are affected, in the order bounce, gravity, then
     * friction.
     */
    protected void applyPhysics(AbstractPhysicalObject[] objects, double dt) {
        for (AbstractPhysicalObject obj : objects) {
            if (obj instanceof DynamicPhysicalObject) {
                DynamicPhysicalObject dobj = (DynamicPhysicalObject) obj;
                if (traits.bordersBounce) bounceBorders(dobj, dt);
                if (traits.gravity) applyGravity(dobj, dt);
                if (traits.friction) applyFriction(dt, obj);
            }
        }
    }

    /**
     * Keeps objects at least a margin inside 0 and the borders, stepping back the last move and
     * then reflecting on that axis.
     */
    protected void bounceBorders(DynamicPhysicalObject dobj, double dt) {

        // The default margin; a ball uses its radius plus 1, so its edge stays clear.
        double borderMod = 6;

        if (dobj instanceof BallPO) // has a radius somehow
        {
            borderMod = ((BallPO) dobj).radius + 1;
        }

        double y = dobj.getY();
        // For radius 10 and bordery 600 the margin is 11, so y must stay between 11 and 589; a y
        // of 595 is reset to 589.
        if (y < borderMod || y > bordery - borderMod) {
            dobj.unMove(dt);
            dobj.bounce(false, true);
            //this is just overkill
            if (y < borderMod) {
                dobj.setY(borderMod);
            } else {
                dobj.setY((bordery - borderMod)); //did somebody say overkill?
            }
        }
        double x = dobj.getX();
        if (x < borderMod || x > borderx - borderMod) {
            dobj.unMove(dt);
            dobj.bounce(true, false);
            if (x < borderMod) {
                dobj.setX(borderMod);
            } else {
                dobj.setX((borderx - borderMod));
            }
        }
    }
    /**
     * Adds g times coeff times dt to the speed, for example gy 9.8 and dt 0.005 give 0.049 per
     * step when coeff is 1.
     */
    protected void applyGravity(DynamicPhysicalObject dobj, double dt)//meh I have tired so hard to make it generic
    {
        double m = dobj.getMass();
        // Buoyancy reduces the pull, e.g. mass 1 and volume 100 with airMass 0.0001 gives a factor
        // of 0.99; without air weight influence the fall is plain.
        double coeff = traits.airWeightInfluence ? (m - dobj.getVolume() * airMass) / m : 1;
        dobj.accelerate(this.gx * coeff * dt, this.gy * coeff * dt);
    }

    protected void applyFriction(double dt, AbstractPhysicalObject obj) {
        if (obj instanceof DynamicPhysicalObject) {
            DynamicPhysicalObject dobj = (DynamicPhysicalObject) obj;
            // Subtracting the returned amounts, instead of scaling, lets a tiny speed be cut to
            // exactly 0.
            dobj.accelerate(-getSpeedReduceValue(dobj, dobj.getSpeedx(), dt), -getSpeedReduceValue(dobj, dobj.getSpeedy(), dt));
        }
    }

    /**
     * Returns the amount to take off the speed. For speed 10, factor 0.001, const 0.01 and dt
     * 0.005, that is 0.01 + 0.00005 = 0.01005. For speed 0.00004 the remainder falls below
     * 0.00005, so the whole speed is returned.
     */
    protected double getSpeedReduceValue(DynamicPhysicalObject dobj, double speed, double dt) {
        double speedDec = speed * frictionFactor;
        if (Math.abs(speed - speedDec) < frictionConst * dt) {
            return speed;//so it will be exactly 0
        } else {
            speedDec += Math.signum(speed) * frictionConst * dt;//Desired effect
            return speedDec;
        }
    }

    /**
     * Tests each unordered pair once, n(n-1)/2 checks, and only when collisions are switched on.
     */
    protected void checkCollisions(AbstractPhysicalObject[] objects, double dt) {
        if (traits.collisions) {
            int len = objects.length;
            for (int a = 0; a < len; a++) {
                for (int b = a + 1; b < len; b++) {
                    if (checkCollisionEvent(objects[a], objects[b])) {
                        collide(objects[a], objects[b], dt);
                    }
                }
            }
        }
    }

    BallCollisionFunction bcf = new BallCollisionFunction();

    /**
     * Only ball pairs are tested; any other pairing never collides.
     */
    protected boolean checkCollisionEvent(AbstractPhysicalObject obj1, AbstractPhysicalObject obj2) {
        if (obj1 instanceof BallPO && obj2 instanceof BallPO) {
            BallPO b1 = (BallPO) obj1;
            BallPO b2 = (BallPO) obj2;
            return bcf.checkCollisionEvent(b1, b2);
        }
        return false;
    }

    protected void collide(AbstractPhysicalObject obj1, AbstractPhysicalObject obj2, double dt) {
        if (obj1 instanceof BallPO && obj2 instanceof BallPO) {
            BallPO b1 = (BallPO) obj1;
            BallPO b2 = (BallPO) obj2;
            bcf.collide(b1, b2, dt);
        }
    }

    /**
     * Creates a repainter that starts active and hands it to the panel; this must run before
     * startRepainting or stopRepainting.
     */
    public void synchronizeWithDrawPanel( DrawPanel panel ) {
        repainter = new EngineSynRepainter(panel);
        repainter.startRepainting();
        panel.setRepainter(repainter);
    }

    public boolean isRepainterActive() {
        if (repainter != null && repainter.active) {
            return true;
        } else {
            return false;
        }
    }

    public void startRepainting() {
        // Assumes repainter is not null, so do this only after it starts.
        repainter.startRepainting();
    }

    /**
     * Stops panel repaints only; the loop keeps stepping.
     */
    public void stopRepainting() {
        repainter.stopRepainting();
    }

    public final EffectsTraits getTraits() {
        return traits;
    }

    /**
     * Traits are read anew in each step, so a swap takes effect from the next check.
     */
    public final void setTraits(EffectsTraits effectsTraits) {
        this.traits = effectsTraits;
    }

    public final double getAirMass() {
        return airMass;
    }

    public final void setAirMass(double airMass) {
        this.airMass = airMass;
    }

    public final double getFrictionFactor() {
        return frictionFactor;
    }

    public final void setFrictionFactor(double frictionFactor) {
        this.frictionFactor = frictionFactor;
    }

    public final double getFrictionConst() {
        return frictionConst;
    }

    public final void setFrictionConst(double frictionConst) {
        this.frictionConst = frictionConst;
    }

    public final double getGx() {
        return gx;
    }

    public final void setGx(double gx) {
        this.gx = gx;
        // Rebuilt because the sort direction comes from the signs of gravity.
        this.objListComparator = new GravityOrderComparator(gx, gy);
    }

    public final double getGy() {
        return gy;
    }

    public final void setGy(double gy) {
        this.objListComparator = new GravityOrderComparator(gx, gy);
        this.gy = gy;
    }

    public final double getDt() {
        return constantDt;
    }

    /**
     * Takes effect only while traits.constantDt is on, and timeFlowMod is not applied to the value
     * given here.
     */
    public final void setDt(double dt) {
        this.constantDt = dt;
    }

    public final int getBorderx() {
        return borderx;
    }

    public final void setBorderx(int borderx) {
        this.borderx = borderx;
    }

    public final int getBordery() {
        return bordery;
    }

    public final void setBordery(int bordery) {
        this.bordery = bordery;
    }
}
