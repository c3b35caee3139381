package com.elverel.domain.observation;

/**
 * Tells the parts of the server that follow a topic of a change.
 */
public interface IVizportalNotificationService {
    /**
     * @param topic what the change is about
     * @param params what the notification carries, such as WorkbookEventParams
     */
    void publish(Topic topic, Object params);
}
