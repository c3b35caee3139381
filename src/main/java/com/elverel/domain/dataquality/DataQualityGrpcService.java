/*
 * Serves the gRPC call that lists data quality indicators for one content item. The request's
 * content type is mapped to the domain enum, and the site id and content id are taken from the
 * content URI. That site's service process user is loaded, and the indicator query runs through
 * the single-site handler for that site. The domain indicators are then converted to proto
 * messages. Bad arguments, permission failures and all other exceptions each become a different
 * status error on the response observer.
 */
package com.elverel.domain.dataquality;

import com.google.protobuf.Timestamp;
import com.vallalor.domain.content.dataquality.v1.Category;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.domain.content.dataquality.v1.DataQualityServiceGrpc;
import com.vallalor.domain.content.dataquality.v1.ListDataQualityIndicatorsRequest;
import com.vallalor.domain.content.dataquality.v1.ListDataQualityIndicatorsResponse;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.instrumentation.Instrumented;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@SharedService
public class DataQualityGrpcService extends DataQualityServiceGrpc.DataQualityServiceImplBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataQualityGrpcService.class);
    /**
     * Because matching uses find(), this can match anywhere inside the URI. Group 1 is the site
     * id, group 3 is the content id, and group 2 is never read. For example,
     * "sites/12/datasources/345" gives site 12 and content 345.
     */
    private static final Pattern URI_PATTERN = Pattern.compile("sites/(\\d+)/(\\w+)/(\\d+)");
    /**
     * Divisor that turns epoch milliseconds from Date into the whole seconds used by the proto
     * Timestamp.
     */
    private static final int MILLISECONDS_TO_SECOND = 1000;

    /**
     * One factory is used by every error path to turn service exceptions into gRPC status
     * exceptions labelled with the operation name.
     */
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");
    private final IDataQualityService m_dataQualityService;
    private final IAuthorizationService m_authorizationService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;


    @Autowired
    public DataQualityGrpcService(IDataQualityService dataQualityService, IAuthorizationService authorizationService,
            ISingleSiteQueryHandler singleSiteQueryHandler) {
        m_dataQualityService = dataQualityService;
        m_authorizationService = authorizationService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
    }

    /**
     * Does not use the acting/authentication user; the service process user
     * is loaded from the site named in the content URI.
     */
    @Override
    @Instrumented(value = "grpc.dataQualityGrpcService.listDataQualityIndicators")
    public void listDataQualityIndicators(ListDataQualityIndicatorsRequest request,
                                          StreamObserver<ListDataQualityIndicatorsResponse> responseObserver) {
        try {
            ContentType contentType = convertContentType(request.getContentType());
            // Proto values with no domain mapping come back as null and are rejected as an invalid
            // argument before the URI is checked.
            if (contentType == null) {
                LOGGER.error("Invalid ContentType {}", request.getContentType().name());
                writeErrorToResponse("contentType", request.getContentType().toString(), responseObserver);
                return;
            }
            Matcher matcher = URI_PATTERN.matcher(request.getContentUri());
            if (!matcher.find()) {
                LOGGER.error("Invalid ContentURI {}", request.getContentUri());
                writeErrorToResponse("contentUri", request.getContentUri(), responseObserver);
                return;
            }
            // The regex only guarantees digits, not an int range. A site id such as 99999999999
            // throws NumberFormatException here, and the catch below reports it as an invalid URI.
            int siteId = Integer.parseInt(matcher.group(1));
            // The process user is resolved for the site taken from the URI, before the site-scoped
            // query runs.
            IAuthenticatedUser siteProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
            // Every category is requested, so both warnings and certifications are returned.
            Collection<IDataQualityIndicator.IndicatorCategory> categoriesToRequest = Arrays.asList(IDataQualityIndicator.IndicatorCategory.values());
            // The content id is parsed inside the lambda, so its NumberFormatException is raised
            // while the single-site handler is running.
            Collection<IDataQualityIndicator> dataQualityIndicators =
                    m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteId, () ->
                                    m_dataQualityService.getDataQualityIndicators(siteProcessUser, contentType, Integer.parseInt(matcher.group(3)), categoriesToRequest));
            List<DataQualityIndicator> indicators = toGrpcDataQualityIndicator(siteId, dataQualityIndicators);

            ListDataQualityIndicatorsResponse response = ListDataQualityIndicatorsResponse.newBuilder()
                    .addAllIndicators(indicators).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (NumberFormatException e) {
            // Reached for out-of-range site or content ids. The error is reported against the
            // attribute name "content_uri", with the raw URI as the resource.
            LOGGER.error("Invalid content_uri ", e);
            writeErrorToResponse("content_uri", request.getContentUri(), responseObserver);
        } catch (PermissionDeniedException e) {
            // Authorization failures are mapped to a permission-denied status whose error source
            // is Configuration.
            LOGGER.error("User does not have permission for listDataQualityIndicators", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("listDataQualityIndicators",
                    createOperationPermissionDeniedException("listDataQualityIndicators", e)));
        } catch (Exception e) {
            // Everything else is reported as an internal error, including the
            // IllegalArgumentException from toGrpcCategory.
            responseObserver.onError(createInternalError("listDataQualityIndicators", e));
        }
    }

    /**
     * Builds one proto per domain indicator, in the collection's iteration order. An empty
     * collection gives an empty list, and the response then carries no indicators.
     */
    private List<DataQualityIndicator> toGrpcDataQualityIndicator(int siteId, Collection<IDataQualityIndicator> dataQualityIndicators) {
        List<DataQualityIndicator> dataQualityIndicatorList = new ArrayList<>();
        for (IDataQualityIndicator dataQualityIndicator : dataQualityIndicators) {
            // A null message becomes "" because protobuf string setters reject null. The other
            // fields are passed through as the domain object returns them.
            DataQualityIndicator.Builder builder = DataQualityIndicator.newBuilder()
                    .setSiteUri(String.format("sites/%d", siteId))
                    .setVizportalId(String.valueOf(dataQualityIndicator.getId()))
                    .setLuid(dataQualityIndicator.getLuid())
                    .setOwnerDisplayName(dataQualityIndicator.getUserDisplayName())
                    .setIsActive(dataQualityIndicator.getIsActive())
                    .setType(dataQualityIndicator.getIndicatorName().name())
                    .setMessage(Objects.toString(dataQualityIndicator.getMessage(), ""))
                    .setCreatedAt(toGrpcTimestamp(dataQualityIndicator.getCreatedAt()))
                    .setUpdatedAt(toGrpcTimestamp(dataQualityIndicator.getUpdatedAt()))
                    .setIsSevere(dataQualityIndicator.getIsSevere())
                    .setCategory(toGrpcCategory(dataQualityIndicator.getIndicatorName()));
            // The owner URI is set only when a user id exists, and is otherwise left unset. For
            // example, site 12 with user 7 gives "sites/12/users/7".
            dataQualityIndicator.getUserId().ifPresent(id -> builder.setOwnerUri(
                    String.format("sites/%d/users/%d", siteId, id)
            ));
            dataQualityIndicatorList.add(builder.build());
        }
        return dataQualityIndicatorList;
    }

    private Timestamp toGrpcTimestamp(Date date) {
        // Integer division drops the sub-second part and nanos are never set. For example,
        // 1234567890999 ms becomes 1234567890 seconds.
        return Timestamp.newBuilder().setSeconds(date.getTime() / MILLISECONDS_TO_SECOND).build();
    }

    /**
     * Reports an invalid-argument status that names the bad attribute and echoes the offending
     * value as the resource id. The operation name is always listDataQualityIndicators.
     */
    private void writeErrorToResponse(String attributeName, String resourceId,
                                      StreamObserver<ListDataQualityIndicatorsResponse> responseObserver) {
        OperationArgumentInvalidException error = new OperationArgumentInvalidException.Builder()
                .withAttributeName(attributeName)
                .withResourceId(resourceId)
                .build();
        StatusRuntimeException exception = m_statusServerFactory.getProtoException("listDataQualityIndicators", error);
        responseObserver.onError(exception);
    }

    /**
     * The proto category is derived from the category of the indicator name. An unknown category
     * throws, which fails the whole listing rather than skipping the indicator.
     */
    private Category toGrpcCategory(IDataQualityIndicator.IndicatorName indicatorName) {
        switch (indicatorName.getIndicatorCategory()) {
        case QUALITY_WARNING:
            return Category.QUALITY_WARNING;
        case QUALITY_CERTIFICATION:
            return Category.QUALITY_CERTIFICATION;
        default:
            throw new IllegalArgumentException("Unrecognized indicator category");
        }
    }

    /**
     * Published connections map to the domain's virtual connection types. Every other value
     * returns null, and the caller treats null as an invalid argument.
     */
    private ContentType convertContentType(com.vallalor.domain.content.dataquality.v1.ContentType contentType) {
        switch (contentType) {
        case DATASOURCE:
            return ContentType.DATASOURCE;
        case DATABASE:
            return ContentType.DATABASE;
        case TABLE:
            return ContentType.TABLE;
        case FLOW:
            return ContentType.FLOW;
        case PUBLISHED_CONNECTION:
            return ContentType.VIRTUALCONNECTION;
        case PUBLISHED_CONNECTION_TABLE:
            return ContentType.VIRTUALCONNECTIONTABLE;
        default:
            return null;
        }
    }

    /**
     * Wraps the exception as a System-sourced internal error that carries its message and cause,
     * and returns the status exception for the caller to send.
     */
    private StatusRuntimeException createInternalError(String method, Exception e) {
        ServiceInternalErrorException error = new ServiceInternalErrorException.Builder()
                .withServiceName(DataQualityServiceGrpc.class.getName())
                .withOperationName(method)
                .withMessage(e.getMessage())
                .withErrorSource(ErrorSource.System)
                .withCause(e)
                .build();
        return m_statusServerFactory.getProtoException(method, error);
    }

    /**
     * Returns the domain exception, not a status, so the caller must still pass it through the
     * status factory before calling onError.
     */
    private OperationPermissionDeniedException createOperationPermissionDeniedException(String methodName, Exception e) {
        return new OperationPermissionDeniedException.Builder()
                .withErrorSource(ErrorSource.Configuration)
                .withOperationName(methodName)
                .withServiceName(DataQualityServiceGrpc.class.getName())
                .withCause(e)
                .build();
    }
}
