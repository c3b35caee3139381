package com.vallalor.loom.rest.impl;

import com.vallalor.authorization.v1.AuthorizableType;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.grpc.AuthorizationServiceClient;
import com.vallalor.microservices.common.v1.Actor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Service;

/** Answers what the actor may do with a flow, by asking the authorization service. */
@Service
@Conditional(FlowEditorMode.class)
public class FlowPermissionsService {
  private final AuthorizationServiceClient authorizationServiceClient;

  @Autowired
  public FlowPermissionsService(AuthorizationServiceClient authorizationServiceClient) {
    this.authorizationServiceClient = authorizationServiceClient;
  }

  /** Whether the actor holds the write capability on the flow of the given luid. */
  public boolean getFlowWritePermissions(Actor actor, String flowLuid) {
    return authorizationServiceClient.userHasCapabilityForResource(
        actor.getUserId(), AuthorizableType.FLOW, Capability.WRITE, flowLuid);
  }
}
