// Stand-in for the server's vizportal web API as the metrics gateway's garbage collection calls it:
// POST <baseUrl>/vizportal/api/web/v1/listSiteLuidsWithMetrics and .../listMetricLuidsOnSite with
// {"method": ..., "params": {"jwt": ...}}. It answers {"result": {"luids": [...]}} from the sites and
// metrics it was given, reading the site of listMetricLuidsOnSite from the token's site_luid claim
// (the token's signature is not checked here). Run it alone with: main(port, site=metric,metric ...).
// It also answers the server's REST API (/api/<version>/...) as the flow service's REST clients call
// it to publish: sign-in with a user name and password it was given (one site, contentUrl ""), the
// site's projects ("Default"), a datasource published as a multipart request (its payload and
// tableau_datasource file) or from a file upload session, the site's datasources, a flow published
// as a multipart request (its tableau_flow file) or from a file upload session (its payload kept as
// sent), checked before publishing (runPublishPreCheck: a flow file holding a flow, no warnings,
// as no server path lists are set here), its tags added and deleted, its file downloaded
// (.../flows/<id>/content), the site's flows (with when each was first and last published), and sign-out. A trusted ticket (POST /trusted/getRedirectWithTrustedTicket with a sign-in
// token as Bearer) gives the URL that opens a page of the server (redirUrl) signed in.
// Every call but sign-in needs the X-Tableau-Auth token that sign-in gave. The web API's
// getSessionInfo answers the user and site of a sign-in token sent as the workgroup_session_id
// cookie, as the desktop flow editor's sign-in (setCredentials) reads them, after the server's
// document version (GET /auth?format=xml) and its REST API's server info (no sign-in needed);
// getProjects the site's projects to such a token (its top-level project "Default").
// Its OAuth API (/oauth2/v1/token with grant_type=session, /oauth2/v1/revoke) trades such a sign-in
// token for an access and a refresh token of the same user, and revokes them.
// Runs of the flows it was given, started through the REST API (POST .../flows/<id>/run, which
// answers the run's job, read again by GET .../jobs/<job>), are kept
// pending (no flow is carried out here) until cancelled (PUT .../flows/runs/<run>); they are read
// one by one or as a user's active runs (GET .../flows/runs?filter=...,userId:eq:<user>).
// It also answers the server's flow authoring API under /flowauthoring (flow.authoring.url) as the
// predictive model controller's transfer calls it: the flows it was given (id=name, each a schema
// of one input step), kept in memory with their copies: copy, schema get and put, run (a job that
// completes at once: the server running the flow is not rebuilt here), job status and delete.
// As the server's gateway it sends a signed-in session's POST /api/metadata/graphql on to the data
// catalog's GraphQL endpoint it is given (dataCatalogUrl, or a catalog=URL argument), the stand-in
// of stubs/datacatalog, and answers with the catalog's answer.
package stubs.vizportal

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID

