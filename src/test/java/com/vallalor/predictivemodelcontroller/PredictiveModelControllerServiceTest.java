/*
 * Runs the predictive model controller as a separate JVM against a Python stub of the analytics
 * platform that serves HTTPS, and drives it over gRPC with blocking stubs. start() writes the
 * deals.csv dataset, launches the stub, and builds a trust store from the stub's certificate for
 * the service's JVM. It then launches the service and one shared stub with a fixed actor, and
 * stop() tears these down. Most tests share that service. The two credential tests start their own
 * service and an in-process credentials server, because they need extra settings.
 */
package com.vallalor.predictivemodelcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.Empty;
import com.vallalor.credentials.CredentialsServerApplication;
import com.vallalor.credentials.v1.CredentialsServiceGrpc;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialTarget;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.Principal;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.Principal.PrincipalType;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.predictivemodelcontroller.v1.AnalysisOutcome;
import com.vallalor.predictivemodelcontroller.v1.ClassificationThreshold;
import com.vallalor.predictivemodelcontroller.v1.DeployModelRequest;
import com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsRequest;
import com.vallalor.predictivemodelcontroller.v1.GetTrainingResultsResponse;
import com.vallalor.predictivemodelcontroller.v1.GetTrainingStatusRequest;
import com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusRequest;
import com.vallalor.predictivemodelcontroller.v1.GetTransferAndTrainStatusResponse;
import com.vallalor.predictivemodelcontroller.v1.ModelConfiguration;
import com.vallalor.predictivemodelcontroller.v1.PredictiveModelControllerServiceGrpc;
import com.vallalor.predictivemodelcontroller.v1.PredictiveModelControllerServiceGrpc.PredictiveModelControllerServiceBlockingStub;
import com.vallalor.predictivemodelcontroller.v1.SayHelloRequest;
import com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest;
import com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse;
import com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest;
import com.vallalor.predictivemodelcontroller.v1.StartTrainingModelResponse;
import com.vallalor.predictivemodelcontroller.v1.StartTransferAndTrainRequest;
import com.vallalor.predictivemodelcontroller.v1.TrainingStatus;
import com.vallalor.predictivemodelcontroller.v1.TransferStatus;

import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

import stubs.vizportal.VizportalStandIn;

/**
 * The predictive model controller as its README command starts it, training and deploying models
 * on the analytics platform's stand-in (stubs/crmanalytics) over a dataset of the test.
 */
class PredictiveModelControllerServiceTest {
    /**
     * JUnit creates this directory once for the class and deletes it afterwards; it holds the
     * stub's data folder, its certificate and the trust store.
     */
    @TempDir
    static Path s_dir;
    private static Process s_platform;
    private static Process s_service;
    private static String s_platformUrl;
    private static ManagedChannel s_channel;
    private static PredictiveModelControllerServiceBlockingStub s_stub;

    @BeforeAll
    static void start() throws Exception {
        // deals.csv is named after the "deals" dataset id that training() sends, and its Won
        // column holds the yes and no values used as success and failure.
        Path data = Files.createDirectories(s_dir.resolve("platform/SharedApp"));
        Files.writeString(data.resolve("deals.csv"), "Region,Amount,Won\nEast,100,yes\nWest,250,no\nEast,300,yes\nNorth,50,no\n");
        // The stub gets a port, the platform folder and a token built from that port, for example
        // token-5123 for port 5123; the transfer test rebuilds that token from s_platformUrl.
        int platformPort = freePort();
        s_platform = new ProcessBuilder("python3", "stubs/crmanalytics/crm_stub.py", String.valueOf(platformPort),
                s_dir.resolve("platform").toString(), "token-" + platformPort).redirectErrorStream(true).start();
        // This blocks until the stub writes its first output line, with stderr merged in, and only
        // then is platform/cert.pem read; the test never writes that file itself.
        new BufferedReader(new InputStreamReader(s_platform.getInputStream())).readLine();

        KeyStore trust = KeyStore.getInstance("PKCS12");
        // load(null, null) creates an empty store, which then holds only the stub's certificate.
        trust.load(null, null);
        try (InputStream cert = Files.newInputStream(s_dir.resolve("platform/cert.pem"))) {
            trust.setCertificateEntry("platform", CertificateFactory.getInstance("X.509").generateCertificate(cert));
        }
        // The store is written to trust.p12 with password changeit, the path and password
        // startService passes as javax.net.ssl.trustStore properties, so the service's JVM trusts
        // the stub's certificate.
        Path trustFile = s_dir.resolve("trust.p12");
        try (OutputStream out = Files.newOutputStream(trustFile)) {
            trust.store(out, "changeit".toCharArray());
        }

        // This must be set before startService runs, because it goes into the tcrm.domain and
        // tcrm.oauth_url arguments.
        s_platformUrl = "https://127.0.0.1:" + platformPort;
        int port = freePort();
        s_service = startService(port);
        s_channel = ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
        // The actor's username ana is the name sayHello greets in the first test.
        s_stub = stub(s_channel, ProtobufActor.newBuilder().setSiteId(1).setUserId(7).setUsername("ana").setSessionId("s-ana").build());
    }

