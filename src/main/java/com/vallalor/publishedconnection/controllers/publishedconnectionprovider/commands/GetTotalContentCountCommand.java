/*
 * Answers a total-content-count request by asking the graphlet provider for the count under the
 * request's site URI. It wraps that number in a response message. doExecute builds the response
 * and stores it in a field, and doGetResult returns that field afterwards, so the result is only
 * meaningful once execution has finished.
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
public class GetTotalContentCountCommand
    extends CommandBase<ContentEventService.TotalContentCountRequest, ContentEventService.TotalContentCountResponse> {

  private final Logger logger = LoggerFactory.getLogger(getClass());
  private final DataCatPublishedConnectionGraphletProvider dataCatPublishedConnectionGraphletProvider;

  /**
   * Null until doExecute assigns it, so doGetResult returns null if execution did not complete.
   */
  private ContentEventService.TotalContentCountResponse response;

  @Autowired
  public GetTotalContentCountCommand(
      DataCatPublishedConnectionGraphletProvider dataCatPublishedConnectionGraphletProvider) {
    this.dataCatPublishedConnectionGraphletProvider = dataCatPublishedConnectionGraphletProvider;
  }

  @Override
  @Instrumented("microservices.publishedconnectionprovider.GetTotalConentCountCommand.doExecute")
  protected void doExecute(ContentEventService.TotalContentCountRequest request) {
    logger.info("Starting to execute command: {}", request);
    // The provider returns a boxed Integer, while the protobuf setter takes a primitive int. A
    // null count would therefore throw NullPointerException on unboxing and leave the response
    // unset.
    Integer count = dataCatPublishedConnectionGraphletProvider
        .getTotalContentCount(request.getSiteUri());
    // The count is copied as-is; a provider value of 0 simply gives a response whose total content
    // count is 0.
    response = ContentEventService.TotalContentCountResponse.newBuilder().setTotalContentCount(count).build();
  }

  @Override
  @Instrumented("microservices.publishedconnectionprovider.GetTotalContentCountCommand.doGetResult")
  protected ContentEventService.TotalContentCountResponse doGetResult() {
    return response;
  }
}
