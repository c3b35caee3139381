/*
 * Sends a raw request to Elasticsearch, given by HTTP method and endpoint, and returns its
 * response.
 */
package com.vallalor.voltron.health;

import java.io.IOException;

import org.elasticsearch.client.Response;

public interface IElasticLowLevelClient {
    Response performRequest(String method, String endpoint) throws IOException;
}
