/*
 * Tests the physics engines. AdvPhysicsEngine is run with EffectsTraits switches for gravity, air
 * weight, friction, border bounce, collisions and events. The simpler EngineImpl,
 * GravPhysicsEngine, GravCollisionPhysicsEngine and GravCollResPhysicsEngine are tested too. Tests
 * that start an engine thread poll ball positions and speeds. The others call single steps with a
 * fixed dt and compare against hand-worked numbers. Expiring is a ball whose delete flag and
 * end-of-life time the test changes to drive the delete functions.
 */
package org.qualevo.engine2d.physics.engine;

import static org.junit.Assert.*;
import static org.qualevo.engine2d.TestSupport.*;

import org.junit.Test;
import org.qualevo.engine2d.canvas.DrawPanel;
import org.qualevo.engine2d.canvas.command.ApplyPhysicalEventCommand;
import org.qualevo.engine2d.canvas.command.CommandService;
import org.qualevo.engine2d.physics.engine.deleteFunction.LimitedLifeObjDeleteFunction;
import org.qualevo.engine2d.physics.engine.deleteFunction.SelfDeletableDeleteFunction;
import org.qualevo.engine2d.physics.events.BounceBottomBallsPE;
import org.qualevo.engine2d.physics.objects.AbstractPhysicalObject;
import org.qualevo.engine2d.physics.objects.BallPO;
import org.qualevo.engine2d.physics.objects.DynamicPhysicalObject;
import org.qualevo.engine2d.physics.objects.LimitedLifeObject;
import org.qualevo.engine2d.physics.objects.PhysicalObject;
import org.qualevo.engine2d.physics.objects.SelfDeletableObject;

public class PhysicsEnginesTest {

    static BallPO ball(double x, double y, double vx, double vy) {
        BallPO b = new BallPO(x, y);
        b.setSpeedx(vx);
        b.setSpeedy(vy);
        return b;
    }

    static class Expiring extends BallPO implements SelfDeletableObject, LimitedLifeObject {
        volatile boolean done;
        /**
         * Long.MAX_VALUE keeps it from expiring until a test sets another value.
         */
        long endOfLife = Long.MAX_VALUE;

        Expiring() {
            super(50, 50);
        }

        @Override
        public boolean canDelete() {
            return done;
        }

        @Override
        public long getEndOfLife() {
            return endOfLife;
        }
    }

    /**
     * Builds an engine with a 200 by 200 border area and the given traits.
     */
    static AdvPhysicsEngine adv(EffectsTraits traits) {
        AdvPhysicsEngine engine = new AdvPhysicsEngine(0, 10);
        engine.setBorderx(200);
        engine.setBordery(200);
        engine.setTraits(traits);
        return engine;
    }

    @Test
    public void advancedEngineRunsBallsEventsAndDeleteFunctionsOnItsThread() {
        AdvPhysicsEngine engine = adv(new EffectsTraits());
        engine.setGy(100);
        DrawPanel panel = new DrawPanel();
        // Linking to a DrawPanel is expected to make the engine report an active repainter.
        engine.synchronizeWithDrawPanel(panel);
        assertTrue(engine.isRepainterActive());
        BallPO falling = ball(100, 20, 0, 0);
        falling.setBounceFactor(0);
        Expiring gone = new Expiring();
        assertTrue(engine.addObject(falling));
        assertTrue(engine.addObject(gone));
        // A ball at (101, 21) overlaps the one at (100, 20), so addObject refuses it and returns
        // false.
        assertFalse("an overlapping ball is refused", engine.addObject(ball(101, 21, 0, 0)));
        engine.addDeleteFunction(new SelfDeletableDeleteFunction());
        engine.start();
        waitFor("ball falls", () -> falling.getSpeedy() > 2, 3000);
        // Flipped only after the ball is seen moving, so the engine thread is already running the
        // delete function.
        gone.done = true;
        waitFor("self-deletable object deleted", () -> engine.getObjectsCount() == 1, 3000);
        // With bounce factor 0 the ball stays on the bottom instead of bouncing.
        waitFor("ball lies on the bottom", () -> falling.getY() > 195, 5000);
        assertTrue(engine.applyEvent(new BounceBottomBallsPE(200)));
        // Negative y speed is upward, so below -20 means the event threw the ball up.
        waitFor("event throws the ball up", () -> falling.getSpeedy() < -20, 3000);
        assertTrue(falling.getY() <= 200 - falling.radius);
    }

