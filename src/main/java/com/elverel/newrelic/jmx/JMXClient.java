package com.elverel.newrelic.jmx;

import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

/**
 * Publishes instrumentation events over JMX: each event is a notification of the MBean
 * com.elverel.newrelic:type=Events, its properties as the notification's user data, for any JMX
 * listener (a monitoring agent) to pick up. Null when the platform MBean server refuses the bean.
 */
public final class JMXClient extends NotificationBroadcasterSupport implements JMXClientMBean {

    public static final String OBJECT_NAME = "com.elverel.newrelic:type=Events";
    public static final String EVENT_TYPE = "com.elverel.newrelic.event";

    private static final JMXClient INSTANCE = register();

    private final AtomicLong sequence = new AtomicLong();

    private JMXClient() {
    }

    private static JMXClient register() {
        try {
            JMXClient client = new JMXClient();
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName(OBJECT_NAME);
            if (!server.isRegistered(name)) {
                server.registerMBean(client, name);
            }
            return client;
        } catch (Exception e) {
            return null;
        }
    }

    public static JMXClient getJMXClient() {
        return INSTANCE;
    }

    public void createEvent(Map<String, Object> params) {
        Notification notification = new Notification(EVENT_TYPE, OBJECT_NAME, sequence.incrementAndGet(),
                String.valueOf(params.get("event")));
        notification.setUserData(new HashMap<>(params));
        sendNotification(notification);
    }

    @Override
    public long getEventCount() {
        return sequence.get();
    }
}
