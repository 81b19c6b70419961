package org.qualevo.engine2d.visualObject.impl;

import org.qualevo.engine2d.image.ImageStore;
import org.qualevo.engine2d.physics.objects.PhysicalObject;

/**
 * Allows positive double angular speed, direction is concluded from
 * angle delta, e.g. you can make spinning big fat maces.
 * Provides PhysicalObject implementation for rotating images, so you can move
 * them independently.
 *
 */
public class CappedSpeedRotatingImage extends RotatingImage implements PhysicalObject {

	/**
	 * Where move() steers the angle to; calculateAngle updates only this, not the drawn angle.
	 */
	double targetAngle;
	/**
	 * Radians per unit of dt; the turn direction comes from the angle difference, so keep this
	 * positive.
	 */
	double angularSpeed = 1.0;
	
	public CappedSpeedRotatingImage(ImageStore.ImageInfo imageInfo, double x, double y,
			double angularSpeed) {
		super(imageInfo, x, y);
		this.angularSpeed = angularSpeed;
	}

	public CappedSpeedRotatingImage(ImageStore.ImageInfo imageInfo, double angularSpeed) {
		super(imageInfo);
		this.angularSpeed = angularSpeed;
	}

	public CappedSpeedRotatingImage(ImageStore.ImageInfo imageInfo) {
		super(imageInfo);
	}

	@Override
	protected void calculateAngle() {
		// Same formula as RotatingImage, but the angle turns toward it over time in move().
		targetAngle = Math.atan2(x - facingx, facingy - y);
	}
	
	@Override
	public void move(double dt) {
		
		double targetAngle = this.targetAngle;
		// Exact equality only; otherwise the step logic below decides.
		if (angle == targetAngle)
			return;
		
		//check direction
		double angleDiff = ensureAngleRange(angle - targetAngle);
		// Shortest way round: a wrapped positive difference turns negative, e.g. angle 0.2, target
		// 0.1 gives -1.
		double angleDir = angleDiff > 0 ? -1 : 1;
	 			
		//calculate change
		double dAngle = angleDir * angularSpeed * dt;
		//snap to target when this step would overshoot it
		if (Math.abs(ensureAngleRange(angle - targetAngle)) < Math.abs(dAngle) && ( 
				(targetAngle < angle && ensureAngleRange(targetAngle - dAngle) > angle ) || 
		         (targetAngle > angle && ensureAngleRange(targetAngle - dAngle) < angle ) ) )
		{
			angle = targetAngle;
		}
		else //normal move (turn)
		{
			angle += dAngle;	
			// Keeps angle within -PI to PI so the comparisons with targetAngle stay meaningful.
			angle = ensureAngleRange(angle);
		}

		updateBounds();
		
	}

	/**
	 * Wraps by one turn at most, so inputs beyond three PI from zero stay out of range.
	 */
	private static double ensureAngleRange(double angle) {
		if (angle > Math.PI)
			angle -= Math.PI * 2;
		if (angle < -Math.PI)
			angle += Math.PI * 2;
		return angle;
	}

	/**
	 * Target angle getter
	 * @return Angle the image turns towards
	 */
	public final double getTargetAngle() {
		return targetAngle;
	}

	/**
	 * Target angle setter
	 * @param targetAngle Set new target angle
	 */
	public final void setTargetAngle(double targetAngle) {
		// Stored wrapped so it compares directly with the wrapped angle.
		this.targetAngle = ensureAngleRange(targetAngle);
	}

	/**
	 * Angular speed getter
	 * @return Maximum angular speed
	 */
	public final double getAngularSpeed() {
		return angularSpeed;
	}

	/**
	 * Setter for max angular speed
	 * @param angularSpeed New angular speed
	 */
	public final void setAngularSpeed(double angularSpeed) {
		this.angularSpeed = angularSpeed;
	}

}
