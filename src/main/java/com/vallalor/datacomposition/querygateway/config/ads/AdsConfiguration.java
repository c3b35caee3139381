/*
 * Under the ads profile, replaces the default gRPC interceptor setup with filtered versions that
 * drop header validation, identifying headers and client authentication, then builds a channel
 * cache and proxy client factory on the filtered client list. It also registers a JWT context,
 * swaps in the full-schema connection details command, and picks a local or ADS Minerva
 * initializer by launch mode, plus a temp-directory file path provider. The @Primary beans are
 * preferred over same-typed beans declared elsewhere when injection is unqualified.
 */
package com.vallalor.datacomposition.querygateway.config.ads;

import com.google.common.base.Strings;
import com.vallalor.datacomp.grpc.context.JwtContext;
import com.vallalor.datacomposition.querygateway.config.FilteredInterceptorCollection;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.ConnectionDetailsFullSchemaCommand;
import com.vallalor.datacomposition.querygateway.controllers.querygateway.commands.GenerateConnectionDetailsCommand;
import com.vallalor.datacomposition.querygateway.conversion.GenerateConnectionDetailsResponseTableInfosToProtobufConverter;
import com.vallalor.datacomposition.querygateway.conversion.ServerObjectsToConnectionDetailsResponseConverter;
import com.vallalor.datacomposition.querygateway.minerva.AdsMinervaInitializer;
import com.vallalor.datacomposition.querygateway.minerva.LocalMinervaInitializer;
import com.vallalor.datacomposition.querygateway.minerva.MinervaApiInitializer;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.minerva.TdsFilePathProvider;
import com.vallalor.datacomposition.querygateway.minerva.TempDirTdsFilePathProvider;
import com.vallalor.datacomposition.querygateway.resourceresolution.QueryableResourceResolver;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.grpc.channels.ChannelCache;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.AuthenticationClientInterceptor;
import com.vallalor.grpc.interceptors.authentication.ValidateClientRequestHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.ValidateServerResponseHeadersClientInterceptor;

import io.grpc.ClientInterceptor;
import io.grpc.ServerInterceptor;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;
import org.springframework.core.env.PropertyResolver;

@Configuration
@Profile("ads")
public class AdsConfiguration {

  private static final Logger LOGGER = LoggerFactory.getLogger(AdsConfiguration.class);

  /**
   * Package-private constructor; Spring instantiates it, and the log line records that the ads
   * profile took effect.
   */
  AdsConfiguration() {
    LOGGER.info("Created ADS Bean Configuration");
  }

  @Bean
  @Primary
  FilteredInterceptorCollection getAdsServerInterceptors(@Qualifier("serverInterceptors") List<ServerInterceptor> interceptors) {
    LOGGER.warn("Using ADS specific server interceptors!!");
    // Keeps every server interceptor from the serverInterceptors list except request-header
    // validators and identifying-header appenders, preserving the order of the rest; the result is
    // wrapped under the name AdsServerInterceptors.
    List<ServerInterceptor> filteredInterceptors = interceptors.stream()
        .filter(it -> (
            !(it instanceof ValidateClientRequestHeadersServerInterceptor)
                && !(it instanceof AppendIdentifyingHeadersServerInterceptor)

        ))
        .collect(Collectors.toList());
    return new FilteredInterceptorCollection("AdsServerInterceptors", filteredInterceptors);
  }

  @Bean("filteredInterceptorChannelCache")
  @Primary
  ChannelCache getAdsChannelCache(@Qualifier("filteredClientInterceptors") List<ClientInterceptor> clientInterceptors, IServiceDiscovery serviceDiscovery) {
    // Built from the filtered client list, so channels from this cache skip the three client
    // interceptors removed below.
    return new ChannelCache(clientInterceptors, serviceDiscovery);
  }

  @Bean("filteredProxyClientFactory")
  @Primary
  ProxyClientFactory getAdsProxyClientFactory(@Qualifier("filteredInterceptorChannelCache") ChannelCache channelCache, PropertyResolver propertyResolver, @Qualifier("filteredClientInterceptors") List<ClientInterceptor> filteredInterceptors) {
    // Takes the filtered cache and the same filtered list by qualifier, so proxy clients and their
    // channels agree on interceptors.
    return new ProxyClientFactory(channelCache, propertyResolver, filteredInterceptors);
  }

  @Bean("filteredClientInterceptors")
  @Primary
  List<ClientInterceptor> getFilteredClientInterceptors(List<ClientInterceptor> defaultInterceptors) {
    LOGGER.warn("Using ADS specific client interceptors!!");

    // Three filters remove response-header validation, identifying headers and authentication in
    // turn, and the remaining interceptors keep their order; for example, a list of an
    // authentication interceptor, some other interceptor X and a response-validation interceptor
    // becomes just X.
    List<ClientInterceptor> filteredInterceptors = defaultInterceptors.stream()
        .filter(it -> (
            !(it instanceof ValidateServerResponseHeadersClientInterceptor)
        ))
        .filter(it -> (
            !(it instanceof AppendIdentifyingHeadersClientInterceptor)
        ))
        .filter(it -> (
            !(it instanceof AuthenticationClientInterceptor)
        ))
        .collect(Collectors.toList());
    return filteredInterceptors;
  }

  @Bean
  JwtContext getJwtContext() {
    return new JwtContext();
  }

  @Bean
  @Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
  @Primary
  GenerateConnectionDetailsCommand getGenerateConnectionDetailsCommand(MinervaCallDispatcher minervaCallDispatcher,
      SessionStore sessionStore,
      QueryableResourceResolver queryableResourceResolver,
      ServerObjectsToConnectionDetailsResponseConverter serverObjectsToConnectionDetailsConverter,
      GenerateConnectionDetailsResponseTableInfosToProtobufConverter infosToProtobufConverter) {
    // Prototype scope gives each injection point or lookup a new command, and @Primary makes this
    // full-schema subtype the GenerateConnectionDetailsCommand that unqualified injection
    // receives.
    return new ConnectionDetailsFullSchemaCommand(
        minervaCallDispatcher,
        sessionStore,
        queryableResourceResolver,
        serverObjectsToConnectionDetailsConverter, infosToProtobufConverter);
  }

  @Bean
  public MinervaApiInitializer minervaInitializer(
      @Value("${query_gateway_service.minerva_max_message_size:0}") int maxMessageSize) {
    // An unset or empty service_dir property means a local boot run, which gets
    // LocalMinervaInitializer and ignores the message size.
    boolean isFromBootRun = Strings.isNullOrEmpty(System.getProperty("service_dir"));
    if (isFromBootRun) {
      return new LocalMinervaInitializer();
    }
    // Unlike the other profiles, the ADS initializer is given only the message size, with no
    // security helper or auth flag.
    return new AdsMinervaInitializer(maxMessageSize);
  }

  @Bean
  @Scope(value = ConfigurableBeanFactory.SCOPE_SINGLETON)
  public TdsFilePathProvider filePathProvider() {
    // Same singleton temp-directory provider as the default profile.
    return new TempDirTdsFilePathProvider();
  }
}