    /** The service as the README starts it, with the platform of the test and the given settings. */
    private static Process startService(int port, String... settings) throws Exception {
        // The service uses the same java binary and classpath as the test JVM, so it runs the
        // classes under test; extra settings are appended after these fixed arguments.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djavax.net.ssl.trustStore=" + s_dir.resolve("trust.p12"), "-Djavax.net.ssl.trustStorePassword=changeit",
                "-cp", System.getProperty("java.class.path"), PredictiveModelControllerServerApplication.class.getName(),
                "--spring.config.name=predictivemodelcontroller",
                "--vizportal_0.microservice.predictivemodelcontroller.port=" + port,
                "--tcrm.domain=" + s_platformUrl, "--tcrm.oauth_url=" + s_platformUrl + "/services/oauth2/token"));
        command.addAll(List.of(settings));
        Process service = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(service.getInputStream()));
        StringBuilder log = new StringBuilder();
        // Reads until Spring Boot's start line; readLine returns null once the process closes its
        // output, and that fails the test with everything logged so far.
        for (String line = output.readLine(); ; line = output.readLine()) {
            assertTrue(line != null, "the service ended before it started:\n" + log);
            log.append(line).append('\n');
            if (line.contains("Started PredictiveModelControllerServerApplication")) {
                break;
            }
        }
        // Output keeps being consumed after start, because a child process whose output pipe fills
        // up blocks on writing; making the thread a daemon keeps it from holding the test JVM
        // open.
        Thread drain = new Thread(() -> output.lines().forEach(line -> { }));
        drain.setDaemon(true);
        drain.start();
        return service;
    }

    private static PredictiveModelControllerServiceBlockingStub stub(ManagedChannel channel, ProtobufActor actor) {
        Metadata headers = new Metadata();
        // This is the same value the credentials server is given as grpc.request.secret in the two
        // credential tests.
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "serverdomain-request-secret");
        // writeToHeaders runs inside the actor's context, so the headers carry this actor, and the
        // interceptor attaches them to every call made through the returned stub.
        ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        return PredictiveModelControllerServiceGrpc.newBlockingStub(
                ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers)));
    }

    @AfterAll
    static void stop() throws Exception {
        // The service gets up to 20 seconds to exit after destroy, while the platform process is
        // destroyed without waiting.
        s_channel.shutdownNow();
        s_service.destroy();
        s_service.waitFor(20, TimeUnit.SECONDS);
        s_platform.destroy();
    }

    private static int freePort() throws Exception {
        // Port 0 makes the OS choose a free port; the socket closes on return, leaving the port
        // for the process that is started on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Returns the builder rather than a request, so tests can clear a field or reuse its parts, as
     * the transfer and refusal tests do.
     */
    private static StartTrainingModelRequest.Builder training(String outcome, String type, String goal, String algorithm) {
        return StartTrainingModelRequest.newBuilder().setLabel("Deals " + outcome).setFolderId("00l000000000001")
                .setDataSetId("deals").setDataVersionId("1").setType("Dataset")
                .setOutcome(AnalysisOutcome.newBuilder().setName(outcome).setType(type).setGoal(goal)
                        .setSuccessValue("yes").setFailureValue("no"))
                .setModelConfiguration(ModelConfiguration.newBuilder().setModelAlgType(algorithm));
    }

    @Test
    void trainsAModelOnADatasetAndDeploysIt() {
        // The two spaces after the exclamation mark are part of the expected reply.
        assertEquals("Hello ana!  I hear you like forecasts.",
                s_stub.sayHello(SayHelloRequest.newBuilder().setFavouriteThing("forecasts").build()).getReply());

        StartTrainingModelResponse started = s_stub.startTraining(training("Won", "Text", "Maximize", "GLM").build());
        assertFalse(started.getStoryId().isEmpty());
        // The status is read once, right after start, with no polling, so the test expects
        // TRAIN_SUCCESS without waiting.
        assertEquals(TrainingStatus.TRAIN_SUCCESS, s_stub.getTrainingStatus(GetTrainingStatusRequest.newBuilder()
                .setStoryId(started.getStoryId()).setRunId(started.getRunId()).build()).getStatus());

        SetModelThresholdResponse threshold = s_stub.setModelThreshold(SetModelThresholdRequest.newBuilder()
                .setStoryId(started.getStoryId())
                .setClassificationThreshold(ClassificationThreshold.newBuilder().setType("Custom").setValue(0.7)).build());
        assertEquals(started.getStoryId(), threshold.getId());
        assertEquals("Success", threshold.getStatus());
        assertEquals(0.7, threshold.getClassificationThreshold().getValue());

        String deployed = s_stub.deployModel(DeployModelRequest.newBuilder()
                .setStoryId(started.getStoryId()).setRunId(started.getRunId()).build()).getDeployedModelId();
        assertFalse(deployed.isEmpty());
    }

    @Test
    void readsTheResultsOfANumericModel() {
        StartTrainingModelResponse started = s_stub.startTraining(training("Amount", "Number", "Maximize", "GBM").build());
        GetTrainingResultsResponse results = s_stub.getTrainingResults(GetTrainingResultsRequest.newBuilder()
                .setStoryId(started.getStoryId()).setRunId(started.getRunId()).build());
        // Amount 100, 250, 300, 50 over Region and Won: the mean 175; East 25, West 75, North -125 and won
        // 25, lost -25 from it
        assertTrue(results.getValidation().contains("\"baseLine\":175.0"), results.getValidation());
        assertTrue(results.getInputProfile().contains("{\"name\":\"Won\",\"associationToOutcome\":{\"value\":0.0588"), results.getInputProfile());
        assertTrue(results.getDataRows().contains("{\"Region\":\"East\",\"Amount\":100.0,\"Won\":\"yes\"}"), results.getDataRows());
        // 225 is the mean of 175 plus 25 for East and 25 for won, which is the first row: East,
        // 100, yes.
        assertTrue(results.getPredict().contains("\"total\":225.0,\"other\":0.0"), results.getPredict());
        assertTrue(results.getDataDistribution().contains("\"bin\":3,\"count\":2"), results.getDataDistribution());
        assertTrue(results.getCoefficients().startsWith("{\"labels\":[\"Intercept\"],\"values\":[175.0]}"), results.getCoefficients());
        // The actual values follow the row order of deals.csv.
        assertTrue(results.getResidual().contains("\"actualValues\":[100.0,250.0,300.0,50.0]"), results.getResidual());
        assertTrue(results.getStoryHistoryAlerts().contains("\"alerts\":[]"), results.getStoryHistoryAlerts());
    }

    @Test
    void transfersAFlowToADatasetAndTrainsOnIt() throws Exception {
        // The server's flow authoring API (one flow, id 42) and the user's platform connection kept
        // by the credentials service, which the service reads as the calling user.
        String user = UUID.randomUUID().toString();
        String site = UUID.randomUUID().toString();
        int credentialsPort = freePort();
        int port = freePort();
        // VizportalStandIn holds flow 42, named Deals. The credentials server runs in this JVM on
        // its own port, with the request secret that stub() headers send. Both are closed when the
        // try ends.
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of(), Map.of(42, "Deals"));
             ConfigurableApplicationContext credentials = SpringApplication.run(CredentialsServerApplication.class,
                     "--spring.config.name=credentials", "--vizportal_0.microservice.credentials_service.port=" + credentialsPort,
                     "--grpc.request.secret=serverdomain-request-secret", "--grpc.response.secret=serverdomain-response-secret")) {
            ProtobufActor actor = ProtobufActor.newBuilder().setSiteId(1).setUserId(7).setUsername("ana")
                    .setSiteLuid(site).setUserLuid(user).build();
            ManagedChannel credentialsChannel = ManagedChannelBuilder.forAddress("127.0.0.1", credentialsPort).usePlaintext().build();
            Metadata headers = new Metadata();
            headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "serverdomain-request-secret");
            ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
            CredentialsServiceGrpc.newBlockingStub(ClientInterceptors.intercept(credentialsChannel,
                    MetadataUtils.newAttachHeadersInterceptor(headers))).createCredential(CredentialMessage.newBuilder()
                    .setData("<keychain><connection><value><identityurl>" + s_platformUrl + "/id/00D000000000001AAA/005000000000007AAA"
                            + "</identityurl><instanceurl>" + s_platformUrl + "</instanceurl><ACCESSTOKEN>token-"
                            + s_platformUrl.substring(s_platformUrl.lastIndexOf(':') + 1) + "</ACCESSTOKEN><access-token-expires-in>7200"
                            + "</access-token-expires-in><access-token-issue-time>" + System.currentTimeMillis()
                            + "</access-token-issue-time><REFRESHTOKEN>r</REFRESHTOKEN></value></connection></keychain>")
                    .setSummary(CredentialSummary.newBuilder().setOwner(Principal.newBuilder().setPrincipalType(PrincipalType.USER).setName(user))
                            .setCredentialTarget(CredentialTarget.newBuilder().setTargetClass("salesforce").setTargetUsername("ana"))).build());
            credentialsChannel.shutdownNow();

            // This service is pointed at that credentials server and at the flow authoring URL of
            // VizportalStandIn, settings the shared service lacks.
            Process service = startService(port, "--credentials_service.enabled=true",
                    "--vizportal.credentials_service.server.enabled=true", "--vizportal.credentials_service.host=127.0.0.1",
                    "--vizportal_0.microservice.credentials_service.port=" + credentialsPort,
                    "--flow.authoring.url=" + server.getBaseUrl() + "/flowauthoring");
            ManagedChannel channel = ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
            try {
                PredictiveModelControllerServiceBlockingStub stub = stub(channel, actor);
                StartTrainingModelRequest.Builder model = training("Won", "Text", "Maximize", "GLM");
                // Reuses the label, type, outcome and model configuration of the Won training
                // request; site 1 and user 7 match the actor.
                String job = stub.startTransferAndTrain(StartTransferAndTrainRequest.newBuilder().setFrontendFlowId("42")
                        .setSiteId("1").setUserId("7").setLabel(model.getLabel()).setType(model.getType())
                        .setOutcome(model.getOutcome()).setModelConfiguration(model.getModelConfiguration()).build()).getJobId();

                // The copy of flow 42 ends in an output to a new dataset of the user's folder; the
                // server's run would write the flow's rows there, which the test does in its place.
                String dataset = null;
                // Polls up to 100 times with a 50 ms sleep after each try, roughly 5 seconds in
                // all.
                for (int i = 0; i < 100 && dataset == null; i++, Thread.sleep(50)) {
                    // asText(null) gives null for a schema with no dataset_name, so only a schema
                    // that names an output dataset is picked.
                    dataset = server.getFlowSchemas().values().stream().map(flow -> flow.findPath("dataset_name").asText(null))
                            .filter(name -> name != null).findFirst().orElse(null);
                }
                assertTrue(dataset != null && dataset.startsWith("TableauPrediction_"), String.valueOf(dataset));
                Files.copy(s_dir.resolve("platform/SharedApp/deals.csv"), s_dir.resolve("platform/SharedApp/" + dataset + ".csv"));

                GetTransferAndTrainStatusResponse status = null;
                // Polls up to 60 times, 500 ms apart, roughly 30 seconds. The body runs at least
                // once, so status is set below, and a timeout shows up as a failed assertion on
                // the last status read.
                for (int i = 0; i < 60; i++, Thread.sleep(500)) {
                    status = stub.getTransferAndTrainStatus(GetTransferAndTrainStatusRequest.newBuilder().setJobId(job).build());
                    if (status.getTrainStatus() == TrainingStatus.TRAIN_SUCCESS) {
                        break;
                    }
                }
                assertEquals(TransferStatus.TRANSFER_SUCCESS, status.getTransferStatus());
                assertEquals(TrainingStatus.TRAIN_SUCCESS, status.getTrainStatus());
                // the copy is deleted once its run is done: only flow 42 is left
                assertEquals(List.of(42), List.copyOf(server.getFlowSchemas().keySet()));
            } finally {
                channel.shutdownNow();
                // Only this test's own service stops here; the shared service keeps running for
                // the other tests.
                service.destroy();
                service.waitFor(20, TimeUnit.SECONDS);
            }
        }
    }

    @Test
    void aCredentialSavedWithoutTokenTimesLeavesTheUsersOtherOneInUse() throws Exception {
        // The user keeps two platform connections in the credentials service, the first saved without
        // its token times; the second, whole, signs the user in.
        String user = UUID.randomUUID().toString();
        int credentialsPort = freePort();
        int port = freePort();
        try (ConfigurableApplicationContext credentials = SpringApplication.run(CredentialsServerApplication.class,
                "--spring.config.name=credentials", "--vizportal_0.microservice.credentials_service.port=" + credentialsPort,
                "--grpc.request.secret=serverdomain-request-secret", "--grpc.response.secret=serverdomain-response-secret")) {
            ProtobufActor actor = ProtobufActor.newBuilder().setSiteId(1).setUserId(7).setUsername("ana")
                    .setSiteLuid(UUID.randomUUID().toString()).setUserLuid(user).build();
            ManagedChannel credentialsChannel = ManagedChannelBuilder.forAddress("127.0.0.1", credentialsPort).usePlaintext().build();
            Metadata headers = new Metadata();
            headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "serverdomain-request-secret");
            ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
            CredentialsServiceGrpc.CredentialsServiceBlockingStub store = CredentialsServiceGrpc.newBlockingStub(
                    ClientInterceptors.intercept(credentialsChannel, MetadataUtils.newAttachHeadersInterceptor(headers)));
            // Two credentials are stored in this order, first with empty expires-in and issue-time
            // elements, then with 7200 and the current time; everything else is the same.
            for (String times : List.of("<access-token-expires-in></access-token-expires-in><access-token-issue-time></access-token-issue-time>",
                    "<access-token-expires-in>7200</access-token-expires-in><access-token-issue-time>" + System.currentTimeMillis()
                            + "</access-token-issue-time>")) {
                store.createCredential(CredentialMessage.newBuilder()
                        .setData("<keychain><connection><value><identityurl>" + s_platformUrl + "/id/00D000000000001AAA/005000000000007AAA"
                                + "</identityurl><instanceurl>" + s_platformUrl + "</instanceurl><ACCESSTOKEN>token</ACCESSTOKEN>" + times
                                + "<REFRESHTOKEN>r</REFRESHTOKEN></value></connection></keychain>")
                        .setSummary(CredentialSummary.newBuilder().setOwner(Principal.newBuilder().setPrincipalType(PrincipalType.USER).setName(user))
                                .setCredentialTarget(CredentialTarget.newBuilder().setTargetClass("salesforce").setTargetUsername("ana"))).build());
            }
            credentialsChannel.shutdownNow();

            // Unlike the transfer test, no flow authoring URL is given, only the credentials
            // server settings.
            Process service = startService(port, "--credentials_service.enabled=true",
                    "--vizportal.credentials_service.server.enabled=true", "--vizportal.credentials_service.host=127.0.0.1",
                    "--vizportal_0.microservice.credentials_service.port=" + credentialsPort);
            ManagedChannel channel = ManagedChannelBuilder.forAddress("127.0.0.1", port).usePlaintext().build();
            try {
                assertTrue(stub(channel, actor).getSalesforceAuthStatus(Empty.getDefaultInstance()).getIsAuthenticated());
            } finally {
                channel.shutdownNow();
                service.destroy();
                service.waitFor(20, TimeUnit.SECONDS);
            }
        }
    }

    @Test
    void refusesTrainingRequestsThatNameNoValidModel() {
        // Each case changes one or two fields of an otherwise valid request and expects
        // INVALID_ARGUMENT; only this first case also checks the status description.
        StatusRuntimeException noGoal = assertThrows(StatusRuntimeException.class,
                () -> s_stub.startTraining(training("Won", "Text", "None", "GLM").build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, noGoal.getStatus().getCode());
        assertEquals("81010001", noGoal.getStatus().getDescription());

        StatusRuntimeException multiclassGlm = assertThrows(StatusRuntimeException.class,
                () -> s_stub.startTraining(training("Region", "Categorical", "None", "GLM").build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, multiclassGlm.getStatus().getCode());

        StatusRuntimeException noDataset = assertThrows(StatusRuntimeException.class,
                () -> s_stub.startTraining(training("Won", "Text", "Maximize", "GLM").clearDataSetId().build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, noDataset.getStatus().getCode());
    }

    @Test
    void aFailedTrainingIsReportedWithItsErrorCode() {
        // Missing is not a column of deals.csv, whose columns are Region, Amount and Won; starting
        // is still accepted, and the failure shows only when status is read.
        StartTrainingModelResponse started = s_stub.startTraining(training("Missing", "Number", "Maximize", "GBM").build());
        StatusRuntimeException failed = assertThrows(StatusRuntimeException.class,
                () -> s_stub.getTrainingStatus(GetTrainingStatusRequest.newBuilder()
                        .setStoryId(started.getStoryId()).setRunId(started.getRunId()).build()));
        assertEquals(Status.Code.INTERNAL, failed.getStatus().getCode());
        // Deploying the failed run is refused with INTERNAL as well.
        StatusRuntimeException nothingToDeploy = assertThrows(StatusRuntimeException.class,
                () -> s_stub.deployModel(DeployModelRequest.newBuilder()
                        .setStoryId(started.getStoryId()).setRunId(started.getRunId()).build()));
        assertEquals(Status.Code.INTERNAL, nothingToDeploy.getStatus().getCode());
    }
}
