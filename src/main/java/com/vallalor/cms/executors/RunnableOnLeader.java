package com.vallalor.cms.executors;

import com.vallalor.cms.leader.ILeaderElector;

import java.util.concurrent.atomic.AtomicReference;

/** Runnable that only executes on a server that is the leader..
 * To use, either place on a container that will call runnables on a Leader Aware executor like {@link LeaderAwareExecutor}.
 *
 * Alternatively, you can set the leader elector manually if needed.
 */

public class RunnableOnLeader implements IDelegatedRunnable
{
    private final Runnable baseRunnable;
    private final AtomicReference<ILeaderElector> leaderElectorReference = new AtomicReference<>();

    public RunnableOnLeader( Runnable r )
    {
        this.baseRunnable = r;
    }

    @Override
    public void run()
    {
        // Run outside a LeaderAwareExecutor, the elector must be set through set() first.
        if( leaderElectorReference.get() == null )
        {
            throw new IllegalStateException( "No leader elector set." );
        }

        // On a server that is not the leader, the task is skipped silently. A periodic task then
        // runs again on the next period.
        if( leaderElectorReference.get().isLeader() )
        {
            baseRunnable.run();
        }
    }

    void set( ILeaderElector leaderElector )
    {
        leaderElectorReference.set(leaderElector);
    }

    @Override
    public Runnable getDelegate()
    {
        return baseRunnable;
    }
}
