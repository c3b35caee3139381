package com.vallalor.crashreporting.grpc;

import com.vallalor.crashreporting.ClearCrashDumpsAndTrackingInfoRequest;
import com.vallalor.crashreporting.CrashReporterResponse;
import com.vallalor.crashreporting.CrashReporterRunRequest;
import com.vallalor.crashreporting.CrashReportingServiceGrpc;
import com.vallalor.crashreporting.GetExceptionMetricsRequest;
import com.vallalor.crashreporting.GetExceptionMetricsResponse;
import com.vallalor.crashreporting.GetUploadMetricsRequest;
import com.vallalor.crashreporting.GetUploadMetricsResponse;
import com.vallalor.crashreporting.SimulateCrashesRequest;
import com.vallalor.crashreporting.SimulateJavaCrashesRequest;
import com.vallalor.crashreporting.StartRequest;
import com.vallalor.crashreporting.StopRequest;
import com.vallalor.crashreporting.metrics.ExceptionMetrics;
import com.vallalor.crashreporting.metrics.UploadMetrics;
import com.vallalor.crashreporting.service.CrashReportingService;
import com.vallalor.grpc.status.StatusServerFactory;

import io.grpc.stub.StreamObserver;

import java.nio.file.Paths;

import org.springframework.stereotype.Component;

/**
 * This class use protobuf to define gRPC service. It is responsible for handling gRPC requests from clients.
 * It issues command to service layer to start and stop the crash reporting service.
 */
@Component
public class CrashReportingGrpcService extends CrashReportingServiceGrpc.CrashReportingServiceImplBase
{
    private final CrashReportingService m_service;
    private final StatusServerFactory m_statusFactory;

    public CrashReportingGrpcService(CrashReportingService service)
    {
        m_service = service;
        // This name labels the status errors built by getProtoException.
        m_statusFactory = new StatusServerFactory("CrashReportingService");
    }

    /**
     * Manually triggers the Crash Reporter to run the process for uploading crash artifacts.
     *
     * @param request A protocol buffer containing the parameters necessary to call this RPC
     * @param responseObserver Receives the data to return to the client
     */
    @Override
    public void invokeCrashReporterRun(CrashReporterRunRequest request, StreamObserver<CrashReporterResponse> responseObserver)
    {
        // Every RPC here has one shape: onNext then onCompleted on success, a single onError
        // otherwise. Catching Throwable, Errors included, keeps a failure from leaving the client
        // without any reply.
        try
        {
            m_service.invokeCrashReporterRun();
            // success is always TRUE; a failure reaches the client only as an error status, never
            // as success false.
            responseObserver.onNext(CrashReporterResponse.newBuilder().setSuccess(Boolean.TRUE).build());
            responseObserver.onCompleted();
        }
        catch (Throwable thrown)
        {
            responseObserver.onError(m_statusFactory.getProtoException("invokeCrashReporterRun", thrown));
        }
    }

    /**
     * Get the metrics information from the upload process.
     *
     * @param request A protocol buffer containing the parameters necessary to call this RPC
     * @param responseObserver Receives the data to return to the client
     */
    @Override
    public void getUploadMetrics(GetUploadMetricsRequest request, StreamObserver<GetUploadMetricsResponse> responseObserver)
    {
        try
        {
            UploadMetrics metrics = m_service.getUploadMetrics();

            // The metrics travel as JSON text, so the client must parse them; the message has no
            // typed fields for them.
            responseObserver.onNext(GetUploadMetricsResponse.newBuilder()
                    .setMetrics(metrics.getMetricsJsonObect().toJSONString()).build());
            responseObserver.onCompleted();
        }
        catch (Throwable thrown)
        {
            responseObserver.onError(m_statusFactory.getProtoException("getUploadMetrics", thrown));
        }
    }

    /**
     * Retrieves the latest state of the Exception Metrics map.
     *
     * @param request A protocol buffer containing the parameters necessary to call this RPC
     * @param responseObserver Receives the data to return to the client
     */
    @Override
    public void getExceptionMetrics(GetExceptionMetricsRequest request, StreamObserver<GetExceptionMetricsResponse> responseObserver)
    {
        try
        {
            ExceptionMetrics metrics = m_service.getExceptionMetrics();

            // Sent as JSON text, the same way as the upload metrics.
            responseObserver.onNext(GetExceptionMetricsResponse.newBuilder()
                    .setMetrics(metrics.getExceptionMetricsJsonObject().toJSONString()).build());
            responseObserver.onCompleted();
        }
        catch (Throwable thrown)
        {
            responseObserver.onError(m_statusFactory.getProtoException("getExceptionMetrics", thrown));
        }
    }

