/*
 * Wires the search-backed content store. It resolves search server hosts from service discovery or
 * from fixed host and port settings. It builds one shared REST client whose underlying HTTP client
 * is set up for request signing, for basic auth with an optional custom CA, or left plain. The
 * client wrapper, mapper, query factory and data store are layered on top of it. Data flows from
 * the host list to the RestHighLevelClient, then to ElasticSearchClient, which may be wrapped in
 * retry and circuit breaker policies, and then to ElasticContentDataStore. Setup failures are
 * rethrown as RuntimeException, so the dependent beans cannot be built.
 */
package com.vallalor.voltron.config;

import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.http.AWSRequestSigningApacheInterceptor;
import com.amazonaws.regions.DefaultAwsRegionProviderChain;
import com.amazonaws.services.securitytoken.AWSSecurityTokenService;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClientBuilder;
import com.amazonaws.services.securitytoken.model.GetCallerIdentityRequest;
import com.amazonaws.services.securitytoken.model.GetCallerIdentityResult;
import com.vallalor.content.servicediscovery.config.ServiceDiscoveryConfig;
import com.vallalor.voltron.datastore.DynamicFieldNameMapper;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.datastore.elastic.ElasticContentDataMapper;
import com.vallalor.voltron.datastore.elastic.ElasticContentDataStore;
import com.vallalor.voltron.datastore.elastic.ElasticSearchClient;
import com.vallalor.voltron.datastore.elastic.IElasticSearchClient;
import com.vallalor.voltron.datastore.elastic.index.ContentIndexSettings;
import com.vallalor.voltron.datastore.elastic.query.SearchSourceFactory;
import com.vallalor.voltron.datastore.elastic.query.TemplateQueryFactory;
import com.vallalor.voltron.health.ElasticServiceCheck;
import com.vallalor.voltron.health.IServiceCheck;
import com.vallalor.voltron.request.QueryPipelineProvider;
import com.vallalor.voltron.stats.MessageBusMetrics.ICounterPublisher;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import net.jodah.failsafe.CircuitBreaker;
import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;
import net.jodah.failsafe.SyncFailsafe;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;
import org.elasticsearch.client.RestHighLevelClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

@Configuration
public class ContentDataStoreConfig
{
    private static Logger LOG = LoggerFactory.getLogger(ContentDataStoreConfig.class);
    /**
     * Uses the client class's logger name, so circuit breaker state changes are logged under the
     * same category as the client itself.
     */
    private static Logger ES_LOG = LoggerFactory.getLogger(ElasticSearchClient.class);

    private static int FUZZY_MATCH_PRECISION = 1;

    private static float EXACT_MATCH_BOOST = 3f;

    /**
     * Each request is handed to a lambda that runs it. With circuit breakers disabled, the lambda
     * calls doRequest directly; otherwise it runs the request through the Failsafe policy built by
     * createFailsafe.
     */
    @Bean
    IElasticSearchClient elasticSearchClient(RestHighLevelClient restClient, AppConfig appConfig)
    {
        if (!appConfig.isCircuitBreakersEnabled())
        {
            return new ElasticSearchClient(restClient, s -> s.doRequest());
        }
        SyncFailsafe failsafe = createFailsafe(appConfig);
        // The Failsafe instance is created once and captured by the lambda, so breaker state and
        // failure counts are shared by every request made through this client.
        return new ElasticSearchClient(restClient, s -> failsafe.get(() -> s.doRequest()));
    }

    @Bean
    ElasticContentDataMapper getElasticMapper(
            IContentRegistration contentRegistration,
            IFieldNameMapper fieldNameMapper) {
        return new ElasticContentDataMapper(contentRegistration, fieldNameMapper);
    }

    @Bean
    @Primary
    IContentDataStore buildContentDataStore(
            SearchSourceFactory searchSourceFactory,
            ICounterPublisher counterPublisher,
            ElasticContentDataMapper dataMapper,
            IElasticSearchClient elasticSearchClient,
            QueryPipelineProvider queryPipelineProvider)
    {
        return new ElasticContentDataStore(
            dataMapper,
            elasticSearchClient,
            searchSourceFactory,
            counterPublisher,
            ContentIndexSettings.INSTANCE.searchIndexName,
            queryPipelineProvider);
    }

    @Bean
    IFieldNameMapper buildDynamicFieldNameMapper(IContentRegistration registration)
    {
        return new DynamicFieldNameMapper(registration);
    }

    @Bean
    SearchSourceFactory buildSearchSourceFactory(
        TemplateQueryFactory queryFactory,
        IFieldNameMapper fieldMapper)
    {
        return new SearchSourceFactory(queryFactory, fieldMapper);
    }

    /**
     * Converts the host list to the array that RestClient.builder takes. The callback customizes
     * the underlying Apache HTTP client, so auth, TLS or signing apply to every node in the list.
     */
    @Bean
    RestHighLevelClient buildElasticRestHighLevelClient(
        List<HttpHost> hosts,
        RestClientBuilder.HttpClientConfigCallback clientConfigCallback)
    {
        return new RestHighLevelClient(
            RestClient
                .builder(hosts.toArray(new HttpHost[hosts.size()]))
                .setHttpClientConfigCallback(clientConfigCallback));
    }

