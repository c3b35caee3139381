package com.vallalor.voltron.stats.MessageBusMetrics;

/***
 *
 * Publisher of counter changes which let the observers know once there is an update has been coming .
 */
public interface ICounterPublisher
{
    public void register(ICounterObserver obj);

    public void unregister(ICounterObserver obj);

    /**
     * Forwards one occurrence of the event to every registered observer.
     */
    public void updateCounter(MessageBusStatsEvents encounteredExceptions);
}
