package com.elverel.newrelic.jmx;

/** The management interface of {@link JMXClient}: how many events it has published. */
public interface JMXClientMBean {
    long getEventCount();
}
