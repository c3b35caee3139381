// Stand-in for Amazon DynamoDB: a small in-memory table server on this machine that answers the
// DynamoDB JSON protocol (X-Amz-Target: DynamoDB_20120810.<Action>) for the calls the metrics
// gateway's data layer sends: CreateTable, DescribeTable, PutItem, GetItem, DeleteItem, UpdateItem
// (AttributeUpdates PUT/DELETE), Query (KeyConditions or a KeyConditionExpression on the table or
// a global secondary index, ScanIndexForward, Limit, ExclusiveStartKey) and Scan (Limit,
// ExclusiveStartKey). Anything else it refuses with a ValidationException.
// Run it alone with: main(port, [file of CreateTable requests]).
package stubs.dynamodb

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32

/**
 * Serves the DynamoDB JSON calls from one in-memory map of tables, answering each request under
 * one lock and keeping each table's items in a plain list rather than indexed by key. Unlike
 * DynamoDB, a created table is ACTIVE at once and keeps ItemCount 0. No request signature is read
 * or checked. Key attributes are not checked against the types in AttributeDefinitions, and pages
 * are never cut at 1 MB.
 */
class DynamoDbStandIn(port: Int = 0) : AutoCloseable {
    private class Failure(val type: String, message: String) : RuntimeException(message)

    /** Key attribute names of a table or an index. */
    private class KeySchema(val hash: String, val range: String?)

    private class Table(val description: ObjectNode, val key: KeySchema, val indexes: Map<String, KeySchema>) {
        val items = mutableListOf<ObjectNode>()
    }

    /** One condition on a key attribute: the operator and its operands. */
    private class KeyCondition(val attribute: String, val operator: String, val operands: List<JsonNode>)

