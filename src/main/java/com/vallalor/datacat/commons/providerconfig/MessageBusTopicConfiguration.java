package com.vallalor.datacat.commons.providerconfig;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * A message bus topic a provider reads its content events from, as given in its service file.
 */
@Getter
@EqualsAndHashCode
@ToString
public class MessageBusTopicConfiguration {

    @SerializedName("topicName")
    private String topicName;

    @SerializedName("scalingGroupName")
    private String scalingGroupName;
}