    @Test
    public void deleteFunctionsAddedWhileTheEngineRunsLeaveItRunning() {
        // The moving ball runs along x at 100 per second. The other 99 balls sit in rows of 20,
        // spaced 10 apart, so the engine has many objects to go over.
        AdvPhysicsEngine engine = adv(new EffectsTraits().setGravity(false).setBordersBounce(false));
        BallPO moving = ball(0, 0, 100, 0);
        engine.addObject(moving);
        for (int i = 1; i < 100; i++) {
            engine.addObject(ball(10 * (i % 20), 10 * (i / 20) + 10, 0, 0));
        }
        engine.start();
        // Adds 2000 delete functions about 0.1 ms apart while the engine thread uses them. The
        // ball moving afterwards shows the engine thread survived these concurrent additions.
        for (int i = 0; i < 2000; i++) {
            engine.addDeleteFunction(new SelfDeletableDeleteFunction());
            java.util.concurrent.locks.LockSupport.parkNanos(100000);
        }
        double x = moving.getX();
        waitFor("ball still moving", () -> moving.getX() > x + 5, 3000);
    }

    @Test
    public void traitSwitchesTurnEachEffectOnAndOff() {
        EffectsTraits traits = new EffectsTraits().setGravity(false).setBordersBounce(false).setCollisions(false);
        AdvPhysicsEngine engine = adv(traits);
        BallPO b = ball(100, 100, 0, 0);
        engine.applyPhysics(new AbstractPhysicalObject[] {b}, 0.1);
        assertEquals("no gravity", 0, b.getSpeedy(), 0);

        traits.setGravity(true);
        engine.applyPhysics(new AbstractPhysicalObject[] {b}, 0.1);
        // The gain of 1.0 in one 0.1 step means a gravity of 10 here.
        assertEquals("plain fall without air weight", 1.0, b.getSpeedy(), 1e-12);
        traits.setAirWeightInfluence(true);
        b.setRadius(100);
        engine.applyPhysics(new AbstractPhysicalObject[] {b}, 0.1);
        // Radius 100 gives an area of π·10000, and times 0.0001 that is about 3.14. The gain is 1
        // - 3.14 ≈ -2.14, so a ball this large is pushed upward.
        assertEquals("air weight lifts", 1.0 + (1 - Math.PI * 10000 * 0.0001), b.getSpeedy(), 1e-9);

        traits.setGravity(false).setFriction(true);
        b.setSpeedy(100);
        engine.applyPhysics(new AbstractPhysicalObject[] {b}, 0.1);
        // The expected value fits a loss of 0.01·v·dt plus 0.01·dt: 0.1 + 0.001 off a speed of
        // 100.
        assertEquals(100 - 100 * 0.001 - 0.01 * 0.1, b.getSpeedy(), 1e-9);
        b.setSpeedy(0.01);
        engine.applyPhysics(new AbstractPhysicalObject[] {b}, 0.005);
        assertTrue("friction slows a slow ball", b.getSpeedy() < 0.01);
        // Here the constant part alone (0.001) exceeds the speed 0.0001, so the speed is expected
        // to stop at exactly 0 rather than reverse.
        b.setSpeedy(0.0001);
        engine.applyPhysics(new AbstractPhysicalObject[] {b}, 0.1);
        assertEquals("and stops it", 0, b.getSpeedy(), 0);

        traits.setFriction(false);
        // x 250 is past the 200 border. With bouncing off, the speed stays unchanged.
        BallPO out = ball(250, 100, 10, 0);
        engine.applyPhysics(new AbstractPhysicalObject[] {out}, 0.1);
        assertEquals("no border bounce", 10, out.getSpeedx(), 0);
        traits.setBordersBounce(true);
        engine.applyPhysics(new AbstractPhysicalObject[] {out}, 0.1);
        // With bouncing on, the speed reverses, scaled by the bounce factor, and the ball is set
        // back to 200 - radius - 1.
        assertEquals(-10 * out.getBounceFactor(), out.getSpeedx(), 1e-12);
        assertEquals(200 - out.radius - 1, out.getX(), 1e-12);

        BallPO left = ball(100, 100, 10, 0);
        BallPO right = ball(105, 100, -10, 0);
        left.setBounceFactor(1);
        right.setBounceFactor(1);
        AbstractPhysicalObject[] pair = {left, right};
        // The balls are 5 apart and approaching. With collisions off, nothing changes.
        engine.checkCollisions(pair, 0.01);
        assertEquals("no collisions", 10, left.getSpeedx(), 0);
        traits.setCollisions(true);
        engine.checkCollisions(pair, 0.01);
        // With bounce factor 1 and equal masses, the two speeds swap.
        assertEquals("equal masses swap speeds", -10, left.getSpeedx(), 1e-9);
        assertEquals(10, right.getSpeedx(), 1e-9);

        traits.setEvents(false);
        assertFalse(engine.applyEvent(new BounceBottomBallsPE(200)));
        traits.setEvents(true);
        assertTrue(engine.applyEvent(new BounceBottomBallsPE(200)));
        // The engine is not running, so the first event stays pending and a second one is refused.
        assertFalse("one pending event at a time", engine.applyEvent(new BounceBottomBallsPE(200)));
    }

