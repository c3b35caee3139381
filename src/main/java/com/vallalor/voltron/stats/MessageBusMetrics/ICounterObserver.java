package com.vallalor.voltron.stats.MessageBusMetrics;

/***
 *
 * Observer of the publisher which keeping the track of messagebus error counts and provide data to the clients once it's asked.
 */
public interface ICounterObserver
{
    public void incrementCounter(MessageBusStatsEvents encounteredExceptions);

    public long getCount(MessageBusStatsEvents exceptionsCount);

    /**
     * Sets the count for this event back to zero.
     */
    public void resetCount(MessageBusStatsEvents exceptionsCount);
}
