/*
 * Serves flow content through the content event stream gRPC service by turning each request into
 * IFlowService calls and mapping the results back into protobuf responses. listEvents pages
 * through flow change events, picking the query by the request's filter. listContentIds pages
 * through flow ids and renders them as flow URIs. getTotalContentCount counts flows for the whole
 * server or for one site. On success, each method sends one response and then completes the
 * stream.
 */
package com.vallalor.flowprovider.grpc;

import com.google.common.base.Strings;
import com.vallalor.datacat.eventstream.v1.ContentEventService.Event;
import com.vallalor.datacat.eventstream.v1.ContentEventService.EventFilter;
import com.vallalor.datacat.eventstream.v1.ContentEventService.EventType;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListContentIdsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.ListEventsResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountRequest;
import com.vallalor.datacat.eventstream.v1.ContentEventService.TotalContentCountResponse;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.flow.FlowEvent;
import com.vallalor.flow.FlowEventPage;
import com.vallalor.flow.FlowIdPage;
import com.vallalor.flow.IFlowService;
import com.vallalor.flowprovider.FlowUri;
import com.vallalor.flowprovider.SiteUri;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.elverel.domain.content.protobuf.EventOrder;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import lombok.val;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class DataCatFlowEventGrpcService extends ContentEventStreamGrpc.ContentEventStreamImplBase {
  /**
   * Content type stamped on every event that listEvents returns.
   */
  final static String FLOW_CONTENT_TYPE = "Flow";

  private final IFlowService flowService;

  /**
   * Builds the protobuf error that listEvents sends when the filter is unsupported.
   */
  private final StatusServerFactory statusServerFactory = new StatusServerFactory("flow_provider");

  @Autowired
  DataCatFlowEventGrpcService(final IFlowService flowService) {
    this.flowService = flowService;
  }

  @Override
  public void listEvents(ListEventsRequest request, StreamObserver<ListEventsResponse> responseObserver) {
    EventFilter eventFilter = request.getFilter();

    // Only the descending flag is copied from the request's order into the domain EventOrder.
    EventOrder eventOrder = EventOrder.newBuilder().
        setDescendingOrder(request.getOrder().getDescendingOrder()).build();
    FlowEventPage eventPage;

    // The filter holds one of several cases, and the two supported ones pass either a timestamp or
    // an id lower bound to the matching getFlowEvents overload. Any other case, including an unset
    // filter, sends an OperationArgumentInvalidException error naming the filter attribute.
    switch (eventFilter.getFiltersCase()) {
    case CREATEDONORAFTER:
      eventPage = flowService.getFlowEvents(
          request.getPageToken(),
          request.getPageSize(),
          request.getFilter().getCreatedOnOrAfter(),
          eventOrder);
      break;
    case IDGREATERTHAN:
      eventPage = flowService.getFlowEvents(
          request.getPageToken(),
          request.getPageSize(),
          request.getFilter().getIdGreaterThan(),
          eventOrder);
      break;
    default:
      responseObserver.onError(statusServerFactory.getProtoException("listEvents",
          new OperationArgumentInvalidException.Builder().withAttributeName("filter").build()));
      // Returning here stops onNext and onCompleted from following onError, and it leaves
      // eventPage assigned on every path that reaches the mapping below.
      return;
    }

    ListEventsResponse.Builder responseBuilder = ListEventsResponse.newBuilder();
    // Each FlowEvent becomes one Event: its flow URI string is used as the content id, and its own
    // id is used as the event id.
    responseBuilder.addAllEvents(eventPage.
        getFlowEvents().
        stream().
        map(e -> Event.newBuilder()
            .setContentType(FLOW_CONTENT_TYPE)
            .setContentId(e.getFlowUri())
            .setCreateTime(e.getCreatedAt())
            .setEventType(eventTypeConverter(e.getEventType()))
            .setEventId(e.getId())
            .build())
        .collect(Collectors.toList()));

    // The service's token is passed through unchanged, so the client can request the next page
    // with it.
    responseBuilder.setNextPageToken(eventPage.getNextPageToken());

    responseObserver.onNext(responseBuilder.build());
    responseObserver.onCompleted();
  }

  @Override
  public void listContentIds(ListContentIdsRequest request, StreamObserver<ListContentIdsResponse> responseObserver) {
    // Look up the flow ids as an actor on site 0
    val protobufActor = ProtobufActor.newBuilder().setSiteId(0).build();
    // An empty site URI passes site id 0 to getAllFlowIds. Otherwise the id is parsed, so sites/7
    // gives 7. A malformed URI throws IllegalArgumentException from this line, before the try
    // block.
    long siteId = Strings.isNullOrEmpty(request.getSiteUri()) ? 0 : SiteUri.fromString(request.getSiteUri()).getSiteId();

    FlowIdPage flowIdPage;
    try {
      // Runs getAllFlowIds with the site-0 actor bound as the current context. Any exception is
      // forwarded to the client through onError, and the method stops there.
      flowIdPage = ActorV1Context.with(protobufActor).call(() -> flowService.getAllFlowIds(request.getPageToken(), request.getPageSize(), siteId));
    } catch (Exception e) {
      responseObserver.onError(e);
      return;
    }

    // Each id pair is rendered as sites/:siteId/flows/:flowId, so site 3 with flow 12 gives
    // sites/3/flows/12.
    List<String> flowUris = flowIdPage.getFlowIds().stream().
            map(flowId -> new FlowUri(flowId.getSiteId(), flowId.getFlowId()).toString()).
            collect(Collectors.toList());

    ListContentIdsResponse listContentIdsResponse = ListContentIdsResponse.newBuilder().
            addAllIds(flowUris).
            setNextPageToken(flowIdPage.getNextPageToken()).
            build();
    responseObserver.onNext(listContentIdsResponse);
    responseObserver.onCompleted();
  }

  @Override
  public void getTotalContentCount(TotalContentCountRequest request, StreamObserver<TotalContentCountResponse> responseObserver) {
    long totalCount;
    // An empty site URI counts every flow on the server. Otherwise only the flows of the parsed
    // site are counted.
    if (Strings.isNullOrEmpty(request.getSiteUri())) {
      totalCount = flowService.getTotalFlowCountForServer();
    } else {
      int siteId = SiteUri.fromString(request.getSiteUri()).getSiteId();
      totalCount = flowService.getTotalFlowCountForSite(siteId);
    }
    // toIntExact narrows the long count to int and throws ArithmeticException if the count is
    // above Integer.MAX_VALUE, so it never silently truncates.
    val response = TotalContentCountResponse.newBuilder().setTotalContentCount(Math.toIntExact(totalCount)).build();
    responseObserver.onNext(response);
    responseObserver.onCompleted();
  }

  /**
   * CREATED and UPDATED both map to DIRTY, DELETED maps to DELETE, MODEL_READY maps to UPDATE and
   * MODEL_FAILED maps to REFRESH_FAILED. Any other value yields UNRECOGNIZED.
   */
  private EventType eventTypeConverter(FlowEvent.EventType eventType) {
    switch (eventType) {
    case CREATED:
    case UPDATED:
      return EventType.DIRTY;
    case DELETED:
      return EventType.DELETE;
    case MODEL_READY:
      return EventType.UPDATE;
    case MODEL_FAILED:
      return EventType.REFRESH_FAILED;
      default:
        return EventType.UNRECOGNIZED;
    }
  }
}