    @Test
    public void everyAdvancedEngineConstructorKeepsTwoBallsRunning() {
        // Both constructors must yield an engine whose thread keeps moving balls.
        for (AdvPhysicsEngine engine : new AdvPhysicsEngine[] {new AdvPhysicsEngine(), new AdvPhysicsEngine(2.0)}) {
            engine.setBorderx(200);
            engine.setBordery(200);
            engine.setTraits(new EffectsTraits().setGravity(false));
            BallPO b = ball(50, 100, 20, 0);
            engine.addObject(b);
            engine.addObject(ball(150, 100, -20, 0));
            engine.start();
            sleep(100);
            double x = b.getX();
            waitFor("balls still move", () -> b.getX() > x + 1, 3000);
        }
    }

    @Test
    public void constantDtIgnoresRealTime() {
        AdvPhysicsEngine engine = adv(new EffectsTraits().setConstantDt(true).setGravity(false));
        // Constant dt with dt 0 makes every step advance by no time, so x stays exactly 100 though
        // real time passes.
        engine.setDt(0);
        BallPO b = ball(100, 100, 50, 0);
        engine.addObject(b);
        engine.start();
        sleep(200);
        assertEquals(100, b.getX(), 0);
    }

    @Test
    public void engineFamilyMovesFallsCollidesAndSlows() {
        EngineImpl plain = new EngineImpl(2);
        BallPO moving = ball(0, 0, 10, 0);
        Expiring expiring = new Expiring();
        plain.addObject(moving);
        plain.addObject(expiring);
        plain.addDeleteFunction(new LimitedLifeObjDeleteFunction());
        plain.start();
        waitFor("plain engine moves", () -> moving.getX() > 1, 3000);
        double x = moving.getX();
        long start = System.currentTimeMillis();
        sleep(500);
        // Distance covered per second of real time. Ten per second becomes about 20, so
        // EngineImpl(2) runs time twice as fast.
        double speed = (moving.getX() - x) * 1000 / (System.currentTimeMillis() - start);
        assertEquals("time flows twice as fast", 20, speed, 3);
        // 0 lies in the past, so LimitedLifeObjDeleteFunction removes the object and one object
        // remains.
        expiring.endOfLife = 0;
        waitFor("expired object deleted", () -> plain.objList.size() == 1, 3000);
        // The event travels as a command on the service thread and is applied by the engine;
        // negative y speed shows it took effect.
        CommandService.enqueueCommand(new ApplyPhysicalEventCommand(plain, new BounceBottomBallsPE(5)));
        waitFor("event handed on by a command and applied on the engine thread", () -> moving.getSpeedy() < 0, 3000);

        GravPhysicsEngine grav = new GravPhysicsEngine(0, 10);
        BallPO low = ball(100, 598, 0, 10);
        grav.applyPhysics(0.1, low);
        // The downward speed 10 reverses to -8 at the 600 border, and gravity adds 10 × 0.1 = 1,
        // giving -7. The ball is then set to 600 - radius - 1.
        assertEquals("bounced off the 600 border and pulled down", -8 + 1, low.getSpeedy(), 1e-9);
        assertEquals(600 - low.radius - 1, low.getY(), 1e-9);

        GravCollisionPhysicsEngine coll = new GravCollisionPhysicsEngine(0, 0);
        BallPO light = ball(100, 100, 30, 0);
        BallPO heavy = ball(105, 100, -30, 0);
        light.setMass(2);
        heavy.setMass(4);
        coll.checkCollisions(new PhysicalObject[] {light, heavy}, 0.01);
        // Momentum before is 2·30 + 4·(-30) = -60, and it must be the same after while both balls
        // reverse direction.
        assertEquals(-60, 2 * light.getSpeedx() + 4 * heavy.getSpeedx(), 1e-9);
        assertTrue(light.getSpeedx() < 0 && heavy.getSpeedx() > 0);
        BallPO left = ball(0, 0, 100, 0);
        BallPO right = ball(5, 0, -100, 0);
        coll.checkCollisions(new PhysicalObject[] {left, right}, 0.01);
        // The final positions -1.5 and 6.5 put the centres 8 apart.
        assertEquals("balls apart after the bounce are not pushed", -1.5, left.getX(), 1e-9);
        assertEquals(6.5, right.getX(), 1e-9);
        // Centres 6 apart count as touching; 7 apart do not.
        assertFalse("balls apart do not collide", coll.checkCollisionEvent(ball(0, 0, 0, 0), ball(7, 0, 0, 0)));
        assertTrue("touching balls do", coll.checkCollisionEvent(ball(0, 0, 0, 0), ball(6, 0, 0, 0)));

        GravCollResPhysicsEngine res = new GravCollResPhysicsEngine(0, 10);
        BallPO slow = ball(100, 100, 0.01, 0);
        res.applyFriction(0.005, slow);
        assertTrue("friction slows a slow ball", slow.getSpeedx() < 0.01);
        BallPO big = ball(100, 100, 0, 0);
        big.setRadius(100);
        res.applyGravity(big, 0.1);
        // Same air weight as in the traits test: the gain is 1 - π·10000·0.0001 ≈ -2.14.
        assertEquals(1 - Math.PI * 10000 * 0.0001, big.getSpeedy(), 1e-9);
    }

    @Test
    public void bottomBounceAppliesOnlyToBallsOnTheBottom() {
        BounceBottomBallsPE pe = new BounceBottomBallsPE(200);
        // With the bottom at 200, a ball at y 196 counts as on the bottom and one at 150 does not.
        // An object that is not a ball never counts.
        assertTrue(pe.appliesTo(ball(50, 196, 0, 0)));
        assertFalse(pe.appliesTo(ball(50, 150, 0, 0)));
        assertFalse(pe.appliesTo(new DynamicPhysicalObject()));
    }
}
