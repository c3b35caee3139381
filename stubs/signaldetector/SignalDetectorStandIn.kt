// Stand-in for the data monitoring signal detector service (datamonitoring-signaldetection), the
// anomaly detection engine that data monitoring hands a view's mark values. It holds no model: for
// each mark with at least minimum_data_points values (and two), the expected range of its latest value
// is the mean of the earlier values plus or minus three standard deviations; that bound is answered,
// and the latest value, when outside it, as an out-of-bounds anomaly with a new signal id (at most
// maximum_anomalies when set). Calls are checked and answered with the shared secrets
// grpc.request.secret / grpc.response.secret of its settings (by default the system properties).
// Run it alone with: main(port).
package stubs.signaldetector

import com.google.protobuf.util.Timestamps
import com.vallalor.grpc.interceptors.ServerInterceptorFactory
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.Anomaly
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.Bound
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.DetectAnomaliesRequest
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.DetectAnomaliesResponse
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.OutOfBounds
import com.vallalor.recommendations.datamonitoring.signaldetector.v2.SignalDetectorServiceGrpc
import io.grpc.Server
import io.grpc.ServerBuilder
import io.grpc.ServerInterceptors
import io.grpc.stub.StreamObserver
import java.util.UUID
import kotlin.math.sqrt
import org.springframework.core.env.PropertyResolver
import org.springframework.core.env.StandardEnvironment

class SignalDetectorStandIn(port: Int = 0, settings: PropertyResolver = StandardEnvironment()) : AutoCloseable {
    private val server: Server = ServerBuilder.forPort(port)
        .addService(ServerInterceptors.intercept(Detector(), ServerInterceptorFactory.createDefaultServerInterceptors(settings)))
        .build().start()

    val port: Int get() = server.port

    private inner class Detector : SignalDetectorServiceGrpc.SignalDetectorServiceImplBase() {
        override fun detectAnomalies(request: DetectAnomaliesRequest, response: StreamObserver<DetectAnomaliesResponse>) {
            val configs = request.trainingConfigs
            val answer = DetectAnomaliesResponse.newBuilder()
            for (mark in request.markDataList) {
                val values = mark.markValuesList.sortedBy { Timestamps.toMillis(it.time) }
                if (values.size < maxOf(configs.minimumDataPoints, 2)) continue
                val history = values.dropLast(1).map { it.value }
                val mean = history.average()
                val spread = 3 * sqrt(history.sumOf { (it - mean) * (it - mean) } / history.size)
                val latest = values.last()
                val bound = Bound.newBuilder().setMarkId(mark.markId).setTime(latest.time)
                    .setExpectedMin(mean - spread).setExpectedMax(mean + spread).build()
                answer.addBounds(bound)
                val outside = latest.value < bound.expectedMin || latest.value > bound.expectedMax
                if (outside && (configs.maximumAnomalies == 0 || answer.anomaliesCount < configs.maximumAnomalies)) {
                    answer.addAnomalies(Anomaly.newBuilder().setOutOfBounds(OutOfBounds.newBuilder()
                        .setSignalId(UUID.randomUUID().toString()).setValue(latest.value).setBound(bound)))
                }
            }
            response.onNext(answer.build())
            response.onCompleted()
        }
    }

    fun awaitTermination() = server.awaitTermination()

    override fun close() {
        server.shutdownNow()
    }
}

fun main(args: Array<String>) {
    val standIn = SignalDetectorStandIn(args[0].toInt())
    println("signal detector stand-in on port ${standIn.port}")
    standIn.awaitTermination()
}
