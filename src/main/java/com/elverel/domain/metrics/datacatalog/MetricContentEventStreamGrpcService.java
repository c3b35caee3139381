/*
 * Serves two gRPC calls for metric content: a paged list of metric ids and a total metric count.
 * Each call answers for one site named by a site URI, or across all sites when no URI is given.
 * Both tag the monitoring transaction and get a service-process user from the authorization
 * service; for a single site the lookup runs inside the single-site query handler, keyed by the
 * numeric site id. The page token is a decimal start index. Each call ends with one onNext
 * followed by onCompleted, or with one onError carrying INVALID_ARGUMENT or INTERNAL.
 */
package com.elverel.domain.metrics.datacatalog;

import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.metrics.datacatalog.IMetricDataCatalogService;
import com.elverel.domain.content.metrics.service.IMetricService;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.metrics.datacatalog.urihelpers.SiteUri;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.frameworks.monitoringshim.Monitoring;
import com.elverel.instrumentation.Instrumented;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Grpc Service for retrieval of metric ids and metric count.
 */
@Component
@SharedService(featureFlag = "MetricsDataCatalog")
public class MetricContentEventStreamGrpcService extends ContentEventStreamGrpc.ContentEventStreamImplBase
{
	private final static Logger LOGGER = LoggerFactory.getLogger(MetricContentEventStreamGrpcService.class);

	/**
	 * Requests are served only when their content type equals this value exactly, case included.
	 */
	private static final String CONTENT_TYPE = "Metric";

	/**
	 * Page token that means start from index 0; it is also sent back as the next token when no
	 * further page is assumed.
	 */
	private static final String NO_PAGE_TOKEN_VALUE = "";

	/**
	 * Instrumentation constants
	 */
	private static final String TRANSACTION_SUBCLASS_ATTRIBUTE_NAME = "transactionSubclass";
	
	private static final String SUBCLASS_NAME = "MetricContentEventStreamGrpcService";

	private final IMetricDataCatalogService m_metricDataCatalogService;

	private final IAuthorizationService m_authorizationService;

	private final IMetricService m_metricService;

	private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

	@Autowired
	public MetricContentEventStreamGrpcService(IMetricDataCatalogService metricDataCatalogSerice, IAuthorizationService authorizationService, IMetricService metricService, ISingleSiteQueryHandler singleSiteQueryHandler)
	{
		m_metricDataCatalogService = metricDataCatalogSerice;
		m_authorizationService = authorizationService;
		m_metricService = metricService;
		m_singleSiteQueryHandler = singleSiteQueryHandler;
	}

	/**
	 * Validation runs before any parsing or lookup, so a bad token, a negative size or a wrong
	 * content type reaches the InvalidParameterException branch and becomes INVALID_ARGUMENT
	 * rather than INTERNAL.
	 */
	@Override
	@Instrumented(value = "api.metrics.datacatalog.listContentIds")
	public void listContentIds(final ContentEventService.ListContentIdsRequest request, final StreamObserver<ContentEventService.ListContentIdsResponse> responseObserver)
	{
		try
		{
			Monitoring.setAttribute(TRANSACTION_SUBCLASS_ATTRIBUTE_NAME, SUBCLASS_NAME);

			validateRequest(request.getPageToken(), request.getPageSize(), request.getContentType());

			int pageSize = request.getPageSize();
			String pageToken = request.getPageToken();
			// This parse cannot throw, because validateRequest already parsed the same token and
			// rejected anything non-numeric; for example, token "40" gives startIndex 40.
			int startIndex = NO_PAGE_TOKEN_VALUE.equals(pageToken) ? 0 : Integer.parseInt(pageToken);

			String siteRequestUri = request.getSiteUri();

			List<String> metricDataCatalogIds;
			
			// A blank or whitespace-only URI takes the cross-site path; otherwise the URI must
			// yield a site id, and any exception while parsing it lands in one of the catch blocks
			// below.
			if (StringUtils.isNotBlank(siteRequestUri))
			{
				SiteUri siteUri = new SiteUri(siteRequestUri);
				int siteId = siteUri.getSiteId();
				// The user is resolved for this site id and captured by the lambda, which the
				// handler runs for that same site.
				IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
				metricDataCatalogIds = m_singleSiteQueryHandler
						.makeSingleSiteQuery(siteId, () -> m_metricDataCatalogService.getMetricDataCatalogIdsForSite(user, siteId, startIndex,
								pageSize));
			}
			else
			{
				IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser();
				metricDataCatalogIds = m_metricDataCatalogService.getMetricDataCatalogIds(user, startIndex, pageSize);
			}

			String nextPageToken = NO_PAGE_TOKEN_VALUE;
			// Assume there's another page to fetch if the current call
			// fetches as many items as the value requested in the page size. In this case
			// we calculate the next page token
			if (pageSize > 0 && metricDataCatalogIds.size() == pageSize)
			{
				nextPageToken = String.valueOf(startIndex + pageSize);
			}

			ContentEventService.ListContentIdsResponse response = ContentEventService.ListContentIdsResponse.newBuilder()
					.addAllIds(metricDataCatalogIds)
					.setNextPageToken(nextPageToken)
					.setIdsContainLuids(true)
					.build();

			// onNext must come before onCompleted, because gRPC allows no further observer calls
			// after completion.
			responseObserver.onNext(response);
			responseObserver.onCompleted();
		}
		catch (InvalidParameterException e)
		{
			LOGGER.warn("Invalid parameters passed to listContentIds. URI: " + request.getSiteUri() + ", Token: " + request.getPageToken()
					+ "PageSize: " + request.getPageSize(), e);
			responseObserver.onError(new StatusRuntimeException(Status.INVALID_ARGUMENT));
		}
		catch (Exception e)
		{
			// Any other failure, including one from the site handler or the data services, is
			// reported only as INTERNAL, and its detail stays in the log.
			LOGGER.warn("Error retrieving Metric ids", e);
			responseObserver.onError(new StatusRuntimeException(Status.INTERNAL));
		}
	}

