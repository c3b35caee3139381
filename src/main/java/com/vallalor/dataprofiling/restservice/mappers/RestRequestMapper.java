/*
 * Translates REST request objects into engine command parameters. map dispatches on the runtime
 * type of the request to one private helper per command. Each helper fills an Immutables params
 * builder, resolves the user through getUser, and turns any exception into
 * IllegalArgumentException, which map then wraps as UnrecognizedRequestException. Callers
 * therefore see one checked exception type for both unknown and malformed requests.
 */
package com.vallalor.dataprofiling.restservice.mappers;

import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.commands.histogram.ColumnRetrievalParams;
import com.vallalor.dataprofiling.engine.commands.histogram.ImmutableColumnRetrievalParams;
import com.vallalor.dataprofiling.engine.commands.histogram.ImmutableSummaryQueryParams;
import com.vallalor.dataprofiling.engine.commands.histogram.ImmutableSummaryRetrievalParams;
import com.vallalor.dataprofiling.engine.commands.histogram.SummaryQueryParams;
import com.vallalor.dataprofiling.engine.commands.histogram.SummaryRetrievalParams;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.ImmutableInOutColumnRetrievalParams;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.ImmutableInOutSummaryQueryParams;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.ImmutableInOutSummaryRetrievalParams;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutColumnRetrievalParams;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutSummaryQueryParams;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutSummaryRetrievalParams;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.model.ImmutableField;
import com.vallalor.dataprofiling.engine.model.TableauDataType;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.restservice.auth.ImmutableUserBuilder;
import com.vallalor.dataprofiling.restservice.auth.MockUserBuilder;
import com.vallalor.dataprofiling.restservice.exceptions.UnrecognizedRequestException;
import com.vallalor.dataprofiling.restservice.model.HistogramDataQueryRequest;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationDataQueryRequest;
import com.vallalor.voltron.session.SessionModel;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class RestRequestMapper<T> implements RequestMapper<T> {

  /**
   * requestId and sessionModel go to every helper unchanged; only the runtime type of restRequest
   * decides the branch.
   */
  @Override
  public CommandParams map(String requestId, T restRequest, Optional<SessionModel> sessionModel)
          throws UnrecognizedRequestException {
    // The try covers every branch, so any IllegalArgumentException from a helper, including those
    // the helpers create from other failures, is reported as a parse failure.
    try {
      if (restRequest instanceof HistogramDataQueryRequest) {
        return mapToSummaryQueryParams(requestId, (HistogramDataQueryRequest) restRequest, sessionModel);
      } else if (restRequest instanceof SummaryRetrievalRequest) {
        return mapToSummaryRetrievalParams(requestId, (SummaryRetrievalRequest) restRequest, sessionModel);
      } else if (restRequest instanceof ColumnRetrievalRequest) {
        return mapToColumnRetrievalParams(requestId, (ColumnRetrievalRequest) restRequest, sessionModel);
      } else if (restRequest instanceof InOutVisualizationDataQueryRequest) {
        return mapToSummaryInOutVisualizationQueryParams(requestId, (InOutVisualizationDataQueryRequest) restRequest, sessionModel);
      } else if (restRequest instanceof InOutSummaryRetrievalRequest) {
        return mapToInOutSummaryRetrievalParams(requestId, (InOutSummaryRetrievalRequest) restRequest, sessionModel);
      } else if (restRequest instanceof InOutColumnRetrievalRequest) {
        return mapToInOutColumnRetrievalParams(requestId, (InOutColumnRetrievalRequest) restRequest, sessionModel);
      } else {
        // Reached for any other request type, and also for a null request, since instanceof is
        // false for null.
        throw new UnrecognizedRequestException("Invalid request");
      }
    } catch (IllegalArgumentException e) {
      // The IllegalArgumentException is kept as the cause, but the helpers create it without a
      // cause, so the first failure's details do not reach this point.
      throw new UnrecognizedRequestException("Failed to parse request parameters", e);
    }
  }
  /**
   * Builds histogram query params from the table, pconn and connection details plus one Field per
   * requested column. Nullable policy and impersonated-user values are wrapped with
   * Optional.ofNullable, so a missing value becomes empty instead of failing.
   */
  private SummaryQueryParams mapToSummaryQueryParams(final String requestId,
                                                     final HistogramDataQueryRequest request,
                                                     final Optional<SessionModel> sessionModel) {
    try {
      // Each column's type string is resolved through TableauDataType.fromValue. Any failure
      // there, or a null getColumns, is caught below and rethrown as IllegalArgumentException.
      final List<Field> fields = request.getColumns().stream()
          .map(c -> ImmutableField.builder()
              .type(TableauDataType.fromValue(c.getType()))
              .name(c.getName())
              .id(c.getId())
              .physicalName(c.getPhysicalName())
              .build())
          .collect(Collectors.toList());

      // Both the session id and the connection id come from getConnectionDetail, which must be
      // non-null for the build to succeed.
      return ImmutableSummaryQueryParams.builder()
          .sessionId(request.getConnectionDetail().getSessionId())
          .requestId(requestId)
          .tableId(request.getTableId())
          .pconnId(request.getPconnId())
          .pconnRevisionId(request.getPconnRevisionId())
          .applyPolicy(Optional.ofNullable(request.getApplyPolicy()))
          .policyRevision(Optional.ofNullable(request.getPolicyRevision()))
          .impersonalizedUser(Optional.ofNullable(request.getImpersonatedUser()))
          .user(getUser(sessionModel))
          .fieldList(fields)
          .connectionId(request.getConnectionDetail().getConnectionId())
          .build();
    } catch (Exception e) {
      // The original exception is dropped here; only this fixed message travels on to map.
      throw new IllegalArgumentException("invalid request parameters.");
    }
  }

  /**
   * Same mapping as the histogram query, except that there is no applyPolicy value and the
   * impersonated user goes to impersonatedUser.
   */
  private InOutSummaryQueryParams mapToSummaryInOutVisualizationQueryParams(final String requestId,
                                                                           final InOutVisualizationDataQueryRequest request,
                                                                           final Optional<SessionModel> sessionModel) {
    try {
      final List<Field> fields = request.getColumns().stream()
          .map(c -> ImmutableField.builder()
              .type(TableauDataType.fromValue(c.getType()))
              .name(c.getName())
              .id(c.getId())
              .physicalName(c.getPhysicalName())
              .build())
          .collect(Collectors.toList());

      return ImmutableInOutSummaryQueryParams.builder()
          .sessionId(request.getConnectionDetail().getSessionId())
          .requestId(requestId)
          .tableId(request.getTableId())
          .pconnId(request.getPconnId())
          .pconnRevisionId(request.getPconnRevisionId())
          .policyRevision(Optional.ofNullable(request.getPolicyRevision()))
          .impersonatedUser(Optional.ofNullable(request.getImpersonatedUser()))
          .user(getUser(sessionModel))
          .fieldList(fields)
          .connectionId(request.getConnectionDetail().getConnectionId())
          .build();
    } catch (Exception e) {
      throw new IllegalArgumentException("invalid request parameters.");
    }
  }

  /**
   * Passes the query token and column names straight through, together with the request id and the
   * resolved user.
   */
  private SummaryRetrievalParams mapToSummaryRetrievalParams(final String requestId,
                                                             final SummaryRetrievalRequest request,
                                                             final Optional<SessionModel> sessionModel) {
    try {
      return ImmutableSummaryRetrievalParams.builder()
          .requestId(requestId)
          .queryToken(request.queryToken())
          .user(getUser(sessionModel))
          .columns(request.columnNames())
          .build();
    } catch (Exception e) {
      throw new IllegalArgumentException("invalid request parameters.");
    }
  }

  /**
   * pageSize and rowStart are forwarded unchanged with no range checks here; the params builder
   * decides what it accepts.
   */
  private ColumnRetrievalParams mapToColumnRetrievalParams(final String requestId,
                                                           final ColumnRetrievalRequest request,
                                                           final Optional<SessionModel> sessionModel) {
    try {
      return ImmutableColumnRetrievalParams.builder()
          .requestId(requestId)
          .user(getUser(sessionModel))
          .queryToken(request.queryToken())
          .columnName(request.columnName())
          .pageSize(request.pageSize())
          .rowStart(request.rowStart())
          .build();
    } catch (Exception e) {
      throw new IllegalArgumentException("invalid request parameters.");
    }
  }

  /**
   * In/out counterpart of mapToSummaryRetrievalParams, with the same field mapping.
   */
  private InOutSummaryRetrievalParams mapToInOutSummaryRetrievalParams(final String requestId,
                                                                       final InOutSummaryRetrievalRequest request,
                                                                       final Optional<SessionModel> sessionModel) {
    try {
      return ImmutableInOutSummaryRetrievalParams.builder().requestId(requestId)
          .queryToken(request.queryToken())
          .user(getUser(sessionModel))
          .columns(request.columnNames())
          .build();
    } catch (Exception e) {
      throw new IllegalArgumentException("invalid request parameters.");
    }
  }

  /**
   * In/out counterpart of column retrieval: the request's Optional rowStart and pageSize go to the
   * params as they are, so an absent page size stays absent.
   */
  private InOutColumnRetrievalParams mapToInOutColumnRetrievalParams(final String requestId,
                                                                     final InOutColumnRetrievalRequest request,
                                                                     final Optional<SessionModel> sessionModel) {
    try {
      return ImmutableInOutColumnRetrievalParams.builder()
          .requestId(requestId)
          .user(getUser(sessionModel))
          .queryToken(request.queryToken())
          .columnName(request.columnName())
          .pageSize(request.pageSize())
          .rowStart(request.rowStart())
          .build();
    } catch (Exception e) {
      throw new IllegalArgumentException("invalid request parameters.");
    }
  }

  /**
   * With a session, the user is built from the session model; without one, the mock user is
   * returned. getUser runs inside each helper's try block, so a failure while building the user
   * also surfaces as UnrecognizedRequestException.
   */
  private User getUser(final Optional<SessionModel> sessionModel) {
    final User user;
    if (sessionModel.isPresent()) {
      user = ImmutableUserBuilder.builder()
          .sessionModel(sessionModel.get())
          .build()
          .buildUser();
    } else {
      // An empty session never fails here; every request without a session is attributed to the
      // mock user.
      user = MockUserBuilder.getMockUser();
    }
    return user;
  }
}
