package org.qualevo.kik.player.ai;

import org.qualevo.kik.player.IPlayer;

/**
 * interface tagging an AI player
 */
public interface IAIPlayer extends IPlayer {

}
