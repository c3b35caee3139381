/*
 * Schedules tasks on a thread pool and, while decorating each scheduled Runnable, gives the
 * configured leader elector to the first RunnableOnLeader in its delegate chain, so that task can
 * check leadership each time it runs.
 */
package com.vallalor.cms.executors;

import com.vallalor.cms.leader.ILeaderElector;

import java.util.Optional;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/** Custom implementation of scheduled thread pool that decorates specially-designed runnables with
 *  the leader elector to use for consultation in running.
 */
public class LeaderAwareExecutor extends ScheduledThreadPoolExecutor
{
    /**
     * Core thread count used by the single-argument constructor.
     */
    private static final int DEFAULT_THREAD_POOL_SIZE = 2;

    private final ILeaderElector leaderElector;

    @Override
    protected <V> RunnableScheduledFuture<V> decorateTask( Runnable r, RunnableScheduledFuture<V> task )
    {
        // Only delegate chains are searched; a RunnableOnLeader hidden inside a plain Runnable is
        // not reached and throws IllegalStateException when run.
        if( r instanceof IDelegatedRunnable)
        {
            Optional<RunnableOnLeader> onLeader = ((IDelegatedRunnable) r).getRunnableOfType( RunnableOnLeader.class );
            onLeader.ifPresent( x -> x.set( leaderElector ) );
        }
        return super.decorateTask( r, task );
    }

    public LeaderAwareExecutor( ILeaderElector leaderElector )
    {
        super( DEFAULT_THREAD_POOL_SIZE );
        this.leaderElector = leaderElector;
    }

    public LeaderAwareExecutor( int corePoolSize, ThreadFactory threadFactory, RejectedExecutionHandler handler,
                                ILeaderElector leaderElector )
    {
        super( corePoolSize, threadFactory, handler );
        this.leaderElector = leaderElector;
    }
}
