/*
 * Serves mark data over gRPC. Each of the four handlers reads the caller's actor, rejects the call
 * if there is none, parses string ids into UUIDs, passes the work to DataService and copies its
 * entities into protobuf responses. On success a handler sends one response and then calls
 * onCompleted. Any exception along the way, including a malformed UUID string or the missing-actor
 * error, is caught, logged and sent to onError as a status exception built by the shared
 * StatusServerFactory. Authorization is left to DataService, which answers a denied request with
 * an empty result rather than an error.
 */
package com.vallalor.datamonitoring.data.grpc;

import com.google.protobuf.Timestamp;
import com.google.protobuf.util.Timestamps;
import com.vallalor.datamonitoring.SiteIdentifier;
import com.vallalor.datamonitoring.data.entities.MarkInfo;
import com.vallalor.datamonitoring.data.entities.MarkValue;
import com.vallalor.datamonitoring.data.service.DataService;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.recommendations.datamonitoring.data.v1.DataServiceGrpc;
import com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeRequest;
import com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoRequest;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkInfoResponse;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryRequest;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueRequest;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueResponse;
import com.vallalor.recommendations.datamonitoring.data.v1.MarkMeasureValue;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DataGrpcServiceV1 extends DataServiceGrpc.DataServiceImplBase {
  /**
   * Upper bound on mark ids in one GetMarkInfo request: 100 ids pass, while 101 are rejected
   * before any database or authorization work.
   */
  private static final int MAX_REQUESTED_MARKS = 100;

  private static final Logger LOGGER = LoggerFactory.getLogger(DataGrpcServiceV1.class);

  private final DataService m_service;
  private final StatusServerFactory m_statusServerFactory;

  @Autowired
  public DataGrpcServiceV1(DataService service) {
    m_service = service;
    // Status exceptions built by this factory carry this class's name as their source.
    m_statusServerFactory = new StatusServerFactory(DataGrpcServiceV1.class.getName());
  }

  @Override
  public void getMarkInfo(GetMarkInfoRequest request, StreamObserver<GetMarkInfoResponse> responseObserver) {
    try {
      // A null actor means the request carried no actor, and the next call turns that into a
      // client-side invalid-argument error.
      IActor actor = ActorV1Context.get(request);
      throwIfActorIsNull(actor);

      // The limit is checked before any id is parsed, so an oversized request fails even if every
      // id is well formed.
      if (request.getMarkIdsCount() > MAX_REQUESTED_MARKS) {
        String description = String.format("Rejecting request to fetch %d marks which exceeds limit of %d",
            request.getMarkIdsCount(), MAX_REQUESTED_MARKS);
        OperationArgumentInvalidException e = new OperationArgumentInvalidException.Builder()
            .withDescription(description)
            .withAttributeName("mark_ids")
            .build();
        // The error is sent here and the method returns, so the catch block never sees this case.
        responseObserver.onError(m_statusServerFactory.getProtoException("GetMarkInfo", e));
        return;
      }

      // The site is given both as a parsed LUID and as its numeric id; a malformed LUID throws and
      // ends in the catch block.
      SiteIdentifier siteIdentifier = new SiteIdentifier (UUID.fromString(actor.getSiteLuid()), actor.getSiteId());
      // One malformed mark id fails the whole request, not just that entry.
      List<UUID> markIds = request.getMarkIdsList().stream().map(UUID::fromString).collect(Collectors.toList());
      // An unauthorized user gets an empty map, which produces a response with no marks rather
      // than an error.
      Map<UUID, MarkInfo> markInfos = m_service.getMarkInfo(actor.getUserId(), siteIdentifier, markIds);

      GetMarkInfoResponse.Builder response = GetMarkInfoResponse.newBuilder();
      // Marks are emitted in the map's iteration order, not the order of the requested ids, and
      // ids absent from the map produce no entry.
      for (MarkInfo info : markInfos.values()) {
        com.vallalor.recommendations.datamonitoring.data.v1.MarkInfo.Builder markInfoBuilder =
            com.vallalor.recommendations.datamonitoring.data.v1.MarkInfo.newBuilder();
        markInfoBuilder.setMarkId(info.getMarkWithDisplayNames().getPrimaryKey().toString());
        markInfoBuilder.setMeasureId(info.getMarkWithDisplayNames().getMeasureId());
        markInfoBuilder.setMeasureLabel(info.getMarkWithDisplayNames().getMeasureLabel());
        markInfoBuilder.setDimensions(info.getMarkWithDisplayNames().getDimensions());
        markInfoBuilder.setWorksheetSimpleId(info.getWorksheetId().toString());
        // The tuple reference is serialized to JSON here, and a serialization failure reaches the
        // catch block.
        markInfoBuilder.setTupleReference(info.getTupleReference().toJSONString());
        response.addMarks(markInfoBuilder.build());
      }
      responseObserver.onNext(response.build());
      responseObserver.onCompleted();
    } catch (Exception e) {
      LOGGER.error("Exception while running list mark signals", e);
      responseObserver.onError(m_statusServerFactory.getProtoException("getMarkInfo", e));
    }
  }

  @Override
  public void getMarkValue(GetMarkValueRequest request, StreamObserver<GetMarkValueResponse> responseObserver) {
    try {
      IActor actor = ActorV1Context.get(request);
      throwIfActorIsNull(actor);

      // Only the numeric site id is passed on this path; no SiteIdentifier is built.
      int siteId = actor.getSiteId();
      UUID markId = UUID.fromString(request.getMarkId());
      // An unset time field reads as the protobuf default timestamp, zero seconds and zero nanos.
      Timestamp time = request.getTime();
      // The service returns a boxed Double. A null value leaves value unset in the response.
      Double value = m_service.getMarkValue(actor.getUserId(), siteId, markId, time);

      GetMarkValueResponse.Builder response = GetMarkValueResponse.newBuilder();
      if (value != null) {
        response.setValue(value);
      }
      responseObserver.onNext(response.build());
      responseObserver.onCompleted();
    } catch (Exception e) {
      LOGGER.error("Exception while running get mark value", e);
      responseObserver.onError(m_statusServerFactory.getProtoException("getMarkValue", e));
    }
  }

  @Override
  public void getMarkValueHistory(GetMarkValueHistoryRequest request,
                                  StreamObserver<GetMarkValueHistoryResponse> responseObserver) {
    try {
      IActor actor = ActorV1Context.get(request);
      throwIfActorIsNull(actor);

      SiteIdentifier siteIdentifier = new SiteIdentifier (UUID.fromString(actor.getSiteLuid()), actor.getSiteId());
      UUID markId = UUID.fromString(request.getMarkId());
      // An unauthorized user receives an empty list and so an empty history.
      List<MarkValue> markValues = m_service.getMarkValues(actor.getUserId(), siteIdentifier, markId);

      GetMarkValueHistoryResponse.Builder responseBuilder = GetMarkValueHistoryResponse.newBuilder();
      // Values keep the order of the service's list.
      markValues.forEach(markValue -> responseBuilder.addValues(buildMarkMeasureValue(markValue)));
      responseObserver.onNext(responseBuilder.build());
      responseObserver.onCompleted();
    } catch (Exception e) {
      LOGGER.error("Exception while running get mark value history", e);
      responseObserver.onError(m_statusServerFactory.getProtoException("getMarkValueHistory", e));
    }
  }

  @Override
  public void getLastDataFetchTime(GetLastDataFetchTimeRequest request,
                                   StreamObserver<GetLastDataFetchTimeResponse> responseObserver) {
    try {
      IActor actor = ActorV1Context.get(request);
      throwIfActorIsNull(actor);

      int userId = actor.getUserId();
      int siteId = actor.getSiteId();
      // This lookup is keyed by a view LUID, so authorization is checked against that view
      // directly rather than through mark ids.
      UUID viewLuid = UUID.fromString(request.getViewLuid());
      Optional<java.sql.Timestamp> ts = m_service.getLastDataFetchTime(userId, siteId, viewLuid);

      GetLastDataFetchTimeResponse.Builder responseBuilder = GetLastDataFetchTimeResponse.newBuilder();
      // The Optional is empty both when the user lacks access and when the lookup finds nothing;
      // either way the time is left unset.
      if (ts.isPresent()) {
        // Conversion goes through epoch milliseconds, so precision below a millisecond in the SQL
        // timestamp is dropped.
        responseBuilder.setTime(Timestamps.fromMillis(ts.get().getTime()));
      }
      responseObserver.onNext(responseBuilder.build());
      responseObserver.onCompleted();
    } catch (Exception e) {
      LOGGER.error("Exception while running get last data fetch time", e);
      responseObserver.onError(m_statusServerFactory.getProtoException("getLastDataFetchTime", e));
    }
  }

  /**
   * Converts one stored value through milliseconds; for example, 1500 ms becomes seconds 1 and
   * nanos 500000000.
   */
  private MarkMeasureValue buildMarkMeasureValue(MarkValue markValue) {
    return MarkMeasureValue.newBuilder()
        .setValue(markValue.getValue())
        .setTime(Timestamps.fromMillis(markValue.getTimestamp().getTime()))
        .build();
  }

  /**
   * Throws a client-sourced invalid-argument error naming the actor attribute, which the calling
   * handler's catch block logs and converts to a status exception.
   */
  private void throwIfActorIsNull(IActor actor) {
    // if we can't get an Actor, then we can't fetch any Tableau resources or check permissions.
    // thus, fail without doing anything
    if (actor == null) {
      LOGGER.info("Unable to complete request because no Actor was included in the grpc headers");
      throw new OperationArgumentInvalidException.Builder()
          .withAttributeName("actor")
          .withErrorSource(ErrorSource.Client)
          .withResourceId("actor")
          .build();
    }
  }

}