    /**
     * Clears the crash dumps and the tracking information.
     *
     * @param request A protocol buffer containing the parameters necessary to call this RPC
     * @param responseObserver Receives the data to return to the client
     */
    @Override
    public void clearCrashDumpsAndTrackingInfo(ClearCrashDumpsAndTrackingInfoRequest request, StreamObserver<CrashReporterResponse> responseObserver)
    {
        try
        {
            // Runs synchronously, so the reply is sent only after the service call returns.
            m_service.clearCrashDumpsAndTrackingInfo();
            responseObserver.onNext(CrashReporterResponse.newBuilder().setSuccess(Boolean.TRUE).build());
            responseObserver.onCompleted();
        }
        catch (Throwable thrown)
        {
            responseObserver.onError(m_statusFactory.getProtoException("clearCrashDumpsAndTrackingInfo", thrown));
        }
    }

    /**
     * Start the crash reporter service.
     *
     * @param request A protocol buffer containing the parameters necessary to call this RPC
     * @param responseObserver Receives the data to return to the client
     */
    @Override
    public void start(StartRequest request, StreamObserver<CrashReporterResponse> responseObserver)
    {
        try
        {
            // CrashReportingServer also starts and stops this same service instance at startup and
            // shutdown; these RPCs act on it directly.
            m_service.start();
            responseObserver.onNext(CrashReporterResponse.newBuilder().setSuccess(Boolean.TRUE).build());
            responseObserver.onCompleted();
        }
        catch (Throwable thrown)
        {
            responseObserver.onError(m_statusFactory.getProtoException("start", thrown));
        }
    }

    /**
     * Stop the crash reporter service.
     *
     * @param request A protocol buffer containing the parameters necessary to call this RPC
     * @param responseObserver Receives the data to return to the client
     */
    @Override
    public void stop(StopRequest request, StreamObserver<CrashReporterResponse> responseObserver)
    {
        try
        {
            m_service.stop();
            responseObserver.onNext(CrashReporterResponse.newBuilder().setSuccess(Boolean.TRUE).build());
            responseObserver.onCompleted();
        }
        catch (Throwable thrown)
        {
            responseObserver.onError(m_statusFactory.getProtoException("stop", thrown));
        }
    }

    /**
     * Runs the CrashReportingService.simulateCrashes method.
     *
     * @param request A protocol buffer containing the parameters necessary to call this RPC
     * @param responseObserver Receives the data to return to the client
     */
    @Override
    public void simulateCrashes(SimulateCrashesRequest request, StreamObserver<CrashReporterResponse> responseObserver)
    {
        try
        {
            // The count and async flag are passed through unchecked here; any range rules belong
            // to the service.
            m_service.simulateCrashes(request.getNumOfCrashesToSimulate(), request.getRunAsync());
            responseObserver.onNext(CrashReporterResponse.newBuilder().setSuccess(Boolean.TRUE).build());
            responseObserver.onCompleted();
        }
        catch (Throwable thrown)
        {
            responseObserver.onError(m_statusFactory.getProtoException("simulateCrashes", thrown));
        }
    }

    /**
     * Like simulateCrashes, plus a base directory taken from the request.
     */
    @Override
    public void simulateJavaCrashes(SimulateJavaCrashesRequest request, StreamObserver<CrashReporterResponse> responseObserver)
    {
        try
        {
            // Paths.get throws InvalidPathException for a string that is not a valid path; it is
            // caught below and returned as an error status.
            m_service.simulateJavaCrashes(request.getNumOfCrashesToSimulate(), request.getRunAsync(), Paths.get(request.getBaseDir()));
            responseObserver.onNext(CrashReporterResponse.newBuilder().setSuccess(Boolean.TRUE).build());
            responseObserver.onCompleted();
        }
        catch (Throwable thrown)
        {
            responseObserver.onError(m_statusFactory.getProtoException("simulateJavaCrashes", thrown));
        }
    }
}
