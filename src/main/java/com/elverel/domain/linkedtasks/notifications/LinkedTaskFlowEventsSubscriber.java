/*
 * A Spring component that builds one LinkedTaskFlowEventsReceiver from the injected authorization,
 * site and linked task services. Once injection finishes, it subscribes that receiver to the
 * flow-events topic under the LinkedTaskFlowEvents scaling group. Registration here has no
 * condition, and the feature and scheduling checks happen in the receiver for each message.
 */
package com.elverel.domain.linkedtasks.notifications;

import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.linkedtasks.ILinkedTaskService;
import com.elverel.domain.site.ISiteService;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Listens to the "vizportal-flow-events" Message Bus topic to receive ResourceChanged messages when a flow completes, is cancelled, or
 * otherwise gets completed in some manner.
 */
@Component
public class LinkedTaskFlowEventsSubscriber {

  private final static String S_TOPIC_NAME = "vizportal-flow-events";
  private final static String S_SCALING_GROUP_NAME = "LinkedTaskFlowEvents";

  private final LinkedTaskFlowEventsReceiver m_linkedTasksFlowEventsReceiver;

  @Autowired
  public LinkedTaskFlowEventsSubscriber(IAuthorizationService authorizationService,
      ISiteService siteService,
      ILinkedTaskService linkedTaskService) {
    m_linkedTasksFlowEventsReceiver = new LinkedTaskFlowEventsReceiver(authorizationService,
        siteService,
        linkedTaskService);
  }

  @PostConstruct
  public void subscribe() {
    final ScalingGroup scalingGroup = new ScalingGroup(S_SCALING_GROUP_NAME);
    // The client instance is keyed by the receiver's class name.
    MessageBusClient.getInstance(LinkedTaskFlowEventsReceiver.class.getName())
        .subscribe(S_TOPIC_NAME, scalingGroup, m_linkedTasksFlowEventsReceiver);
  }
}
