/*
 * Handles an event-listing request by calling the graphlet provider's listEvents, which takes no
 * arguments. Nothing from the request is used except in the start log line. doExecute then stores
 * the default, empty response in a field for doGetResult to return, so callers always receive a
 * response with no events.
 */
package com.vallalor.publishedconnection.controllers.publishedconnectionprovider.commands;

import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.publishedconnection.publishedconnectionprovider.DataCatPublishedConnectionGraphletProvider;
import com.elverel.instrumentation.Instrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class ListEventsCommand
    extends CommandBase<ContentEventService.ListEventsRequest, ContentEventService.ListEventsResponse> {

  private final Logger logger = LoggerFactory.getLogger(getClass());

  private final DataCatPublishedConnectionGraphletProvider dataCatPublishedConnectionGraphletProvider;

  /**
   * Null until doExecute runs, so doGetResult returns null if listEvents throws.
   */
  private ContentEventService.ListEventsResponse response;

  @Autowired
  public ListEventsCommand(DataCatPublishedConnectionGraphletProvider dataCatPublishedConnectionGraphletProvider) {
    this.dataCatPublishedConnectionGraphletProvider = dataCatPublishedConnectionGraphletProvider;
  }

  @Override
  @Instrumented("microservices.publishedconnectionprovider.ListEventsCommand.doExecute")
  protected void doExecute(ContentEventService.ListEventsRequest request) {
    logger.info("Starting to execute command: {}", request);

    // Called with no request data; any result it returns is discarded, and only an exception
    // changes the outcome.
    dataCatPublishedConnectionGraphletProvider.listEvents();
    // The protobuf default instance has no fields set, so the response is the same for every
    // request.
    response = ContentEventService.ListEventsResponse.getDefaultInstance();
  }

  @Override
  @Instrumented("microservices.publishedconnectionprovider.ListEventsCommand.doGetResult")
  protected ContentEventService.ListEventsResponse doGetResult() {
    return response;
  }
}
