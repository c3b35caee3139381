/*
 * Loads a site's settings over gRPC and reduces the response to the local SiteSettings model,
 * which keeps only the site luid and one boolean flag read from the response's settings.
 */
package com.vallalor.loom.grpc;

import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.common.siteSettings.SiteSettings;
import com.vallalor.loom.rest.spring.AppConfig;
import com.vallalor.sitesettings.v1.GetSiteSettingsResponse;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;

public class SiteSettingsServiceGrpcClient {

	@Nonnull
	private final ProxyClientFactory clientFactory;
	private final AppConfig appConfig;

	@Autowired
	public SiteSettingsServiceGrpcClient(@Nonnull ProxyClientFactory clientFactory, AppConfig appConfig) {
		this.clientFactory = clientFactory;
		this.appConfig = appConfig;
	}

	/**
	 * The client comes from the factory on every call. The returned model holds the luid the
	 * caller passed, not one read from the response.
	 */
	public SiteSettings getSiteSettings(final String siteLuid) {

		ProxyClient.Parameters<SiteSettingsServiceGrpc> clientParameters = new ProxyClient.Parameters<>(
				SiteSettingsServiceGrpc.class);
		clientParameters.setServiceName(appConfig.getGRPCServiceName(SiteSettingsServiceGrpc.class));
		SiteSettingsServiceGrpc client = clientFactory.createClient(clientParameters);

		GetSiteSettingsResponse getSiteSettingsResponse = client.getSiteSettings(siteLuid);

		SiteSettings siteSettings = new SiteSettings(siteLuid,
				getSiteSettingsResponse.getSettings().getIsEinsteinInFlowEnabled());

		return siteSettings;
	}
}
