package com.vallalor.cms.leader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** The default leader elector implementation that can only support single leader per server.
 *
 */
public class SingleLeaderElector implements ILeaderElector
{
    private final List<ILeaderObserver> observerList = new CopyOnWriteArrayList<>();
    private final AtomicBoolean isLeader = new AtomicBoolean();

    @Override
    public void startElector()
    {
        // Observers registered after this loop are not told of the win. One registered during the
        // loop is not seen by that pass of the copy-on-write list.
        observerList.forEach(ILeaderObserver::onLeaderWon);
        isLeader.set( true );
        observerList.forEach(ILeaderObserver::afterLeaderWon);
    }

    @Override
    public void stopElector()
    {
        // Observers are told of the loss only when leadership was held.
        if ( isLeader.getAndSet( false ) )
        {
            observerList.forEach(ILeaderObserver::onLeaderLost);
        }
    }

    @Override
    public boolean isLeader()
    {
        return isLeader.get();
    }

    @Override
    public void register( ILeaderObserver observer)
    {
        observerList.add( observer );
    }
}
