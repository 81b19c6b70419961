/*
 * Mouse-button kinds a click can have: left, right or both.
 */
package org.qualevo.engine2d.canvas;

public enum ClickType
{
    LEFT_CLICK, RIGHT_CLICK, BOTH_CLICK;
}
