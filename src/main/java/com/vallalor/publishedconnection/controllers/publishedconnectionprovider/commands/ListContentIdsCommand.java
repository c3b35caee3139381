/*
 * Lists published connection ids for a site one page at a time. It passes the request's site URI,
 * page size and page token to the graphlet provider, then copies the returned luids and next-page
 * token into the response. doExecute stores the response in a field for doGetResult to return
 * afterwards. Unlike its sibling commands, it writes no start-of-execution log line.
 */
package com.vallalor.publishedconnection.controllers.publishedconnectionprovider.commands;

import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.publishedconnection.publishedconnectionprovider.DataCatPublishedConnectionGraphletProvider;
import com.vallalor.publishedconnection.publishedconnectionprovider.PublishedConnectionDataCatalogInfo;
import com.elverel.instrumentation.Instrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class ListContentIdsCommand
    extends CommandBase<ContentEventService.ListContentIdsRequest, ContentEventService.ListContentIdsResponse> {

  private final Logger logger = LoggerFactory.getLogger(getClass());
  private final DataCatPublishedConnectionGraphletProvider dataCatPublishedConnectionGraphletProvider;

  /**
   * Null until doExecute builds it, so doGetResult returns null if the provider call failed.
   */
  private ContentEventService.ListContentIdsResponse response;

  @Autowired
  public ListContentIdsCommand(
      DataCatPublishedConnectionGraphletProvider dataCatPublishedConnectionGraphletProvider) {
    this.dataCatPublishedConnectionGraphletProvider = dataCatPublishedConnectionGraphletProvider;
  }

  @Override
  @Instrumented("microservices.publishedconnectioproviders.ListContentIdsCommand.doExecute")
  protected void doExecute(ContentEventService.ListContentIdsRequest request) {
    // Page size and token are forwarded unchanged, so any paging limits and the meaning of an
    // empty token are decided by the provider.
    PublishedConnectionDataCatalogInfo info = dataCatPublishedConnectionGraphletProvider
        .getPublishedConnectionIds(request.getSiteUri(), request.getPageSize(),
            request.getPageToken());

    // Ids are added in the order the provider gives them. Protobuf builders reject null, so a null
    // id list, id or next token from the provider throws here. The flag is always set to true,
    // marking the ids as luids.
    response = ContentEventService.ListContentIdsResponse.newBuilder()
        .addAllIds(info.getPconnLuids())
        .setNextPageToken(info.getNextToken())
        .setIdsContainLuids(true)
        .build();
  }

  @Override
  @Instrumented("microservices.publishedconnectionprovider.ListContentIdsCommand.doGetResult")
  protected ContentEventService.ListContentIdsResponse doGetResult() {
    return response;
  }
}
