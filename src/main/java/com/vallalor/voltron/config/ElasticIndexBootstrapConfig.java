/*
 * Active only when contentexploration.datastore.elastic.create is true. It builds an index
 * bootstrapper with its own REST client, using the same hosts and connection callback as the main
 * client plus the bootstrap socket timeout. It also passes along whether old indices should be
 * cleaned up.
 */
package com.vallalor.voltron.config;

import com.vallalor.voltron.datastore.elastic.index.ElasticIndexBootstrap;

import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.client.config.RequestConfig;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration
@ConditionalOnProperty(value="contentexploration.datastore.elastic.create", havingValue = "true")
@EnableScheduling
public class ElasticIndexBootstrapConfig
{

    /**
     * Defaults to false, so old indices are kept unless cleanup is explicitly enabled.
     */
    @Value("${contentexploration.datastore.elastic.cleanup:false}")
    private boolean shouldCleanupOldIndices;

    // Builds a separate client that uses the bootstrap request timeout.
    @Bean
    public ElasticIndexBootstrap createElasticIndexBootstrap(
        AppConfig appConfig,
        List<HttpHost> hosts,
        RestClientBuilder.HttpClientConfigCallback clientConfigCallback)
    {
        RestClientBuilder builder = RestClient.builder(hosts.toArray(new HttpHost[hosts.size()]));

        RequestConfig requestConfig = RequestConfig.custom()
            .setSocketTimeout(appConfig.elasticBootstrapRequestTimeoutMs)
            .build();


        // The shared callback runs first, so auth, TLS or signing are kept; the timeout request
        // config is then set on the same HTTP client builder.
        builder.setHttpClientConfigCallback(
            httpClientBuilder ->
                clientConfigCallback.customizeHttpClient(httpClientBuilder)
                    .setDefaultRequestConfig(requestConfig));

        return new ElasticIndexBootstrap(
            new RestHighLevelClient(builder),
            shouldCleanupOldIndices);
    }

}
