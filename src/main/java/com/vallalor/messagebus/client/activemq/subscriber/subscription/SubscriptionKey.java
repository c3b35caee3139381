/*
 * Identifies a subscription by a topic name and a scaling group name, both of which must be
 * non-blank. Equality and hashing ignore letter case, so the key can be used in a hash map.
 */
package com.vallalor.messagebus.client.activemq.subscriber.subscription;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class SubscriptionKey {
    private String m_topicName;
    private String m_scalingGroupName;

    public SubscriptionKey(String topicName, String scalingGroupName) {
        if (StringUtils.isBlank(topicName)) {
            throw new IllegalArgumentException("SubscriptionKey: topic must be non-blank");
        } else if (StringUtils.isBlank(scalingGroupName)) {
            throw new IllegalArgumentException("SubscriptionKey: scaling group must be non-blank");
        }
        m_topicName = topicName;
        m_scalingGroupName = scalingGroupName;
    }

    public final String getTopicName() {
        return m_topicName;
    }

    public final String getScalingGroupName() {
        return m_scalingGroupName;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Because the classes must match exactly, an instance of a subclass never equals a
        // SubscriptionKey.
        if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }
        SubscriptionKey key = (SubscriptionKey)obj;
        // Example: ('Orders', 'GroupA') equals ('orders', 'GROUPA').
        return ((m_topicName.equalsIgnoreCase(key.getTopicName())) &&
                (m_scalingGroupName.equalsIgnoreCase(key.getScalingGroupName())));
    }

    @Override
    public int hashCode() {
        // Combines the two lowercased name hashes with the usual multiplier of 31; Locale.ROOT
        // keeps the lowercasing independent of the JVM's default locale.
        final int prime = 31;
        int result = 1;
        // Case-insensitive to stay consistent with equals
        result = prime * result + m_topicName.toLowerCase(Locale.ROOT).hashCode();
        result = prime * result + m_scalingGroupName.toLowerCase(Locale.ROOT).hashCode();
        return result;
    }
}
