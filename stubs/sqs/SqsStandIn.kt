// Stand-in for Amazon SQS: a small in-memory queue server on this machine that answers the
// SQS JSON protocol (X-Amz-Target: AmazonSQS.<Action>) for the actions the metrics gateway uses:
// CreateQueue, GetQueueUrl, SendMessage, ReceiveMessage (with long polling and visibility
// timeouts), ChangeMessageVisibility and DeleteMessage. Run it alone with: main(port, queue names).
package stubs.sqs

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID

/**
 * Keeps every queue as an in-memory list under one lock, which ReceiveMessage waits on and
 * SendMessage notifies; unlike SQS, queue attributes passed to CreateQueue are ignored and stored
 * messages never expire.
 */
class SqsStandIn(port: Int = 0) : AutoCloseable {
    private class Stored(val id: String, val body: String, var receipt: String? = null, var visibleAt: Long = 0)

    private val mapper = ObjectMapper()
    private val queues = mutableMapOf<String, MutableList<Stored>>()
    private val lock = Object()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange -> handle(exchange) }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }

    val endpoint: String get() = "http://127.0.0.1:${server.address.port}"

    /** Creates a queue as CreateQueue does, for runs that start with their queues in place. */
    fun createQueue(queueName: String) { synchronized(lock) { queues.getOrPut(queueName) { mutableListOf() } } }

    /** The messages of a queue that no receiver has deleted yet. */
    fun pending(queueName: String): Int = synchronized(lock) { queues[queueName]?.size ?: 0 }

    private fun handle(exchange: HttpExchange) {
        val action = exchange.requestHeaders.getFirst("X-Amz-Target")?.substringAfter('.') ?: ""
        val request = mapper.readTree(exchange.requestBody.readBytes().let { if (it.isEmpty()) "{}".toByteArray() else it })
        val (status, reply) = try {
            200 to answer(action, request)
        } catch (e: NoSuchElementException) {
            // Unsupported actions also come back here as QueueDoesNotExist, which SQS does not do
            // for an unknown action.
            400 to mapOf("__type" to "com.amazonaws.sqs#QueueDoesNotExist", "message" to e.message)
        }
        val bytes = mapper.writeValueAsBytes(reply)
        exchange.responseHeaders.add("Content-Type", "application/x-amz-json-1.0")
        exchange.responseHeaders.add("x-amzn-RequestId", UUID.randomUUID().toString())
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun queueOf(request: JsonNode): MutableList<Stored> {
        val name = request.path("QueueUrl").asText().substringAfterLast('/')
        return synchronized(lock) { queues[name] } ?: throw NoSuchElementException("No queue '$name'")
    }

    private fun answer(action: String, request: JsonNode): Map<String, Any?> = when (action) {
        "CreateQueue" -> {
            val name = request.path("QueueName").asText()
            synchronized(lock) { queues.getOrPut(name) { mutableListOf() } }
            mapOf("QueueUrl" to "$endpoint/queue/$name")
        }
        "GetQueueUrl" -> {
            val name = request.path("QueueName").asText()
            synchronized(lock) { queues[name] } ?: throw NoSuchElementException("No queue '$name'")
            mapOf("QueueUrl" to "$endpoint/queue/$name")
        }
        "SendMessage" -> {
            val queue = queueOf(request)
            val body = request.path("MessageBody").asText()
            val stored = Stored(UUID.randomUUID().toString(), body)
            synchronized(lock) { queue.add(stored); lock.notifyAll() }
            mapOf("MessageId" to stored.id, "MD5OfMessageBody" to md5(body))
        }
        "ReceiveMessage" -> {
            val queue = queueOf(request)
            // Out-of-range counts are clamped to 1..10 here, and waits are capped at 20 seconds
            // two lines below, where SQS rejects such requests.
            val max = request.path("MaxNumberOfMessages").asInt(1).coerceIn(1, 10)
            // Without VisibilityTimeout this uses 30 seconds, not the queue's own visibility
            // timeout attribute as SQS does.
            val visibilityMillis = request.path("VisibilityTimeout").asLong(30) * 1000
            val deadline = System.currentTimeMillis() + request.path("WaitTimeSeconds").asLong(0).coerceAtMost(20) * 1000
            val received = synchronized(lock) {
                var visible = visibleOf(queue, max)
                while (visible.isEmpty() && System.currentTimeMillis() < deadline) {
                    lock.wait(maxOf(1, minOf(100, deadline - System.currentTimeMillis())))
                    visible = visibleOf(queue, max)
                }
                visible.onEach {
                    it.receipt = UUID.randomUUID().toString()
                    it.visibleAt = System.currentTimeMillis() + visibilityMillis
                }
            }
            mapOf("Messages" to received.map {
                mapOf("MessageId" to it.id, "ReceiptHandle" to it.receipt, "MD5OfBody" to md5(it.body), "Body" to it.body)
            })
        }
        "ChangeMessageVisibility" -> {
            val queue = queueOf(request)
            synchronized(lock) {
                // An unknown receipt handle is silently ignored here, while SQS answers it with an
                // error.
                queue.firstOrNull { it.receipt == request.path("ReceiptHandle").asText() }?.visibleAt =
                    System.currentTimeMillis() + request.path("VisibilityTimeout").asLong() * 1000
            }
            emptyMap()
        }
        "DeleteMessage" -> {
            val queue = queueOf(request)
            synchronized(lock) { queue.removeIf { it.receipt == request.path("ReceiptHandle").asText() } }
            emptyMap()
        }
        else -> throw NoSuchElementException("Unsupported action '$action'")
    }

    private fun visibleOf(queue: List<Stored>, max: Int): List<Stored> {
        val now = System.currentTimeMillis()
        return queue.filter { it.visibleAt <= now }.take(max)
    }

    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    override fun close() = server.stop(0)
}

fun main(args: Array<String>) {
    val standIn = SqsStandIn(args.firstOrNull()?.toInt() ?: 9324)
    args.drop(1).forEach { standIn.createQueue(it) }
    println("SQS stand-in at ${standIn.endpoint}")
}