    @Bean
    RestClientBuilder.HttpClientConfigCallback getHttpClientConfigCallback(AppConfig config)
    {
        // Signing takes precedence: when it is enabled, the basic-auth and certificate settings
        // are not consulted at all.
        if (config.isAWSSignerEnabled())
        {
            return buildAWSElasticHttpClientConfig();
        }
        else
        {
            return buildElasticHttpClientConfig(config);
        }
    }

    @Bean
    IServiceCheck buildElasticServiceCheck(RestHighLevelClient restHighLevelClient)
    {
        // The health check shares the query client, so it probes the same nodes with the same auth
        // setup.
        return new ElasticServiceCheck(restHighLevelClient);
    }

    @Bean
    public List<HttpHost> getOpenSearchEndpoint(AppConfig config, ServiceDiscoveryConfig serviceDiscoveryConfig)
    {
        // The service name is fixed. It is the key looked up in service discovery when that mode
        // is on, and it is ignored otherwise.
        return getSearchServerEndpoint(
            "indexandsearchserver",
            config,
            serviceDiscoveryConfig);
    }

    private List<HttpHost> getSearchServerEndpoint(
        String searchService,
        AppConfig config,
        ServiceDiscoveryConfig serviceDiscoveryConfig)
    {
        // The configured scheme is applied to every host, whether discovered or fixed.
        String scheme = config.getElasticScheme();
        List<HttpHost> endpoints = new ArrayList<>();
        if (config.isUsingTableauServiceDiscoveryElastic())
        {
            // Throws when discovery finds no instances, so the host list bean cannot be built.
            List<ServiceDiscoveryConfig.Instance> elasticServers = getSearchInstance(searchService, config, serviceDiscoveryConfig);

            for(ServiceDiscoveryConfig.Instance elasticServer : elasticServers)
            {
                // Each discovered instance contributes one host, using the port registered under
                // staticPrimary; two instances give the client two nodes.
                endpoints.add(new HttpHost(elasticServer.getHost(),
                    elasticServer.getPorts().get("staticPrimary"),
                    scheme));
            }
        } else {
            // Without discovery, the list holds exactly one host, taken from the host and port
            // settings.
            endpoints.add(new HttpHost(
                    config.getElasticHost(),
                    config.getElasticPort(),
                    scheme
            ));
        }
        StringBuilder sb = new StringBuilder("Connecting to elasticsearch at nodes ");
        for (HttpHost endpoint : endpoints) {
            sb.append(endpoint.toURI()).append(" ");
        }
        LOG.info(sb.toString());
        return endpoints;
    }

    private List<ServiceDiscoveryConfig.Instance> getSearchInstance(String searchServiceName, AppConfig config, ServiceDiscoveryConfig serviceDiscoveryConfig )
    {
        // Cluster topology is tried first; a null or empty result falls back to local topology.
        List<ServiceDiscoveryConfig.Instance> searchServers = serviceDiscoveryConfig.getServiceInstances(
            ServiceDiscoveryConfig.Topology.CLUSTER, searchServiceName);
        if(searchServers == null || searchServers.size() == 0)
        {
        searchServers = serviceDiscoveryConfig.getServiceInstances(
            ServiceDiscoveryConfig.Topology.LOCAL, searchServiceName);
        }

        if (searchServers == null || searchServers.size() == 0)
        {
        // Both lookups came back null or empty, so building the search client is aborted, with the
        // service name in the message.
        throw new RuntimeException(MessageFormat.format(
            "Service Discovery returned empty for {0}. ",
            searchServiceName));
        }

        return searchServers;
    }

    //TODO: decouple elasticsearch from voltron config objects
    private RestClientBuilder.HttpClientConfigCallback buildElasticHttpClientConfig(AppConfig config) {
        // When security is off, the final callback returns the builder unchanged, leaving a plain
        // connection with no credentials.
        if (config.isElasticSecure()) {
            // basic authentication credentials for elasticsearch cluster
            final String user = config.getOpensearchUser();
            final String password = config.getOpensearchPassword();
            // The credentials are registered for AuthScope.ANY, so the same user and password are
            // offered to every node and realm.
            final CredentialsProvider cp = buildBasicCredentialsProvider(user, password);

            // Base64-encoded cert of the trusted CA (certificate authority), to be added to a trust store
            final String rootCert = config.getOpensearchRootCert();

            // if cert is defined, use it to set up a secure connection
            if (rootCert.length() > 0) {
                // An empty cert string skips this branch. The value is Base64-decoded here, so
                // malformed Base64 fails at once, while the SSL context itself is only built when
                // the callback runs on the HTTP client builder.
                byte[] caRootCertBytes = Base64.getDecoder().decode(rootCert.getBytes(StandardCharsets.UTF_8));
                // Trust is limited to the given CA, and the default verifier still checks each
                // node's hostname against its certificate.
                return builder -> builder.setDefaultCredentialsProvider(cp)
                                         .setSSLContext(buildSslContext(caRootCertBytes))
                                         .setSSLHostnameVerifier(new DefaultHostnameVerifier());
            }

            // set up secure connection with basic credentials, when no cert is defined
            else {
                // Credentials only; if the scheme uses TLS, the HTTP client's default trust
                // settings apply.
                return builder -> builder.setDefaultCredentialsProvider(cp);
            }

        }

        // no credentials provider for unprotected--http--connections
        return builder -> builder;
    }

