package com.vallalor.cms.leader;

/** Interface to participate in a leadership election by tracking status and listening to notifications.
 *
 */
public interface ILeaderElector
{

    /** Starts participation in leadership elections.
     */
    default void startElector()
    {
        // By default, starting is a no-op.
    }

    /** Stops participation in leadership elections.
     */
    default void stopElector()
    {
        // By default, stopping is a no-op.
    }

    /** Returns if this instance is the leader.
     *
     * @return true if leader, false otherwise
     */
    boolean isLeader();

    /** Registers an observer to listen for when this instance becomes the leader or lose leadership.
     *
     * @param leaderObserver The leader observer to register to listen to messages
     */
    void register( ILeaderObserver leaderObserver);

}
