/*
 * Starts the crash reporting application in-process, without a web server, and talks to its gRPC
 * service over a plaintext channel on a port picked just before startup. The client channel is
 * built with the application's own client interceptor beans. The file watcher is turned off, so
 * the tests control when the uploader runs by calling invokeCrashReporterRun. Each test then
 * polls, either the JSON upload metrics or a file the uploader script writes, for up to about 10
 * seconds before asserting. Try-with-resources closes the context, and a finally block shuts the
 * channel down.
 */
package com.vallalor.crashreporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.authentication.ValidateServerResponseHeadersClientInterceptor;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Starts crash reporting with its own settings and calls its gRPC service as a peer service would:
 * a dump put in the watched folder is uploaded by the uploader (the stand-in in stubs/) and counted
 * in the upload metrics.
 */
public class CrashReportingServerApplicationTest {

    @Test
    void uploadsADumpOnDemandAndCountsItInTheUploadMetrics(@TempDir Path home) throws Exception {
        // Opening and closing a ServerSocket on port 0 yields a free port, which the application
        // is then told to serve gRPC on.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // A temp folder serves as the application home, so dumps and uploaded files stay apart
        // between tests. The file watcher is disabled and the pending wait is set to 0.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(CrashReportingServerApplication.class)
                .properties("spring.main.web-application-type=none")
                .run("--spring.config.name=crashreporting",
                        "--crashreporting.home=" + home,
                        "--crashreporting.filewatcher.enabled=false",
                        "--crashreporting.upload_pendingWaitTimeSeconds=0",
                        "--vizportal_0.microservice.crashreporting.port=" + port)) {
            // The channel carries the application's own interceptors, so the calls add and check
            // headers the same way the application's clients do.
            ManagedChannel channel = ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext()
                    .intercept(context.getBean(AppendIdentifyingHeadersClientInterceptor.class),
                            context.getBean(ValidateServerResponseHeadersClientInterceptor.class))
                    .build();
            try {
                CrashReportingServiceGrpc.CrashReportingServiceBlockingStub stub = CrashReportingServiceGrpc.newBlockingStub(channel);
                Path dump = home.resolve("dumps").resolve("hyper_42.dmp");
                Files.writeString(dump, "minidump bytes");

                // The call succeeds right away, while the upload itself is checked by polling
                // below.
                assertTrue(stub.invokeCrashReporterRun(CrashReporterRunRequest.getDefaultInstance()).getSuccess());

                JSONObject metrics = null;
                // Polls up to 100 times 100 ms apart, stopping once an upload has counted and the
                // dump has left the dumps folder.
                for (int i = 0; i < 100; i++) {
                    metrics = (JSONObject) new JSONParser().parse(
                            stub.getUploadMetrics(GetUploadMetricsRequest.getDefaultInstance()).getMetrics());
                    if ((Long) metrics.get("SuccessCount") > 0 && !Files.exists(dump)) {
                        break;
                    }
                    Thread.sleep(100);
                }
                // If the loop ran out, these assertions report the last metrics read.
                assertEquals(1L, metrics.get("SuccessCount"));
                assertEquals(0L, metrics.get("FailCount"));
                // The dump was moved to "uploaded" under the same name.
                assertTrue(Files.exists(home.resolve("uploaded").resolve("hyper_42.dmp")));
                assertFalse(Files.exists(dump));
            } finally {
                channel.shutdownNow();
            }
        }
    }

    @Test
    void anUploaderRunThatFailsDoesNotStopLaterRuns(@TempDir Path home) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The uploader is a shell script that appends "run" to a "runs" file beside itself and
        // always exits 1.
        Path uploader = Files.createDirectories(home.resolve("bin")).resolve("tabcrashreporter");
        Files.writeString(uploader, "#!/bin/sh\necho run >> \"$(dirname \"$0\")/runs\"\nexit 1\n");
        // The script needs execute permission to run, and bin.dir points the application at this
        // folder.
        Files.setPosixFilePermissions(uploader, PosixFilePermissions.fromString("rwxr-xr-x"));
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(CrashReportingServerApplication.class)
                .properties("spring.main.web-application-type=none")
                .run("--spring.config.name=crashreporting",
                        "--crashreporting.home=" + home,
                        "--crashreporting.bin.dir=" + home.resolve("bin"),
                        "--crashreporting.filewatcher.enabled=false",
                        "--crashreporting.upload_pendingWaitTimeSeconds=0",
                        "--vizportal_0.microservice.crashreporting.port=" + port)) {
            ManagedChannel channel = ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext()
                    .intercept(context.getBean(AppendIdentifyingHeadersClientInterceptor.class),
                            context.getBean(ValidateServerResponseHeadersClientInterceptor.class))
                    .build();
            try {
                CrashReportingServiceGrpc.CrashReportingServiceBlockingStub stub = CrashReportingServiceGrpc.newBlockingStub(channel);
                Path runs = home.resolve("bin").resolve("runs");
                // Triggers two runs in a row. The runs file's line count shows how many times the
                // script actually ran.
                for (int run = 1; run <= 2; run++) {
                    // The call still reports success although the first run's script exited with
                    // 1.
                    assertTrue(stub.invokeCrashReporterRun(CrashReporterRunRequest.getDefaultInstance()).getSuccess());
                    // Waits up to about 10 seconds until the file exists and holds at least as
                    // many lines as runs triggered.
                    for (int i = 0; i < 100 && (!Files.exists(runs) || Files.readAllLines(runs).size() < run); i++) {
                        Thread.sleep(100);
                    }
                    // Exactly one line per trigger means the second run happened after the first
                    // one failed, and a missing file counts as zero.
                    assertEquals(run, Files.exists(runs) ? Files.readAllLines(runs).size() : 0);
                }
            } finally {
                channel.shutdownNow();
            }
        }
    }
}
