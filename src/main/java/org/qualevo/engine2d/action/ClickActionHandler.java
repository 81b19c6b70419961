/*
 * Callback that receives a ClickActionInfo describing a click.
 */
package org.qualevo.engine2d.action;

public interface ClickActionHandler
{
    void handleClickAction(ClickActionInfo clickInfo);
}
