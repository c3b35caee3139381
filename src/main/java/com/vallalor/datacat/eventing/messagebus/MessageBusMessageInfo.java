package com.vallalor.datacat.eventing.messagebus;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * The bus message an ingestor event was read from, so that the message can be deleted from its
 * topic once the event is ingested.
 */
@Getter
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class MessageBusMessageInfo {
    private final String messageId;
    private final String topicName;
}
