/*
 * Exposes the high-level client's underlying low-level client as a small function that sends one
 * raw request for a given HTTP verb and path and returns the response.
 */
package com.vallalor.voltron.config;

import com.vallalor.voltron.health.IElasticLowLevelClient;

import org.elasticsearch.client.Request;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class ElasticLowLevelClientConfig
{

    @Bean
    public IElasticLowLevelClient buildLowLevelClient(
        RestHighLevelClient restHighLevelClient
    )
    {
        return (verb, uri) ->
        {
            // Uses the data store's REST client, so raw requests go to the same nodes with the
            // same auth.
            return restHighLevelClient
                .getLowLevelClient()
                .performRequest(new Request(verb, uri));
        };
    }

}