class VizportalStandIn @JvmOverloads constructor(
    private val metricsBySite: Map<UUID, List<UUID>>,
    port: Int = 0,
    private val users: Map<String, String> = emptyMap(),
    flows: Map<Int, String> = emptyMap(),
) : AutoCloseable {
    private val mapper = ObjectMapper()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/vizportal/api/web/v1/") { exchange -> handle(exchange) }
        createContext("/api/") { exchange -> handleRest(exchange) }
        createContext("/flowauthoring/") { exchange -> handleFlowAuthoring(exchange) }
        createContext("/oauth2/v1/") { exchange -> handleOAuth(exchange) }
        createContext("/trusted/getRedirectWithTrustedTicket") { exchange -> trustedTicket(exchange) }
        createContext("/auth") { exchange -> reply(exchange, 200, "application/xml",
            "<authinfo><document_version>$DOCUMENT_VERSION</document_version></authinfo>") }
        start()
    }
    val siteLuid: String = UUID.randomUUID().toString()
    val defaultProjectLuid: String = UUID.randomUUID().toString()
    private val tokens = java.util.concurrent.ConcurrentHashMap<String, String>()
    private val uploads = java.util.concurrent.ConcurrentHashMap<String, java.io.ByteArrayOutputStream>()
    /** The user names of the OAuth access and refresh tokens issued. */
    private val oAuthTokens = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** Flow schemas by id (snake_case JSON as the flow authoring API reads and writes them), and run jobs. */
    val flowSchemas = java.util.concurrent.ConcurrentHashMap<Int, com.fasterxml.jackson.databind.node.ObjectNode>(flows.mapValues { (id, name) ->
        mapper.createObjectNode().put("id", id).put("name", name).apply {
            putArray("inputs").addObject().put("type", "input").put("name", name).putArray("next_steps")
        }
    })
    private val flowJobs = java.util.concurrent.ConcurrentHashMap<Int, Int>()
    private val nextId = java.util.concurrent.atomic.AtomicInteger(1000)

    /** A published datasource: its id, name, project and the file's bytes. */
    class Datasource(val id: String, val name: String, val projectId: String, val file: ByteArray)

    val datasources = java.util.concurrent.CopyOnWriteArrayList<Datasource>()

    /** A published flow: its id, name, project, the request payload as sent, the file's bytes and when it was first published. */
    class PublishedFlow(val id: String, val name: String, val projectId: String, val payload: String, val file: ByteArray,
                        val createdAt: java.time.Instant = java.time.Instant.now()) {
        val tags = java.util.concurrent.CopyOnWriteArrayList<String>()
        val updatedAt: java.time.Instant = java.time.Instant.now()
    }

    val publishedFlows = java.util.concurrent.CopyOnWriteArrayList<PublishedFlow>()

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
            "getSessionInfo" -> sessionInfo(exchange)
            "getProjects" -> projects(exchange, request)
            else -> 404 to mapOf("result" to mapOf("errors" to listOf(mapOf("code" to 404, "message" to "unknown method '$method'"))))
        }
        val bytes = mapper.writeValueAsBytes(reply)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The data catalog's GraphQL endpoint (the stand-in of stubs/datacatalog) that /api/metadata/graphql leads to; none if null. */
    @Volatile var dataCatalogUrl: String? = null

    /** The server's gateway to its data catalog: a signed-in session's GraphQL request is sent on and its answer returned. */
    private fun relayToDataCatalog(exchange: HttpExchange) {
        val catalog = dataCatalogUrl
        if (catalog == null || sessionUser(exchange) == null) return reply(exchange, if (catalog == null) 404 else 401, "application/json",
            mapper.writeValueAsString(if (catalog == null) mapOf("errors" to listOf(mapOf("message" to "no data catalog"))) else notSignedIn.second))
        val answer = java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(catalog))
            .header("Content-Type", "application/json").POST(java.net.http.HttpRequest.BodyPublishers.ofByteArray(exchange.requestBody.readBytes()))
            .build(), java.net.http.HttpResponse.BodyHandlers.ofString())
        reply(exchange, answer.statusCode(), "application/json", answer.body())
    }

    private fun handleRest(exchange: HttpExchange) {
        if (exchange.requestURI.path == "/api/metadata/graphql") return relayToDataCatalog(exchange)
        val path = exchange.requestURI.path.split('/').drop(3) // after /api/<version>/
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = exchange.requestBody.readBytes()
        val method = exchange.requestMethod
        val (status, xml) = when {
            path == listOf("auth", "signin") && method == "POST" -> signIn(String(body, Charsets.UTF_8))
            path == listOf("serverInfo") && method == "GET" -> 200 to response("<serverInfo><productVersion build=\"$DOCUMENT_VERSION\">" +
                "$DOCUMENT_VERSION</productVersion><restApiVersion>3.14</restApiVersion><platform>linux</platform></serverInfo>")
            tokens[exchange.requestHeaders.getFirst("X-Tableau-Auth").orEmpty()] == null ->
                401 to error("401002", "Unauthorized Access", "Invalid authentication credentials were provided.")
            path == listOf("auth", "signout") -> {
                tokens.remove(exchange.requestHeaders.getFirst("X-Tableau-Auth"))
                204 to ""
            }
            path.getOrNull(0) != "sites" || path.getOrNull(1) != siteLuid -> 404 to error("404000", "Site not found", path.joinToString("/"))
            path.drop(2) == listOf("projects") && method == "GET" -> 200 to response(
                pagination(1) + "<projects><project id=\"$defaultProjectLuid\" name=\"Default\"/></projects>")
            path.drop(2) == listOf("fileUploads") && method == "POST" -> {
                val upload = UUID.randomUUID().toString()
                uploads[upload] = java.io.ByteArrayOutputStream()
                201 to response("<fileUpload uploadSessionId=\"$upload\" fileSize=\"0\"/>")
            }
            path.size == 4 && path[2] == "fileUploads" && method == "PUT" -> {
                val upload = uploads[path[3]]
                if (upload == null) 404 to error("404003", "Upload session not found", path[3])
                else {
                    upload.write(multipartPart(exchange, body, "tableau_file") ?: ByteArray(0))
                    200 to response("<fileUpload uploadSessionId=\"${path[3]}\" fileSize=\"${upload.size()}\"/>")
                }
            }
            path.size == 5 && path[2] == "flows" && path[4] == "run" && method == "POST" ->
                runFlow(path[3], tokens.getValue(exchange.requestHeaders.getFirst("X-Tableau-Auth")))
            path.drop(2) == listOf("flows", "runs") && method == "GET" -> {
                val user = query["filter"].orEmpty().split(',').firstOrNull { it.startsWith("userId:eq:") }?.substringAfter("userId:eq:")
                200 to response("<flowRuns>" + flowRuns.values.filter { (user == null || it.userId == user) && it.status in ACTIVE }
                    .joinToString("") { flowRunXml(it, "flowRuns") } + "</flowRuns>")
            }
            path.size == 4 && path[2] == "jobs" && method == "GET" ->
                jobs[path[3]]?.let { 200 to response(it) } ?: (404 to error("404000", "Job not found", path[3]))
            path.size == 5 && path[2] == "flows" && path[3] == "runs" -> {
                val run = flowRuns[path[4]]
                when {
                    run == null -> 404 to error("404000", "Flow run not found", path[4])
                    method == "PUT" -> { if (run.status in ACTIVE) run.status = "Cancelled"; 200 to response("") }
                    else -> 200 to response(flowRunXml(run, "flowRun"))
                }
            }
            path.drop(2) == listOf("datasources") && method == "POST" -> publish(exchange, body, query)
            path.drop(2) == listOf("flows") && method == "POST" -> publishFlow(exchange, body, query)
            path.drop(2) == listOf("flows") && method == "GET" -> 200 to response(pagination(publishedFlows.size) +
                "<flows>" + publishedFlows.joinToString("") { flowXml(it) } + "</flows>")
            path.size >= 5 && path[2] == "flows" && path[4] in setOf("tags", "content") -> {
                val flow = publishedFlows.firstOrNull { it.id == path[3] }
                when {
                    flow == null -> 404 to error("404004", "Resource Not Found", "Flow '${path[3]}' could not be found.")
                    path[4] == "content" && method == "GET" -> {
                        exchange.responseHeaders.add("Content-Disposition", "attachment; filename=\"${flow.name}.tfl\"")
                        exchange.sendResponseHeaders(200, flow.file.size.toLong())
                        exchange.responseBody.use { it.write(flow.file) }
                        return
                    }
                    path[4] == "tags" && path.size == 5 && method == "PUT" -> {
                        Regex("<tag[^>]*\\blabel=\"([^\"]*)\"").findAll(String(body, Charsets.UTF_8)).map { it.groupValues[1] }
                            .filter { it !in flow.tags }.forEach { flow.tags.add(it) }
                        200 to response(tagsXml(flow))
                    }
                    path[4] == "tags" && path.size == 6 && method == "DELETE" -> {
                        flow.tags.remove(java.net.URLDecoder.decode(path[5], "UTF-8"))
                        204 to ""
                    }
                    else -> 404 to error("404000", "Resource not found", "$method ${exchange.requestURI.path}")
                }
            }
            path.drop(2) == listOf("datasources") && method == "GET" -> 200 to response(pagination(datasources.size) +
                "<datasources>" + datasources.joinToString("") { datasourceXml(it) } + "</datasources>")
            else -> 404 to error("404000", "Resource not found", "$method ${exchange.requestURI.path}")
        }
        val bytes = xml.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/xml;charset=UTF-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun handleFlowAuthoring(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/flowauthoring/").split('/')
        val method = exchange.requestMethod
        val flow = path.getOrNull(1)?.toIntOrNull()?.let { id -> flowSchemas[id]?.let { id to it } }
        val (status, reply) = when {
            path[0] == "jobs" && method == "GET" -> flowJobs[path.getOrNull(1)?.toIntOrNull()]
                ?.let { 200 to mapOf("status" to "SUCCESS", "progress" to 100, "flow_id" to it) }
                ?: (404 to mapOf("error" to "no job ${path.getOrNull(1)}"))
            path[0] != "flows" || flow == null -> 404 to mapOf("error" to "no flow ${path.getOrNull(1)}")
            path.size == 3 && path[2] == "copy" && method == "POST" -> {
                val copy = flow.second.deepCopy().put("id", nextId.incrementAndGet())
                    .put("name", mapper.readTree(exchange.requestBody.readBytes()).path("name").asText(flow.second.path("name").asText()))
                flowSchemas[copy.path("id").asInt()] = copy
                200 to copy
            }
            path.size == 3 && path[2] == "schema" && method == "GET" -> 200 to flow.second
            path.size == 3 && path[2] == "schema" && method == "PUT" -> {
                flowSchemas[flow.first] = (mapper.readTree(exchange.requestBody.readBytes()) as com.fasterxml.jackson.databind.node.ObjectNode).put("id", flow.first)
                204 to null
            }
            path.size == 3 && path[2] == "run" && method == "POST" -> {
                val job = nextId.incrementAndGet()
                flowJobs[job] = flow.first
                200 to mapOf("job_id" to job)
            }
            path.size == 2 && method == "DELETE" -> {
                flowSchemas.remove(flow.first)
                204 to null
            }
            else -> 404 to mapOf("error" to "$method ${exchange.requestURI.path}")
        }
        val bytes = if (reply == null) ByteArray(0) else mapper.writeValueAsBytes(reply)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** token: an access and a refresh token for the user of a sign-in token (session_id); revoke: forgets a token. */
    private fun handleOAuth(exchange: HttpExchange) {
        val form = form(exchange)
        val method = exchange.requestURI.path.substringAfterLast('/')
        val name = form["session_id"]?.let { tokens[it] }
        val (status, reply) = when {
            method == "revoke" && exchange.requestMethod == "POST" -> { oAuthTokens.remove(form["token"].orEmpty()); 200 to mapOf<String, Any>() }
            method != "token" || exchange.requestMethod != "POST" -> 404 to mapOf("error" to "not_found")
            form["grant_type"] != "session" -> 400 to mapOf("error" to "unsupported_grant_type")
            name == null -> 401 to mapOf("error" to "invalid_grant")
            else -> {
                val access = UUID.randomUUID().toString()
                val refresh = UUID.randomUUID().toString()
                oAuthTokens[access] = name
                oAuthTokens[refresh] = name
                200 to mapOf("access_token" to access, "refresh_token" to refresh, "expires_in" to 14400)
            }
        }
        reply(exchange, status, "application/json", mapper.writeValueAsString(reply))
    }

    /** The fields of a form (application/x-www-form-urlencoded) request body. */
    private fun form(exchange: HttpExchange) = String(exchange.requestBody.readBytes(), Charsets.UTF_8).split('&')
        .filter { it.contains('=') }.associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    /** The user of the workgroup_session_id cookie: a token that REST sign-in gave, else null. */
    private fun sessionUser(exchange: HttpExchange) = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }
        .map { it.trim() }.firstOrNull { it.startsWith("workgroup_session_id=") }?.substringAfter('=')?.let { tokens[it] }

    private val notSignedIn = 401 to mapOf("result" to mapOf("errors" to listOf(mapOf("code" to 401, "message" to "not signed in"))))

    /** The site's projects ("Default", a top-level project without children) that the request's filter clauses keep. */
    private fun projects(exchange: HttpExchange, request: com.fasterxml.jackson.databind.JsonNode): Pair<Int, Any> {
        sessionUser(exchange) ?: return notSignedIn
        val clauses = request.path("params").path("filter").path("clauses")
        val kept = clauses.all { clause ->
            when (clause.path("field").asText()) {
                "topLevelProject" -> clause.path("value").asBoolean()
                "parentProjectId" -> false
                else -> true
            }
        }
        val projects = if (kept) listOf(mapOf("id" to defaultProjectLuid, "name" to "Default", "childProjectCount" to 0)) else emptyList()
        return 200 to mapOf("result" to mapOf("totalCount" to projects.size, "projects" to projects))
    }

    /** The user and site of the workgroup_session_id cookie: a token that REST sign-in gave; 401 for any other. */
    private fun sessionInfo(exchange: HttpExchange): Pair<Int, Any> {
        val name = sessionUser(exchange) ?: return notSignedIn
        return 200 to mapOf("result" to mapOf(
            "user" to mapOf("userId" to userId(name), "userName" to name, "displayName" to name),
            "site" to mapOf("luid" to siteLuid, "role" to "Creator", "name" to "Default", "urlName" to ""),
            "server" to mapOf<String, Any>()))
    }

    /** A run of a flow through the REST API: it is not carried out here, so it stays pending until it is cancelled. */
    class FlowRun(val id: String, val flowId: String, val userId: String, @Volatile var status: String)

    private val flowRuns = java.util.concurrent.ConcurrentHashMap<String, FlowRun>()
    /** The jobs of the runs started, by job id. */
    private val jobs = java.util.concurrent.ConcurrentHashMap<String, String>()

    private fun runFlow(flowId: String, userName: String): Pair<Int, String> {
        val name = flowId.toIntOrNull()?.let { flowSchemas[it] }?.path("name")?.asText()
            ?: return 404 to error("404004", "Resource Not Found", "Flow '$flowId' could not be found.")
        val run = FlowRun(UUID.randomUUID().toString(), flowId, userId(userName), "Pending")
        flowRuns[run.id] = run
        val jobId = UUID.randomUUID().toString()
        jobs[jobId] = "<job id=\"$jobId\" mode=\"Asynchronous\" type=\"RunFlow\">" +
            "<runFlowJobType flowRunId=\"${run.id}\"><flow id=\"$flowId\" name=\"$name\"/></runFlowJobType></job>"
        return 200 to response(jobs.getValue(jobId))
    }

    private fun flowRunXml(run: FlowRun, element: String) =
        "<$element id=\"${run.id}\" flowId=\"${run.flowId}\" status=\"${run.status}\" progress=\"0\"/>"

    private fun userId(name: String) = UUID.nameUUIDFromBytes(name.toByteArray()).toString()

    private fun signIn(request: String): Pair<Int, String> {
        val credentials = Regex("<credentials([^>]*)>").find(request)?.groupValues?.get(1).orEmpty()
        val name = attribute(credentials, "name")
        if (name == null || users[name] != attribute(credentials, "password")) {
            return 401 to error("401001", "Signin Error", "Error signing in to Tableau Server")
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = name
        return 200 to response("<credentials token=\"$token\"><site id=\"$siteLuid\" name=\"Default\" contentUrl=\"\"/></credentials>")
    }

    private fun publish(exchange: HttpExchange, body: ByteArray, query: Map<String, String>): Pair<Int, String> {
        val payload = multipartPart(exchange, body, "request_payload")?.toString(Charsets.UTF_8).orEmpty()
        val datasource = Regex("<datasource([^>]*)>").find(payload)?.groupValues?.get(1).orEmpty()
        val name = attribute(datasource, "name") ?: return 400 to error("400000", "Bad Request", "no datasource name")
        val projectId = Regex("<project([^>]*)").find(payload.substringAfter("<datasource"))?.groupValues?.get(1)
            ?.let { attribute(it, "id") }
        if (projectId != defaultProjectLuid) return 404 to error("404005", "Project not found", projectId.orEmpty())
        val file = query["uploadSessionId"]?.let { uploads.remove(it)?.toByteArray() }
            ?: multipartPart(exchange, body, "tableau_datasource")
            ?: return 400 to error("400000", "Bad Request", "no datasource file")
        val existing = datasources.firstOrNull { it.name == name && it.projectId == projectId }
        if (existing != null && query["overwrite"] != "true") return 409 to error("409004", "Resource Conflict", name)
        val published = Datasource(existing?.id ?: UUID.randomUUID().toString(), name, projectId, file)
        if (existing != null) datasources.remove(existing)
        datasources.add(published)
        return 201 to response(datasourceXml(published))
    }

    private fun publishFlow(exchange: HttpExchange, body: ByteArray, query: Map<String, String>): Pair<Int, String> {
        if (query["runPublishPreCheck"] == "true") {
            val entries = multipartPart(exchange, body, "tableau_flow")?.let { file ->
                java.util.zip.ZipInputStream(file.inputStream()).use { zip -> generateSequence { zip.nextEntry?.name }.toList() }
            }.orEmpty()
            return if ("flow" in entries) 200 to response("<flowWarnings><nodeWarnings/></flowWarnings>")
            else 400 to error("400000", "Bad Request", "no flow in the flow file")
        }
        val payload = multipartPart(exchange, body, "request_payload")?.toString(Charsets.UTF_8).orEmpty()
        val name = attribute(Regex("<flow([^>]*)>").find(payload)?.groupValues?.get(1).orEmpty(), "name")
            ?: return 400 to error("400000", "Bad Request", "no flow name")
        val projectId = Regex("<project([^>]*)").find(payload.substringAfter("<flow"))?.groupValues?.get(1)
            ?.let { attribute(it, "id") }
        if (projectId != defaultProjectLuid) return 404 to error("404005", "Project not found", projectId.orEmpty())
        val file = query["uploadSessionId"]?.let { uploads.remove(it)?.toByteArray() }
            ?: multipartPart(exchange, body, "tableau_flow")
            ?: return 400 to error("400000", "Bad Request", "no flow file")
        val existing = publishedFlows.firstOrNull { it.name == name && it.projectId == projectId }
        if (existing != null && query["overwrite"] != "true") return 409 to error("409004", "Resource Conflict", name)
        val published = PublishedFlow(existing?.id ?: UUID.randomUUID().toString(), name, projectId, payload, file,
            existing?.createdAt ?: java.time.Instant.now())
        if (existing != null) publishedFlows.remove(existing)
        publishedFlows.add(published)
        return 201 to response(flowXml(published))
    }

    private fun flowXml(flow: PublishedFlow) = "<flow id=\"${flow.id}\" name=\"${flow.name}\" webpageUrl=\"$baseUrl/#/flows/${flow.id}\"" +
        " createdAt=\"${flow.createdAt}\" updatedAt=\"${flow.updatedAt}\">" +
        "<project id=\"${flow.projectId}\"/>${if (flow.tags.isEmpty()) "" else tagsXml(flow)}</flow>"

    private fun tagsXml(flow: PublishedFlow) = "<tags>" + flow.tags.joinToString("") { "<tag label=\"$it\"/>" } + "</tags>"

    /** Trusted tickets issued: the user name of each. */
    private val trustedTickets = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** A ticket for the user of the Bearer sign-in token, and the URL that opens redirUrl with it; 401 without sign-in. */
    private fun trustedTicket(exchange: HttpExchange) {
        val name = tokens[exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")]
        if (name == null || exchange.requestMethod != "POST") {
            return reply(exchange, 401, "application/xml", "<error>not signed in</error>")
        }
        val form = form(exchange)
        val ticket = UUID.randomUUID().toString()
        trustedTickets[ticket] = name
        val url = "$baseUrl/trusted/$ticket?redirUrl=" + java.net.URLEncoder.encode(form["redirUrl"].orEmpty(), "UTF-8")
        reply(exchange, 200, "application/xml", "<redirect><url>${url.replace("&", "&amp;")}</url></redirect>")
    }

    /** The bytes of the named part of a multipart body. */
    private fun multipartPart(exchange: HttpExchange, body: ByteArray, name: String): ByteArray? {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
            ?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").firstOrNull { it.contains("name=\"$name\"") }
            ?.substringAfter("\r\n\r\n")?.removeSuffix("\r\n")?.toByteArray(Charsets.ISO_8859_1)
    }

    private fun datasourceXml(datasource: Datasource) =
        "<datasource id=\"${datasource.id}\" name=\"${datasource.name}\" contentUrl=\"${datasource.name}\">" +
            "<project id=\"${datasource.projectId}\"/></datasource>"

    private fun pagination(total: Int) = "<pagination pageNumber=\"1\" pageSize=\"1000\" totalAvailable=\"$total\"/>"

    private fun response(content: String) = "<?xml version='1.0' encoding='UTF-8'?><tsResponse>$content</tsResponse>"

    private fun error(code: String, summary: String, detail: String) =
        response("<error code=\"$code\"><summary>$summary</summary><detail>$detail</detail></error>")

    private fun attribute(attributes: String, name: String) =
        Regex("\\b$name=\"([^\"]*)\"").find(attributes)?.groupValues?.get(1)

    private fun luids(luids: Collection<UUID>) = mapOf("result" to mapOf("luids" to luids.map { it.toString() }))

    private fun reply(exchange: HttpExchange, status: Int, type: String, text: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)

    private companion object {
        /** The document version the server reports (the client XML API's auth info, the REST API's server info). */
        const val DOCUMENT_VERSION = "18.1"
        val ACTIVE = setOf("Pending", "InProgress")
    }
}

fun main(args: Array<String>) {
    // name:password arguments are the REST API's users; site=metric,metric ones the sites with metrics;
    // flow:ID=NAME ones the flows of the flow authoring API; catalog=URL the data catalog's GraphQL endpoint
    val flows = args.drop(1).filter { it.startsWith("flow:") }.associate { it.substringAfter(':').substringBefore('=').toInt() to it.substringAfter('=') }
    val users = args.drop(1).filter { ':' in it && '=' !in it }.associate { it.substringBefore(':') to it.substringAfter(':') }
    val sites = args.drop(1).filter { '=' in it && !it.startsWith("flow:") && !it.startsWith("catalog=") }.associate { arg ->
        UUID.fromString(arg.substringBefore('=')) to arg.substringAfter('=', "").split(',').filter { it.isNotBlank() }.map(UUID::fromString)
    }
    val standIn = VizportalStandIn(sites, args.firstOrNull()?.toInt() ?: 8850, users, flows)
    standIn.dataCatalogUrl = args.firstOrNull { it.startsWith("catalog=") }?.substringAfter('=')
    println("vizportal stand-in at ${standIn.baseUrl}")
}
