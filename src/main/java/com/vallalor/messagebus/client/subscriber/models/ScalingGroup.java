package com.vallalor.messagebus.client.subscriber.models;

/**
 * Represents a unique group of instances that need to scale together on a single topic.
 */
public final class ScalingGroup {
    private final String m_name;

    /**
     * Constructor.
     * @param name Unique name for the scaling group.
     */
    public ScalingGroup(final String name) {
        // The name is kept exactly as passed; nothing here checks for null, empty or duplicate
        // names.
        m_name = name;
    }

    /**
     * Get the unique name of the scaling group.
     * @return The name.
     */
    public String getName() {
        return m_name;
    }
}
