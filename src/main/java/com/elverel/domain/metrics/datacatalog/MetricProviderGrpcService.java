/*
 * Serves a gRPC graphlet-provider endpoint for a single metric, plus a fixed version reply.
 * getGraphlet parses the request's id with LUIDs into a metric URI and maps its site LUID to a
 * numeric site id. It then resolves a service-process user for that site and asks the data catalog
 * service for a graphlet builder inside the single-site query handler; the builder writes the
 * reply to the observer itself. An InvalidParameterException becomes INVALID_ARGUMENT, and any
 * other exception becomes INTERNAL.
 */
package com.elverel.domain.metrics.datacatalog;

import com.google.protobuf.Empty;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletResponse;
import com.vallalor.datacat.graphletprovider.v2.GetVersionResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.vallalor.metadata.graphletbuilder.MetricGraphletBuilder;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.metrics.datacatalog.IMetricDataCatalogService;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.metrics.datacatalog.urihelpers.MetricUri;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.frameworks.monitoringshim.Monitoring;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@SharedService(featureFlag = "MetricsDataCatalog")
public class MetricProviderGrpcService extends GraphletProviderGrpc.GraphletProviderImplBase
{
	private final static Logger LOGGER = LoggerFactory.getLogger(MetricProviderGrpcService.class);
	/**
	 * Reported unchanged by every getVersion call, alongside a fixed service name.
	 */
	private final static String VERSION = "1.0";

	/**
	 * Instrumentation constants
	 */
	private static final String TRANSACTION_SUBCLASS_ATTRIBUTE_NAME = "transactionSubclass";
	
	private static final String SUBCLASS_NAME = "MetricProviderGrpcService";


	private final IMetricDataCatalogService m_metricDataCatalogService;

	private final IAuthorizationService m_authorizationService;

	private final ISiteService m_siteService;

	private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

	@Autowired
	public MetricProviderGrpcService(IMetricDataCatalogService metricDataCatalogService, IAuthorizationService authorizationService, ISiteService siteService, ISingleSiteQueryHandler singleSiteQueryHandler)
	{
		m_metricDataCatalogService = metricDataCatalogService;
		m_authorizationService = authorizationService;
		m_siteService = siteService;
		m_singleSiteQueryHandler = singleSiteQueryHandler;
	}

	public void getGraphlet(GetGraphletRequest request, StreamObserver<GetGraphletResponse> responseObserver)
	{
		try
		{
			Monitoring.setAttribute(TRANSACTION_SUBCLASS_ATTRIBUTE_NAME, SUBCLASS_NAME);

			// The id with LUIDs is parsed here, not the plain id; an InvalidParameterException
			// from this step or a later one maps to INVALID_ARGUMENT.
			MetricUri metricUri = new MetricUri(request.getIdWithLuids());

			String siteLuid = metricUri.getSiteLuid().toString();

			// Converts the URI's site LUID to the numeric id that the authorization service and
			// query handler take; unless this lookup raises InvalidParameterException, any failure
			// in it becomes INTERNAL.
			int siteId = m_siteService.getSiteByLuid(siteLuid).getId();

			IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);

			MetricGraphletBuilder builder = m_singleSiteQueryHandler
					.makeSingleSiteQuery(siteId, () ->
							m_metricDataCatalogService.getMetricGraphlet(user, metricUri.getMetricLuid(), metricUri.getSiteLuid()));

			// On success the builder alone drives the observer, so this method itself calls
			// neither onNext nor onCompleted.
			builder.handleResponse(responseObserver);
		}
		catch (InvalidParameterException e)
		{
			LOGGER.warn("Invalid metric uri passed to getGraphlet: {}", request.getId());
			responseObserver.onError(new StatusRuntimeException(Status.INVALID_ARGUMENT));
		}
		catch (Exception e)
		{
			LOGGER.warn("Error building Metric Graphlet", e);
			responseObserver.onError(new StatusRuntimeException(Status.INTERNAL));
		}
	}

	/**
	 * Sends one message and then completes, with no user lookup, site lookup or exception
	 * handling.
	 */
	@Override
	public void getVersion(Empty request, StreamObserver<GetVersionResponse> responseObserver)
	{
		Monitoring.setAttribute(TRANSACTION_SUBCLASS_ATTRIBUTE_NAME, SUBCLASS_NAME);

		GetVersionResponse response = GetVersionResponse.newBuilder()
				.setServiceName("monolith_grpc")
				.setVersion(VERSION)
				.build();

		responseObserver.onNext(response);
		responseObserver.onCompleted();
	}
}
