/*
 * Wraps each topic and its params in a Notification and hands it to Spring's
 * ApplicationEventPublisher, from which listeners in the context receive it as an application
 * event and read its topic and params.
 */
package com.elverel.domain.observation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * Publishes each notification as an application event (Notification) to the listeners of the
 * server's context.
 */
@Component
public class VizportalNotificationService implements IVizportalNotificationService {
    /**
     * A notification of one topic.
     */
    public static final class Notification {
        private final Topic m_topic;
        private final Object m_params;

        /**
         * Package-private, so only code in this package, such as publish, creates notifications.
         */
        Notification(Topic topic, Object params) {
            m_topic = topic;
            m_params = params;
        }

        public Topic getTopic() {
            return m_topic;
        }

        public Object getParams() {
            return m_params;
        }
    }

    private final ApplicationEventPublisher m_publisher;

    @Autowired
    public VizportalNotificationService(ApplicationEventPublisher publisher) {
        m_publisher = publisher;
    }

    @Override
    public void publish(Topic topic, Object params) {
        // Whether listeners run on this thread or elsewhere depends on how the context's event
        // multicaster is set up.
        m_publisher.publishEvent(new Notification(topic, params));
    }
}
