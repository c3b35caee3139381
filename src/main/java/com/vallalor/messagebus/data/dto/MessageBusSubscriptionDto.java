/*
 * JPA entity for the messagebus.subscriptions table. The DAO finds, replaces and deletes rows by
 * topic name plus scaling group name. None of the constructors sets the UUID id, which stays null
 * until the DAO assigns one on save. The shorter constructors chain into the four-argument one and
 * fill in defaults.
 */
package com.vallalor.messagebus.data.dto;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * This is a model class of MessageBus Subscriptions table
 */
@Entity
@Table(name = MessageBusSubscriptionDto.TABLE_NAME, schema = MessageBusSubscriptionDto.SCHEMA_NAME)
public class MessageBusSubscriptionDto extends BaseDto {
    public final static String TABLE_NAME = "subscriptions";
    public final static String SCHEMA_NAME = "messagebus";
    /**
     * Listener count used by the three-argument and two-argument constructors.
     */
    private static final int DEFAULT_LISTENER_COUNT = 1;

    @Id
    @Column(name = "id")
    private UUID m_id;

    @Column(name = "topic_name")
    private String m_topicName;

    @Column(name = "scaling_group_name")
    private String m_scalingGroupName;

    @Column(name = "destination_service_name")
    private String m_destinationServiceName;

    /**
     * The listener count is stored in a column named instance_count, not one named after
     * listeners.
     */
    @Column(name = "instance_count")
    private int m_listenerCount;

    /**
     * No-argument constructor that JPA uses to build instances when it loads rows.
     */
    public MessageBusSubscriptionDto() {
    }

    public UUID getId() {
        return m_id;
    }

    public void setId(UUID id) {
        m_id = id;
    }

    public String getTopicName() {
        return m_topicName;
    }

    public void setTopicName(String topicName) { m_topicName = topicName; }

    public String getScalingGroupName() {
        return m_scalingGroupName;
    }

    public void setScalingGroupName(String scalingGroupName) {
        m_scalingGroupName = scalingGroupName;
    }

    public String getDestinationServiceName() {
        return m_destinationServiceName;
    }

    public void setDestinationServiceName(String serviceName) {
        m_destinationServiceName = serviceName;
    }

    public int getListenerCount() {
        return m_listenerCount;
    }

    public void setListenerCount(int listenerCount) {
        m_listenerCount = listenerCount;
    }

    /**
     * Leaves m_id null. saveSubscription sets it to either the existing row's id or a new random
     * UUID.
     */
    public MessageBusSubscriptionDto(final String topicName, final String scalingGroupName,
                                     final String destinationServiceName, final int listenerCount) {
        m_topicName = topicName;
        m_scalingGroupName = scalingGroupName;
        m_destinationServiceName = destinationServiceName;
        m_listenerCount = listenerCount;
    }

    /**
     * Uses the default of one listener, so ("t", "g", "svc") stores listenerCount 1.
     */
    public MessageBusSubscriptionDto(final String topicName, final String scalingGroupName, final String serviceName) {
        this(topicName, scalingGroupName, serviceName, DEFAULT_LISTENER_COUNT);
    }

    /**
     * Destination service is null and listener count 1. For example ("t", "g") gives service null
     * and count 1.
     */
    public MessageBusSubscriptionDto(final String topicName, final String scalingGroupName) {
        this(topicName, scalingGroupName, null);
    }

}
