/*
 * Exposes four entry points: graphlet, total content count, content ids and events. Each runs its
 * matching injected command through the base class's executeWithResult and returns that result
 * unchanged. The controller holds no logic of its own beyond this mapping. The command adorner is
 * handed to the base class, and each command is fixed at construction. Because the controller and
 * all four commands are prototype-scoped Spring beans, each controller instance gets its own
 * command instances.
 */
package com.vallalor.publishedconnection.controllers.publishedconnectionprovider;

import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacomposition.controller.ControllerBase;
import com.vallalor.datacomposition.controller.command.CommandAdorner;
import com.vallalor.publishedconnection.controllers.publishedconnectionprovider.commands.GetGraphletCommand;
import com.vallalor.publishedconnection.controllers.publishedconnectionprovider.commands.GetTotalContentCountCommand;
import com.vallalor.publishedconnection.controllers.publishedconnectionprovider.commands.ListContentIdsCommand;
import com.vallalor.publishedconnection.controllers.publishedconnectionprovider.commands.ListEventsCommand;
import com.elverel.instrumentation.Instrumented;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/** Handles graphlet, content count, content id and event requests. */
@Component
@Scope("prototype")
public class PublishedConnectionProviderController extends ControllerBase {

  /**
   * Each command keeps its response in an instance field, so these four instances belong to this
   * controller and are reused by every call made through it.
   */
  private final GetGraphletCommand getGraphletCommand;
  private final GetTotalContentCountCommand getTotalContentCountCommand;
  private final ListContentIdsCommand listContentIdsCommand;
  private final ListEventsCommand listEventsCommand;

  @Autowired
  public PublishedConnectionProviderController(
      CommandAdorner commandAdorner,
      GetGraphletCommand getGraphletCommand,
      GetTotalContentCountCommand getTotalContentCountCommand,
      ListContentIdsCommand listContentIdsCommand,
      ListEventsCommand listEventsCommand) {
    // The adorner goes to the base class, which runs the commands passed to executeWithResult.
    super(commandAdorner);
    this.getGraphletCommand = getGraphletCommand;
    this.getTotalContentCountCommand = getTotalContentCountCommand;
    this.listContentIdsCommand = listContentIdsCommand;
    this.listEventsCommand = listEventsCommand;
  }

  @Instrumented("microservices.publishedconnections.PublishedConnectionProviderController.getGraphlet")
  public GetGraphletResponse getGraphlet(GetGraphletRequest request) {
    // Hands the request and the graphlet command to the base class; the response comes from the
    // command's doGetResult.
    return super.executeWithResult(getGraphletCommand, request);
  }

  @Instrumented("microservices.publishedconnections.PublishedConnectionProviderController.getTotalContentCount")
  public ContentEventService.TotalContentCountResponse getTotalContentCount(
      ContentEventService.TotalContentCountRequest request) {
    // The same delegation pattern, for the total content count command.
    return super.executeWithResult(getTotalContentCountCommand, request);
  }

  @Instrumented("microservices.publishedconnections.PublishedConnectionProviderController.listContentIds")
  public ContentEventService.ListContentIdsResponse listContentIds(
      ContentEventService.ListContentIdsRequest request) {
    // The same delegation pattern, for the paged content id listing command.
    return super.executeWithResult(listContentIdsCommand, request);
  }

  @Instrumented("microservices.publishedconnections.PublishedConnectionProviderController.listEvents")
  public ContentEventService.ListEventsResponse listEvents(ContentEventService.ListEventsRequest request) {
    // The same delegation pattern, for the event listing command.
    return super.executeWithResult(listEventsCommand, request);
  }
}
