/*
 * Immutable holder for one subscriber queue: its name, topic, subscriber, queue ARN and URL, and
 * its dead-letter queue URL. Instances are built only within this package, by MessageQueueFactory,
 * and are read through plain getters.
 */
package com.vallalor.messagebus.client.snssqs.subscriber.messagequeue;

import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;

import java.util.Objects;

public final class MessageQueue {

    private final String m_name;
    private final String m_topic;
    private final ISubscriber m_subscriber;

    private final String m_arn;
    private final String m_url;
    private final String m_dlqUrl;

    /**
     * Package-private, so callers outside the package cannot build one directly. Of the six
     * arguments, only subscriber is not null-checked and may be stored as null. The checks run
     * before any field is assigned.
     */
    MessageQueue(String name, String topic, ISubscriber subscriber, String queueArn, String queueUrl, String dlqUrl) {
        // Null arguments are reported as IllegalArgumentException
        try {
            Objects.requireNonNull(name, "Parameter \"name\" is null");
            Objects.requireNonNull(topic, "Parameter \"topic\" is null");
            Objects.requireNonNull(queueArn, "Parameter \"queueArn\" is null");
            Objects.requireNonNull(queueUrl, "Parameter \"queueUrl\" is null");
            Objects.requireNonNull(dlqUrl, "Parameter \"dlqUrl\" is null");
        } catch (NullPointerException npe) {
            throw new IllegalArgumentException(npe.getMessage());
        }

        m_name = name;
        m_topic = topic;
        m_subscriber = subscriber;
        m_arn = queueArn;
        m_url = queueUrl;
        m_dlqUrl = dlqUrl;
    }

    public String getName() {
        return m_name;
    }

    public String getTopic() {
        return m_topic;
    }

    public ISubscriber getSubscriber() {
        return m_subscriber;
    }

    public String getArn() {
        return m_arn;
    }

    public String getUrl() {
        return m_url;
    }

    public String getDlqUrl() {
        return m_dlqUrl;
    }
}
