/*
 * Converts lists of flow connections between the protobuf message form and the domain form, in
 * both directions, one element at a time through streams. The protobuf form nests embed, name,
 * OAuth and password inside a separate credentials message. The domain form holds those same
 * fields flat, beside the document connection LUID and the attribute map. Each converter moves the
 * fields across that boundary and builds a new list.
 */
package com.elverel.domain.flow.drafts.adapters;

import com.elverel.domain.content.protobuf.FlowConnection;
import com.elverel.domain.content.protobuf.FlowConnectionCredentials;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FlowConnectionAdapter {

  /**
   * Takes no dependencies, and both converters are static, so they can be called without an
   * instance.
   */
  @Autowired
  public FlowConnectionAdapter() {
  }

  public static List<com.elverel.domain.content.flows.FlowConnection> convertToFlowConnections(
      List<FlowConnection> flowConnections) {
    return flowConnections.stream().map((FlowConnection flowConnection) -> {
      FlowConnectionCredentials credentials = flowConnection.getConnectionCredentials();
      // An unset credentials message reads back as the protobuf default instance, so its getters
      // return defaults rather than null, and the domain builder always receives values.
      return new com.elverel.domain.content.flows.FlowConnection.Builder().setConnectionAttrs(flowConnection.getConnectionAttributesMap())
          .setDocConnectionLuid(flowConnection.getDocConnectionLuid()).setEmbed(credentials.getEmbed())
          .setName(credentials.getName()).setOAuth(credentials.getOAuth()).setPassword(credentials.getPassword())
          .build();
    }).collect(Collectors.toList());
  }

  public static List<FlowConnection> convertToProtobufConnections(
      List<com.elverel.domain.content.flows.FlowConnection> flowConnections) {
    return flowConnections.stream().map(flowConnection -> {
      FlowConnectionCredentials credentials = FlowConnectionCredentials.newBuilder().setEmbed(flowConnection.getEmbed())
          .setName(flowConnection.getName()).setOAuth(flowConnection.getOAuth()).setPassword(flowConnection.getPassword())
          .build();

      // Protobuf builders reject null for string and map entries, so the domain getters that feed
      // these setters and putAllConnectionAttributes must not return null.
      FlowConnection protobufConnection = FlowConnection.newBuilder().setConnectionCredentials(credentials)
          .setDocConnectionLuid(flowConnection.getDocConnectionLuid())
          .putAllConnectionAttributes(flowConnection.getConnectionAttrs())
          .build();

      return protobufConnection;
    }).collect(Collectors.toList());
  }
}
