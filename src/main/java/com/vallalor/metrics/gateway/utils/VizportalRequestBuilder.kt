package com.vallalor.metrics.gateway.utils

import com.fasterxml.jackson.databind.ObjectMapper
import com.vallalor.metrics.gateway.configuration.defaultMapper
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity

/**
 * Builds a [HttpPost] for Vizportal Server.
 * @param serverUrl Url to vizportal server
 */
class VizportalRequestBuilder(private val serverUrl: String) {
    private var mapper: ObjectMapper = defaultMapper
    private var endpoint: String? = null
    private val params = mutableMapOf<String, Any>()

    /**
     * @param endpoint Vizportal Server's WebApi endpoint
     */
    fun withEndpoint(endpoint: String): VizportalRequestBuilder {
        this.endpoint = endpoint
        return this
    }

    /**
     * Adds a request parameter
     */
    fun withParam(name: String, value: Any): VizportalRequestBuilder {
        // Reusing a name replaces the earlier value.
        params[name] = value
        return this
    }

    /**
     * For mapping params to json string for HttpPost
     */
    fun withObjectMapper(mapper: ObjectMapper): VizportalRequestBuilder {
        this.mapper = mapper
        return this
    }

    /**
     * Reads the current builder state on each call, so one builder can build several requests.
     */
    fun build(): HttpPost {
        // The endpoint is both the URL path segment and the JSON method name.
        val req = HttpPost("$serverUrl/vizportal/api/web/v1/$endpoint")
        req.setHeader("Accept", "application/json")
        req.setHeader("Content-type", "application/json")
        // Body shape is {"method": endpoint, "params": {...}}, with params in insertion order.
        val postBody = mapper.writeValueAsString(mapOf("method" to endpoint, "params" to params))
        req.entity = StringEntity(postBody)
        return req
    }
}
