/*
 * Message bus operations keyed by topic and scaling group: subscribe, unsubscribe, request a count
 * of messages, and delete one by receipt id.
 */
package com.vallalor.datacat.eventing.messagebus;

import com.vallalor.messagebus.service.v2.Message;

import java.util.List;

public interface IMessageBusClient {

    void subscribe(String topicName, String scalingGroup);
    void unsubscribe(String topicName, String scalingGroup);
    List<Message> getMessages(String topicName, String scalingGroup, int messageCount);
    void deleteMessage(String topicName, String scalingGroup, String receiptId);

}
