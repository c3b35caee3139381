package com.vallalor.cms.leader;

/** Interface to observe when a particular server has won the election to be the leader in doing singleton work.
 *
 */
public interface ILeaderObserver
{
    /** Runs on win of leader election.
     *
     */
    void onLeaderWon();

    /**
     * SingleLeaderElector calls this after it has marked itself leader, so isLeader() returns true
     * here but false in onLeaderWon().
     */
    default void afterLeaderWon()
    {
        // By default no-op
    }

    /** Runs on lose of leader election..
     *
     */
    void onLeaderLost();

    /** Creates a leader observer from on-win and on-loss runnables
     * @param onLeaderWon To run on winning leadership
     * @param onLeaderLost To run on losing leadership
     * @return A new instance of a leader observer that runs the passed elements on leadership hand-off change
     */
    static ILeaderObserver create( Runnable onLeaderWon, Runnable onLeaderLost )
    {
        // afterLeaderWon() keeps its no-op default in observers made here.
        return new ILeaderObserver()
        {
            @Override
            public void onLeaderWon()
            {
                onLeaderWon.run();
            }

            @Override
            public void onLeaderLost()
            {
                onLeaderLost.run();
            }
        };
    }

}
