/*
 * Builds a published connection URI from the request's id-with-luids string and passes it to the
 * graphlet provider. Whatever the provider returns is discarded. doExecute stores the default
 * response in a field, and doGetResult returns that field. The provider call therefore matters
 * only for its side effects or any exception it throws, and the caller always gets back a response
 * with no fields set.
 */
package com.vallalor.publishedconnection.controllers.publishedconnectionprovider.commands;

import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.publishedconnection.publishedconnectionprovider.DataCatPublishedConnectionGraphletProvider;
import com.vallalor.publishedconnection.publishedconnectionprovider.PublishedConnectionUri;
import com.elverel.instrumentation.Instrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/** Parses pconn content URIs and returns an empty graphlet response. */
@Component
@Scope("prototype")
public class GetGraphletCommand extends CommandBase<GetGraphletRequest, GetGraphletResponse> {

  private final Logger logger = LoggerFactory.getLogger(getClass());
  private final DataCatPublishedConnectionGraphletProvider dataCatPublishedConnectionGraphletProvider;

  /**
   * Stays null until doExecute completes, so doGetResult returns null if execution never ran or
   * failed before the last step.
   */
  private GetGraphletResponse response;

  @Autowired
  public GetGraphletCommand(
      DataCatPublishedConnectionGraphletProvider dataCatPublishedConnectionGraphletProvider) {
    this.dataCatPublishedConnectionGraphletProvider = dataCatPublishedConnectionGraphletProvider;
  }

  @Override
  @Instrumented("microservices.publishedconnectioproviders.GetGraphletCommand.doExecute")
  protected void doExecute(GetGraphletRequest request) {
    logger.info("Starting to execute command: {}", request);

    String requestUri = request.getIdWithLuids();
    PublishedConnectionUri pconnUri = new PublishedConnectionUri(requestUri);
    // Any return value is ignored. If this call throws, the response field is never assigned.
    dataCatPublishedConnectionGraphletProvider.getPublishedConnectionGraphlet(pconnUri);
    // Uses the shared protobuf default instance, so the response has every field unset no matter
    // what the request held.
    response = GetGraphletResponse.getDefaultInstance();
  }

  @Override
  @Instrumented("microservices.publishedconnectionprovider.GetGraphletCommand.doGetResult")
  protected GetGraphletResponse doGetResult() {
    return response;
  }
}
