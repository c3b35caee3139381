/*
 * Health check named "Elastic" that sends a ping through the high-level client; an exception from
 * the client fails the check.
 */
package com.vallalor.voltron.health;

import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;

public class ElasticServiceCheck implements IServiceCheck {

    static final String NAME = "Elastic";

    RestHighLevelClient restHighLevelClient;

    public ElasticServiceCheck(RestHighLevelClient restHighLevelClient) {
        this.restHighLevelClient = restHighLevelClient;
    }

    @Override
    public void ping() throws Exception {
        restHighLevelClient.ping(RequestOptions.DEFAULT);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