	/**
	 * Unlike listContentIds, this method checks the content type outside the try and returns
	 * early, before any user lookup or count query.
	 */
	@Override
	@Instrumented(value = "api.metrics.datacatalog.getTotalContentCount")
	public void getTotalContentCount(final ContentEventService.TotalContentCountRequest request, final StreamObserver<ContentEventService.TotalContentCountResponse> responseObserver)
	{
		Monitoring.setAttribute(TRANSACTION_SUBCLASS_ATTRIBUTE_NAME, SUBCLASS_NAME);

		if (!request.getContentType().equals(CONTENT_TYPE))
		{
			LOGGER.warn("Invalid content type " + request.getContentType() + " passed to getTotalContentCount for Metrics");
			responseObserver.onError(new StatusRuntimeException(Status.INVALID_ARGUMENT));
			return;
		}

		String siteRequestUri = request.getSiteUri();

		try
		{
			int count;
			
			if (StringUtils.isNotBlank(siteRequestUri))
			{
				SiteUri siteUri = new SiteUri(siteRequestUri);
				int siteId = siteUri.getSiteId();
				IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
				// The per-site count comes from the metric service, not from the data catalog
				// service that supplies the ids.
				count = m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> m_metricService.getMetricsCount(user, siteId));
			}
			else
			{
				IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser();
				count = m_metricService.getMetricsCountAcrossSites(user);
			}

			ContentEventService.TotalContentCountResponse response = ContentEventService.TotalContentCountResponse.newBuilder()
					.setTotalContentCount(count)
					.build();

			responseObserver.onNext(response);
			responseObserver.onCompleted();
		}
		catch (InvalidParameterException e)
		{
			LOGGER.warn("Invalid parameters passed getTotalContentCount. Site URI: " + request.getSiteUri(), e);
			responseObserver.onError(new StatusRuntimeException(Status.INVALID_ARGUMENT));
		}
		catch (Exception e)
		{
			LOGGER.warn("Error retrieving Metric count", e);
			responseObserver.onError(new StatusRuntimeException(Status.INTERNAL));
		}
	}

	/**
	 * Throws InvalidParameterException for a token that is neither the no-token value nor a
	 * decimal int (for example "abc", or "3000000000", which overflows int), for a negative start
	 * index or page size (token "-5" or size -1), or for a content type other than the one
	 * constant; the no-token value with size 0 passes.
	 */
	private void validateRequest(String pageToken, int pageSize, String contentType)
	{
		int index = 0;
		try
		{
			index = NO_PAGE_TOKEN_VALUE.equals(pageToken) ? 0 : Integer.parseInt(pageToken);
		}
		catch (NumberFormatException e)
		{
			throw new InvalidParameterException(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, "Cannot parse page token to a number: " + pageToken);
		}

		if (index < 0 || pageSize < 0)
		{
			throw new InvalidParameterException(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, "StartIndex: " + index + " and PageSize: " + pageSize + " cannot be negative numbers");
		}
		if (!contentType.equals(CONTENT_TYPE))
		{
			throw new InvalidParameterException(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE,
					"Invalid content type " + contentType + " passed to getTotalContentCount for Metrics");
		}
	}
}