    /**
     * Builds the signing callback from the default credential and region provider chains, and
     * checks the credentials once when the bean is created.
     */
    private RestClientBuilder.HttpClientConfigCallback buildAWSElasticHttpClientConfig() {
        // set credentials
        try
        {
            AWSCredentialsProvider credentialsProvider = new DefaultAWSCredentialsProviderChain();
            AWSSecurityTokenService client =
                AWSSecurityTokenServiceClientBuilder
                    .standard()
                    .withCredentials(credentialsProvider)
                    .build();
            GetCallerIdentityRequest request = new GetCallerIdentityRequest();
            // The caller identity call proves the resolved credentials work before any search
            // request is sent. Its failure, like any other in this block, aborts bean creation
            // through the RuntimeException in the catch.
            GetCallerIdentityResult response = client.getCallerIdentity(request);
            LOG.info("Service running with ARN {}", response.getArn());

            // AWS request signing interceptor
            AWS4Signer signer = new AWS4Signer();
            // Requests are signed for the "es" service in the region reported by the default
            // region provider chain.
            signer.setServiceName("es");
            signer.setRegionName(new DefaultAwsRegionProviderChain().getRegion());
            HttpRequestInterceptor interceptor = new AWSRequestSigningApacheInterceptor("es", signer, credentialsProvider);

            // The interceptor is appended to the end of the request interceptor chain and signs
            // every outgoing request using the credentials provider.
            return callback -> callback.addInterceptorLast(interceptor);
        }
        catch (Exception e)
        {
            throw new RuntimeException("AWS initialization failed - see https://docs.example/aws-setup", e);
        }
    }

    private CredentialsProvider buildBasicCredentialsProvider(String userName, String password) {
        final CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
        credentialsProvider.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(userName, password));
        return credentialsProvider;
    }

    // Build an SSLContext that trusts the given CA cert bytes.
    private SSLContext buildSslContext(byte[] caRootCertBytes) {
        // Builds a TLS context whose only trust anchor is the decoded CA certificate. Any parse or
        // crypto failure is wrapped, so the client cannot be built with a half-configured context.
        try {
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            final KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            final X509Certificate caCert = (X509Certificate)cf.generateCertificate(new ByteArrayInputStream(caRootCertBytes));
            // Loading with null creates an empty keystore, so the JVM's default CAs are not
            // included alongside the custom one.
            ks.load(null);
            ks.setCertificateEntry("caCert", caCert);
            tmf.init(ks);
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is presented; null randomness means the
            // default secure random source is used.
            sslContext.init(null, tmf.getTrustManagers(), null);
            return sslContext;
        } catch (Exception ex) {
            throw new RuntimeException("Failed to build SSL context for elastic search", ex);
        }
    }

    /**
     * The retry count is max attempts minus one. For example, 3 attempts gives 2 retries, so a
     * request runs at most three times before its failure reaches the caller.
     */
    private SyncFailsafe createFailsafe(AppConfig appConfig) {
        // Handle different connection and query failures that could happen in Elastic by defining RetryPolicy
        RetryPolicy retryPolicy = new RetryPolicy()
            .withMaxRetries(appConfig.getElasticCBMaxAttempts() - 1);

        // incoming(failure/success) data-stream goes through CircuitBreaker to decide allow/deny at current state
        CircuitBreaker circuitBreaker = new CircuitBreaker()
            // failure sampling to build picture of system health
            .withFailureThreshold(appConfig.getElasticCBFailureThresh(), appConfig.getElasticCBFailureCap())
            // failure tolerance period before it tries again
            .withDelay(appConfig.getElasticCBDelay(), TimeUnit.MILLISECONDS)
            // In half-open state, successful requests to trigger state change to close
            .withSuccessThreshold(appConfig.getElasticCBSuccessThresh())
            .withTimeout(appConfig.getElasticCBTimeout(), TimeUnit.MILLISECONDS)
            // log state changes
            .onOpen(() -> ES_LOG.info("ElasticSearchClient CircuitBreaker opened"))
            .onHalfOpen(() -> ES_LOG.info("ElasticSearchClient CircuitBreaker half opened"))
            .onClose(() -> ES_LOG.info("ElasticSearchClient CircuitBreaker closed"));

        // The breaker opens when the failure threshold is reached within the last "cap"
        // executions, for example 5 failures out of 10. It stays open for the delay, then
        // half-opens, and closes again after the success threshold is met. Executions longer than
        // the timeout are recorded as failures.
        return Failsafe.with(circuitBreaker).with(retryPolicy);
    }
}
