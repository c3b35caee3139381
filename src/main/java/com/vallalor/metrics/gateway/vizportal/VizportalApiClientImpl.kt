/*
 * Fetches lists of site and metric LUIDs from Vizportal endpoints over HTTP, authorising each call
 * with a JWT built for that endpoint's audience. Both public methods obtain a token and then
 * delegate to listLuids, which posts through callVizportal, parses the JSON body and records
 * timing on a per-endpoint StatTimer. HTTP and parse failures become an empty list rather than an
 * exception: callVizportal yields an empty string when the request throws, and listLuids maps
 * blank or unparseable bodies to an empty list.
 */
package com.vallalor.metrics.gateway.vizportal

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.vallalor.metrics.gateway.StatTimer
import com.vallalor.metrics.gateway.garbagecollection.GC_TAGS
import com.vallalor.metrics.gateway.service.authentication.JwtAuthService
import com.vallalor.metrics.gateway.utils.VizportalRequestBuilder
import com.vallalor.metrics.gateway.utils.code
import com.vallalor.metrics.gateway.utils.withRetriesIO
import java.time.Instant
import java.util.UUID
import mu.KotlinLogging
import org.apache.http.HttpResponse
import org.apache.http.client.HttpClient
import org.apache.http.util.EntityUtils
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Component

/**
 * Registered only when the "tsm" Spring profile is inactive.
 */
@Component
@Profile("!tsm")
class VizportalApiClientImpl(
        private val mapper: ObjectMapper,
        private val jwtService: JwtAuthService,
        private val client: HttpClient
) : VizportalApiClient {

    /**
     * Separate timers keep success and error timings for the two endpoints apart.
     */
    private val listSiteLuidsStats = StatTimer("ListSiteLuidsWithMetrics", GC_TAGS)
    private val listMetricLuidsStats = StatTimer("ListMetricLuidsOnSite", GC_TAGS)

    override suspend fun listSiteLuidsWithMetrics(baseUrl: String): List<UUID> {
        val jwtToken = jwtService.getListSitesJwt(
                audience = "listSiteLuidsWithMetrics",
                baseUrl = baseUrl
        )
        return listLuids(
                endpoint = "listSiteLuidsWithMetrics",
                baseUrl = baseUrl,
                jwtToken = jwtToken,
                stat = listSiteLuidsStats
        )
    }

    override suspend fun listMetricLuidsOnSite(baseUrl: String, siteLuid: UUID): List<UUID> {
        val jwtToken = jwtService.getListMetricsJwt(
                audience = "listMetricLuidsOnSite",
                baseUrl = baseUrl,
                siteLuid = siteLuid
        )
        return listLuids(
                endpoint = "listMetricLuidsOnSite",
                baseUrl = baseUrl,
                jwtToken = jwtToken,
                stat = listMetricLuidsStats
        )
    }

    internal suspend fun listLuids(baseUrl: String, endpoint: String, jwtToken: String, stat: StatTimer): List<UUID> {
        val startTime = Instant.now()
        val response = callVizportal(endpoint = endpoint, baseUrl = baseUrl, jwtToken = jwtToken)
        // A blank body is what callVizportal returns after an exception, so it counts as an error.
        if (response.isBlank()) {
            stat.recordErr(startTime)
            return listOf()
        }
        val result = try {
            mapper.readValue(response, luidListType).result
        } catch (e: Exception) {
            stat.recordErr(startTime)
            logger.error(e) { "Internal Server Error parsing vizportal $endpoint response: '$response'" }
            return listOf()
        }
        // The check is true when result is null, errors is null or errors is empty, so a body
        // without a result object still records success.
        if (result?.errors?.isEmpty() != false) {
            stat.record(startTime)
        } else {
            stat.recordErr(startTime)
            logger.warn { "Error calling WebClient API $endpoint: ${result?.errors}" }
        }
        // LUIDs are returned even when errors were reported; a malformed LUID makes
        // UUID.fromString throw, and that exception is not caught here.
        return result?.luids?.map { UUID.fromString(it) } ?: listOf()
    }

    /**
     * The token travels as the "jwt" request parameter.
     */
    private suspend fun callVizportal(baseUrl: String, endpoint: String, jwtToken: String): String {
        try {
            val httpPost = VizportalRequestBuilder(serverUrl = baseUrl)
                    .withEndpoint(endpoint)
                    .withParam("jwt", jwtToken)
                    .build()

            return withRetriesIO {
                val resp = client.execute(httpPost)
                // The body is read before the status check so that non-2xx bodies are both logged
                // and returned for listLuids to parse.
                val body = EntityUtils.toString(resp?.entity)
                logger.debug { "Got response '$body' from $endpoint for base url $baseUrl" }
                if (!resp.is2XX()) {
                    logger.warn { "POST to ${httpPost.uri} returned '${resp.code}': '$body'" }
                }
                body
            }
        } catch (e: Exception) {
            logger.warn(e) { "Unable to get response from $endpoint for base url $baseUrl" }
        }
        return ""
    }

    fun HttpResponse.is2XX() = this.code in 200..299
}

private val logger = KotlinLogging.logger {}
/**
 * The anonymous subclass keeps the full generic type so that Jackson can deserialize the nested
 * response.
 */
private val luidListType: TypeReference<VizportalApiResponse<VizportalApiLuidList>> =
    object : TypeReference<VizportalApiResponse<VizportalApiLuidList>>() {}
