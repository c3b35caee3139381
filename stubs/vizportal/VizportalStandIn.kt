// Stand-in for the server's vizportal web API as the metrics gateway's garbage collection calls it:
// POST <baseUrl>/vizportal/api/web/v1/listSiteLuidsWithMetrics and .../listMetricLuidsOnSite with
// {"method": ..., "params": {"jwt": ...}}. It answers {"result": {"luids": [...]}} from the sites and
// metrics it was given, reading the site of listMetricLuidsOnSite from the token's site_luid claim
// (the token's signature is not checked here). Run it alone with: main(port, site=metric,metric ...).
package stubs.vizportal

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID

class VizportalStandIn(private val metricsBySite: Map<UUID, List<UUID>>, port: Int = 0) : AutoCloseable {
    private val mapper = ObjectMapper()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/vizportal/api/web/v1/") { exchange -> handle(exchange) }
        start()
    }

    /** The base URL the gateway's server base URL lookups name. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    private fun handle(exchange: HttpExchange) {
        val request = mapper.readTree(exchange.requestBody.readBytes())
        val method = exchange.requestURI.path.substringAfterLast('/')
        val (status, reply) = when (method) {
            "listSiteLuidsWithMetrics" -> 200 to luids(metricsBySite.filterValues { it.isNotEmpty() }.keys)
            "listMetricLuidsOnSite" -> {
                val claims = request.path("params").path("jwt").asText().split('.').getOrNull(1)
                    ?.let { mapper.readTree(Base64.getUrlDecoder().decode(it)) }
                val site = claims?.path("site_luid")?.textValue()?.let(UUID::fromString)
                if (site == null) 400 to mapOf("result" to mapOf("errors" to listOf(mapOf("code" to 400, "message" to "no site_luid claim"))))
                else 200 to luids(metricsBySite[site].orEmpty())
            }
            else -> 404 to mapOf("result" to mapOf("errors" to listOf(mapOf("code" to 404, "message" to "unknown method '$method'"))))
        }
        val bytes = mapper.writeValueAsBytes(reply)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun luids(luids: Collection<UUID>) = mapOf("result" to mapOf("luids" to luids.map { it.toString() }))

    override fun close() = server.stop(0)
}

fun main(args: Array<String>) {
    val sites = args.drop(1).associate { arg ->
        UUID.fromString(arg.substringBefore('=')) to arg.substringAfter('=', "").split(',').filter { it.isNotBlank() }.map(UUID::fromString)
    }
    val standIn = VizportalStandIn(sites, args.firstOrNull()?.toInt() ?: 8850)
    println("vizportal stand-in at ${standIn.baseUrl}")
}
