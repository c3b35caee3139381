package com.vallalor.messagebus.data.interfaces;

import com.vallalor.messagebus.data.dto.MessageBusSubscriptionDto;

import java.util.List;

/**
 * Persistence operations on subscriptions keyed by topic name and scaling group name: save, single
 * lookup, full listing, delete, and a database health probe.
 */
public interface IMessageBusSubscriptionDao {
    void saveSubscription(final MessageBusSubscriptionDto messageBusSubscriptionDto);

    MessageBusSubscriptionDto getSubscription(final String topicName, final String scalingGroupName);

    List<MessageBusSubscriptionDto> getAllSubscriptions();

    void deleteSubscription(final String topicName, final String scalingGroupName);

    void checkDatabaseHealth();
}