    private val mapper = ObjectMapper()
    private val tables = mutableMapOf<String, Table>()
    private val lock = Object()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange -> handle(exchange) }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }

    val endpoint: String get() = "http://127.0.0.1:${server.address.port}"

    private fun handle(exchange: HttpExchange) {
        val action = exchange.requestHeaders.getFirst("X-Amz-Target")?.substringAfter('.') ?: ""
        val body = exchange.requestBody.readBytes()
        val (status, reply) = try {
            val request = mapper.readTree(if (body.isEmpty()) "{}".toByteArray() else body)
            200 to synchronized(lock) { answer(action, request) }
        } catch (e: Failure) {
            400 to mapper.createObjectNode().put("__type", "com.amazonaws.dynamodb.v20120810#${e.type}").put("message", e.message)
        }
        val bytes = mapper.writeValueAsBytes(reply)
        exchange.responseHeaders.add("Content-Type", "application/x-amz-json-1.0")
        exchange.responseHeaders.add("x-amzn-RequestId", UUID.randomUUID().toString())
        exchange.responseHeaders.add("x-amz-crc32", CRC32().apply { update(bytes) }.value.toString())
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(action: String, request: JsonNode): JsonNode {
        val unsupported = listOf("ConditionExpression", "Expected", "UpdateExpression", "FilterExpression",
            "QueryFilter", "ScanFilter", "ProjectionExpression", "AttributesToGet", "Segment")
            .filter { request.has(it) }
        if (unsupported.isNotEmpty()) throw Failure("ValidationException", "Not supported here: $unsupported")
        return when (action) {
            "CreateTable" -> createTable(request)
            "DescribeTable" -> mapper.createObjectNode().set("Table", tableOf(request).description)
            "PutItem" -> {
                val table = tableOf(request)
                val item = request.path("Item") as? ObjectNode ?: throw Failure("ValidationException", "No Item")
                val key = keyOf(table, item)
                table.items.removeIf { sameKey(table, it, key) }
                table.items.add(item.deepCopy())
                mapper.createObjectNode()
            }
            "GetItem" -> {
                val table = tableOf(request)
                val key = keyOf(table, request.path("Key"))
                val reply = mapper.createObjectNode()
                table.items.firstOrNull { sameKey(table, it, key) }?.let { reply.set<JsonNode>("Item", it.deepCopy()) }
                reply
            }
            "DeleteItem" -> {
                val table = tableOf(request)
                val key = keyOf(table, request.path("Key"))
                table.items.removeIf { sameKey(table, it, key) }
                mapper.createObjectNode()
            }
            "UpdateItem" -> updateItem(request)
            "Query" -> query(request)
            "Scan" -> {
                val table = tableOf(request)
                page(table.items, scanOrder(table), listOfNotNull(table.key.hash, table.key.range), request)
            }
            else -> throw Failure("ValidationException", "Unsupported action '$action'")
        }
    }

    private fun createTable(request: JsonNode): JsonNode {
        val name = request.path("TableName").asText()
        if (name in tables) throw Failure("ResourceInUseException", "Table already exists: $name")
        val indexes = request.path("GlobalSecondaryIndexes").associate { it.path("IndexName").asText() to keySchemaOf(it.path("KeySchema")) } +
            request.path("LocalSecondaryIndexes").associate { it.path("IndexName").asText() to keySchemaOf(it.path("KeySchema")) }
        val description = (request.deepCopy<JsonNode>() as ObjectNode)
            .put("TableStatus", "ACTIVE")
            .put("ItemCount", 0)
            .put("TableArn", "arn:aws:dynamodb:us-west-2:000000000000:table/$name")
        description.path("GlobalSecondaryIndexes").forEach { (it as ObjectNode).put("IndexStatus", "ACTIVE") }
        tables[name] = Table(description, keySchemaOf(request.path("KeySchema")), indexes)
        return mapper.createObjectNode().set("TableDescription", description)
    }

    private fun keySchemaOf(schema: JsonNode): KeySchema {
        val hash = schema.firstOrNull { it.path("KeyType").asText() == "HASH" }?.path("AttributeName")?.asText()
            ?: throw Failure("ValidationException", "No HASH key in the key schema")
        return KeySchema(hash, schema.firstOrNull { it.path("KeyType").asText() == "RANGE" }?.path("AttributeName")?.asText())
    }

    private fun tableOf(request: JsonNode): Table {
        val name = request.path("TableName").asText()
        return tables[name] ?: throw Failure("ResourceNotFoundException", "Requested resource not found: Table: $name not found")
    }

    /** The key attributes of an item or a Key, checked against the table's key schema. */
    private fun keyOf(table: Table, source: JsonNode): Map<String, JsonNode> {
        val names = listOfNotNull(table.key.hash, table.key.range)
        return names.associateWith { source.get(it) ?: throw Failure("ValidationException", "Missing the key $it") }
    }

    /**
     * Keys match here only as identical JSON, so the numbers "1" and "1.0" are two different keys
     * in this stub, whereas DynamoDB treats them as one number.
     */
    private fun sameKey(table: Table, item: JsonNode, key: Map<String, JsonNode>) =
        key.all { (name, value) -> item.get(name) == value }

    private fun updateItem(request: JsonNode): JsonNode {
        val table = tableOf(request)
        val key = keyOf(table, request.path("Key"))
        val item = table.items.firstOrNull { sameKey(table, it, key) }
            ?: mapper.createObjectNode().also { created -> key.forEach { (k, v) -> created.set<JsonNode>(k, v) }; table.items.add(created) }
        request.path("AttributeUpdates").fields().forEach { (name, update) ->
            if (name in key) throw Failure("ValidationException", "Cannot update the key attribute $name")
            when (update.path("Action").asText("PUT")) {
                "PUT" -> item.set<JsonNode>(name, update.path("Value"))
                "DELETE" -> if (update.has("Value")) throw Failure("ValidationException", "DELETE of set members is not supported here") else item.remove(name)
                else -> throw Failure("ValidationException", "Unsupported update action ${update.path("Action")}")
            }
        }
        return mapper.createObjectNode()
    }

    private fun query(request: JsonNode): JsonNode {
        val table = tableOf(request)
        val indexName = request.path("IndexName").textValue()
        val key = if (indexName == null) table.key else table.indexes[indexName]
            ?: throw Failure("ValidationException", "The table does not have the specified index: $indexName")
        val conditions = keyConditionsOf(request)
        if (conditions.none { it.attribute == key.hash && it.operator == "EQ" } ||
            conditions.any { it.attribute != key.hash && it.attribute != key.range }) {
            throw Failure("ValidationException", "Query condition missed key schema element")
        }
        val matching = table.items.filter { item -> conditions.all { matches(item.get(it.attribute), it) } }
        // Index queries here return whole items whatever Projection the index declares, unlike
        // DynamoDB, which returns only the projected attributes from an index.
        return page(matching, queryOrder(key, table.key), listOfNotNull(key.hash, key.range, table.key.hash, table.key.range).distinct(), request)
    }

    /** The key conditions of a Query, from the legacy KeyConditions or a KeyConditionExpression. */
    private fun keyConditionsOf(request: JsonNode): List<KeyCondition> {
        if (request.has("KeyConditions")) {
            return request.path("KeyConditions").fields().asSequence().map { (name, condition) ->
                KeyCondition(name, condition.path("ComparisonOperator").asText(), condition.path("AttributeValueList").toList())
            }.toList()
        }
        val expression = request.path("KeyConditionExpression").textValue()
            ?: throw Failure("ValidationException", "Either the KeyConditions or KeyConditionExpression parameter must be specified")
        val names = request.path("ExpressionAttributeNames")
        val values = request.path("ExpressionAttributeValues")
        fun name(token: String) = if (token.startsWith("#")) names.path(token).textValue() ?: throw Failure("ValidationException", "Undefined name $token") else token
        fun value(token: String) = values.get(token) ?: throw Failure("ValidationException", "Undefined value $token")
        val operators = mapOf("=" to "EQ", "<" to "LT", "<=" to "LE", ">" to "GT", ">=" to "GE")
        val comparison = Regex("""^\(?\s*([#\w.]+)\s*(=|<=|>=|<|>)\s*(:\w+)\s*\)?$""")
        val between = Regex("""^\(?\s*([#\w.]+)\s+BETWEEN\s+(:\w+)\s+AND\s+(:\w+)\s*\)?$""", RegexOption.IGNORE_CASE)
        val beginsWith = Regex("""^begins_with\s*\(\s*([#\w.]+)\s*,\s*(:\w+)\s*\)$""")
        // Split on the AND that joins the two key conditions, not on the one inside BETWEEN.
        val parts = Regex("""\s+AND\s+""", RegexOption.IGNORE_CASE).split(expression.trim())
            .fold(mutableListOf<String>()) { acc, part ->
                if (acc.isNotEmpty() && Regex("""\sBETWEEN\s+:\w+$""", RegexOption.IGNORE_CASE).containsMatchIn(acc.last())) {
                    acc[acc.size - 1] = acc.last() + " AND " + part
                } else acc.add(part)
                acc
            }
        return parts.map { part ->
            comparison.find(part)?.destructured?.let { (n, op, v) -> KeyCondition(name(n), operators.getValue(op), listOf(value(v))) }
                ?: between.find(part)?.destructured?.let { (n, a, b) -> KeyCondition(name(n), "BETWEEN", listOf(value(a), value(b))) }
                ?: beginsWith.find(part)?.destructured?.let { (n, v) -> KeyCondition(name(n), "BEGINS_WITH", listOf(value(v))) }
                ?: throw Failure("ValidationException", "Invalid KeyConditionExpression: $expression")
        }
    }

    private fun matches(value: JsonNode?, condition: KeyCondition): Boolean {
        if (value == null) return false
        val operand = condition.operands.firstOrNull() ?: throw Failure("ValidationException", "No operand for ${condition.attribute}")
        // begins_with accepts only string values here, while DynamoDB also applies it to binary
        // keys.
        return when (condition.operator) {
            "EQ" -> compare(value, operand) == 0
            "LT" -> compare(value, operand) < 0
            "LE" -> compare(value, operand) <= 0
            "GT" -> compare(value, operand) > 0
            "GE" -> compare(value, operand) >= 0
            "BETWEEN" -> compare(value, operand) >= 0 && compare(value, condition.operands[1]) <= 0
            "BEGINS_WITH" -> value.path("S").textValue()?.startsWith(operand.path("S").asText())
                ?: throw Failure("ValidationException", "begins_with needs a string")
            else -> throw Failure("ValidationException", "Unsupported operator ${condition.operator}")
        }
    }

    /** Orders two scalar values of one type as DynamoDB does: strings by code point, numbers by value, binary by byte. */
    private fun compare(a: JsonNode, b: JsonNode): Int = when {
        a.has("S") && b.has("S") -> a.path("S").asText().compareTo(b.path("S").asText())
        a.has("N") && b.has("N") -> BigDecimal(a.path("N").asText()).compareTo(BigDecimal(b.path("N").asText()))
        a.has("B") && b.has("B") -> {
            val x = Base64.getDecoder().decode(a.path("B").asText())
            val y = Base64.getDecoder().decode(b.path("B").asText())
            java.util.Arrays.compareUnsigned(x, y)
        }
        else -> throw Failure("ValidationException", "Key values of different or unsupported types: $a, $b")
    }

    private fun nullableCompare(a: JsonNode?, b: JsonNode?): Int = when {
        a == null && b == null -> 0
        a == null -> 1   // a key that stops at the hash sorts after every range of that hash
        b == null -> -1
        else -> compare(a, b)
    }

    /** Orders items by the given attributes in turn. */
    private fun order(attributes: List<String>): Comparator<JsonNode> = Comparator<JsonNode> { a, b ->
        attributes.asSequence().map { nullableCompare(a.get(it), b.get(it)) }.firstOrNull { it != 0 } ?: 0
    }

    /** A scan goes by the table's hash and range key; a query, within one hash key, by the (index's) range key. */
    private fun scanOrder(table: Table) = listOfNotNull(table.key.hash, table.key.range)
    private fun queryOrder(key: KeySchema, tableKey: KeySchema) = listOfNotNull(key.range, tableKey.hash, tableKey.range).distinct()

    /**
     * One page of the items in the given order (reversed when ScanIndexForward is false) after the
     * ExclusiveStartKey, at most Limit long, with the key attributes to go on from when more are left.
     */
    private fun page(items: List<ObjectNode>, orderBy: List<String>, keyAttributes: List<String>, request: JsonNode): JsonNode {
        val start = request.get("ExclusiveStartKey")
        val forward = request.path("ScanIndexForward").asBoolean(true)
        val comparator = order(orderBy)
        val ordered = items.sortedWith(comparator).let { if (forward) it else it.reversed() }
        val after = if (start == null) ordered else ordered.filter {
            val c = comparator.compare(it, start)
            if (forward) c > 0 else c < 0
        }
        // A Limit of 0 gives an empty page with no LastEvaluatedKey here, where DynamoDB rejects
        // any Limit under 1 with a ValidationException.
        val limit = request.path("Limit").asInt(Int.MAX_VALUE)
        val taken = after.take(limit)
        val reply = mapper.createObjectNode()
        reply.putArray("Items").addAll(taken.map { it.deepCopy() })
        reply.put("Count", taken.size).put("ScannedCount", taken.size)
        if (after.size > limit && taken.isNotEmpty()) {
            val last = reply.putObject("LastEvaluatedKey")
            keyAttributes.forEach { name -> taken.last().get(name)?.let { last.set<JsonNode>(name, it) } }
        }
        return reply
    }

    /** Creates the tables of a file that holds one CreateTable request per table, as a JSON array. */
    fun createTables(requests: File) = synchronized(lock) { mapper.readTree(requests).forEach { createTable(it) } }

    override fun close() = server.stop(0)
}

fun main(args: Array<String>) {
    val standIn = DynamoDbStandIn(args.firstOrNull()?.toInt() ?: 8000)
    args.getOrNull(1)?.let { standIn.createTables(File(it)) }
    println("DynamoDB stand-in at ${standIn.endpoint}")
}
