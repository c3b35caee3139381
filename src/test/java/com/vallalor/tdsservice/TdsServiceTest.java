package com.vallalor.tdsservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.FieldMask;
import com.vallalor.datasourcemodel.v1.DataSourceModel;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceGrpc;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.GetDataSourceModelRequest;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateDrillPathRequest;
import com.vallalor.datasourcemodel.v1.DataSourceModelServiceProtobuf.UpdateFieldRequest;
import com.vallalor.datasourcemodel.v1.base.FormattedText;
import com.vallalor.datasourcemodel.v1.base.TextRun;
import com.vallalor.datasourcemodel.v1.base.FieldRole;
import com.vallalor.datasourcemodel.v1.fields.DataSourceField;
import com.vallalor.datasourcemodel.v1.fields.DataSourceFieldEditModel;
import com.vallalor.datasourcemodel.v1.fields.DrillPathEditModel;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest;
import com.vallalor.tdsdocumentservice.v1.GetTDSRequest;
import com.vallalor.tdsdocumentservice.v1.PutTDSRequest;
import com.vallalor.tdsdocumentservice.v1.PutTDSResponse;
import com.vallalor.tdsdocumentservice.v1.TDSDocumentServiceGrpc;
import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;
import io.grpc.stub.StreamObserver;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The TDS service as its start wires it (settings of tdsservice.properties, database workgroup,
 * which the test creates when missing) and the native model service's stand-in, on ports of their
 * own.
 */
class TdsServiceTest {
    /**
     * Site luid sent in the actor headers, in every put and get request and in model URIs.
     */
    static final String SITE = "efe7b21c-a471-4c47-b97e-9f8c35a2b034";
    /**
     * Two columns, region as a dimension and amount as a measure, plus a Geography drill path on
     * [region]; tests compare get output to this exact text, so any change here must still
     * round-trip unchanged.
     */
    static final String TDS = "<?xml version='1.0' encoding='utf-8' ?>\n"
        + "<datasource formatted-name='sales' version='18.1'>\n"
        + "  <column caption='Region' datatype='string' name='[region]' role='dimension' type='nominal'/>\n"
        + "  <column caption='Amount' datatype='real' name='[amount]' role='measure' type='quantitative'/>\n"
        + "  <drill-paths><drill-path name='Geography'><field>[region]</field></drill-path></drill-paths>\n"
        + "</datasource>\n";
    static ConfigurableApplicationContext context;
    static Process tdsNative;
    static ManagedChannel channel;
    /**
     * Channel of user 7, built in start after channel exists, since as wraps channel.
     */
    static Channel authed;

    @BeforeAll
    static void start() throws Exception {
        // CREATE DATABASE fails when the database exists, so pg_database is checked first.
        try (Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "");
             ResultSet found = db.createStatement().executeQuery("SELECT 1 FROM pg_database WHERE datname = 'workgroup'")) {
            if (!found.next()) {
                db.createStatement().execute("CREATE DATABASE workgroup");
            }
        }
        // Started and awaited before the Spring application, so port 19431 is already listening
        // when the service starts.
        tdsNative = standIn("stubs/tdsnative/TdsNativeStandIn.java", "19431");
        context = SpringApplication.run(TdsServiceApplication.class, "--spring.config.name=tdsservice",
                "--vizportal_0.microservice.tds_service.port=19430", "--vizportal_0.microservice.tdsnativeservice.port=19431",
                "--vizportal_0.microservice.monolith_grpc.port=19432", "--vizportal_0.microservice.authorization.port=19432");
        channel = ManagedChannelBuilder.forAddress("127.0.0.1", 19430).usePlaintext().build();
        authed = as(7);
    }

    /** The channel of calls made by the user of site 1. */
    static Channel as(int userId) {
        // The secret header and the actor fields are attached to every call made on the returned
        // channel; calling as again builds new headers for another user.
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "tds-request-secret");
        ProtobufActor actor = ProtobufActor.newBuilder().setUserId(userId).setSiteId(1).setSiteLuid(SITE).build();
        // writeToHeaders runs inside the context of with(actor), which is how the actor reaches
        // the headers.
        ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        return ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers));
    }

    @AfterAll
    static void stop() {
        channel.shutdownNow();
        context.close();
        tdsNative.destroy();
    }

    @Test
    void storesReadsAndDeletesATdsDocument() throws Exception {
        String luid = put(TDS.getBytes(StandardCharsets.UTF_8));
        assertEquals(TDS, get(luid));

        // After the delete, reading the same luid must fail.
        TDSDocumentServiceGrpc.newBlockingStub(authed).deleteTDSModelByLuids(DeleteTDSModelByLuidsRequest.newBuilder()
                .setSiteLuid(SITE).addTdsModelLuids(luid).build());
        assertThrows(StatusRuntimeException.class, () -> get(luid));
    }

    @Test
    void readsTheModelOfAStoredDocument() throws Exception {
        String luid = put(TDS.getBytes(StandardCharsets.UTF_8));
        // A stored document is addressed as a model by sites/<site>/datasource_models/<luid>.
        String uri = "sites/" + SITE + "/datasource_models/" + luid;
        DataSourceModel model = DataSourceModelServiceGrpc.newBlockingStub(authed).getDataSourceModel(
                GetDataSourceModelRequest.newBuilder().setDataSourceModelId(uri).build()).getDatasource();
        assertEquals("sales", model.getName());
        // Captions come in document order, so fields(1) is Amount and carries the measure role.
        assertEquals(List.of("Region", "Amount"), model.getFieldsList().stream().map(DataSourceField::getCaption)
                .collect(Collectors.toList()));
        assertEquals(FieldRole.MEASURE, model.getFields(1).getFieldRole());

        // a model id that is neither a model nor a published data source URI
        StatusRuntimeException invalid = assertThrows(StatusRuntimeException.class, () -> DataSourceModelServiceGrpc
                .newBlockingStub(authed).getDataSourceModel(GetDataSourceModelRequest.newBuilder()
                        .setDataSourceModelId("datasources/42").build()));
        assertEquals(Status.Code.INVALID_ARGUMENT, invalid.getStatus().getCode());
    }

    @Test
    void readsTheFieldDescriptionOfAStoredDocument() throws Exception {
        // The replace matches only the region column and turns its self-closing tag into one
        // holding a desc, so only field 0 gains a description.
        String luid = put(TDS.replace("role='dimension' type='nominal'/>", "role='dimension' type='nominal'>"
                + "<desc><formatted-text><run>Where it sold</run></formatted-text></desc></column>").getBytes(StandardCharsets.UTF_8));
        DataSourceModel model = DataSourceModelServiceGrpc.newBlockingStub(authed).getDataSourceModel(GetDataSourceModelRequest
                .newBuilder().setDataSourceModelId("sites/" + SITE + "/datasource_models/" + luid).build()).getDatasource();
        assertEquals("Where it sold", model.getFields(0).getUserDescription().getTextRunList(0).getText());
        assertFalse(model.getFields(1).hasUserDescription());
    }

    @Test
    void refusesContentBeforeItsSite() {
        CompletableFuture<PutTDSResponse> answer = new CompletableFuture<>();
        StreamObserver<PutTDSRequest> parts = TDSDocumentServiceGrpc.newStub(authed).putTDS(observer(answer));
        // A content chunk sent before any content properties carries no site.
        parts.onNext(PutTDSRequest.newBuilder().setContent(
                PutTDSRequest.Content.newBuilder().setChunk(ByteString.copyFromUtf8(TDS))).build());
        parts.onCompleted();
        Exception refused = assertThrows(Exception.class, () -> answer.get(30, TimeUnit.SECONDS));
        // answer.get wraps the stream error in an ExecutionException, so the gRPC status is read
        // from its cause.
        assertEquals(Status.Code.INVALID_ARGUMENT, Status.fromThrowable(refused.getCause()).getCode());
    }

    @Test
    void refusesAnUploadThatEndsBeforeItsSite() {
        CompletableFuture<PutTDSResponse> answer = new CompletableFuture<>();
        // An upload closed with no message at all is refused the same way.
        TDSDocumentServiceGrpc.newStub(authed).putTDS(observer(answer)).onCompleted();
        Exception refused = assertThrows(Exception.class, () -> answer.get(30, TimeUnit.SECONDS));
        assertEquals(Status.Code.INVALID_ARGUMENT, Status.fromThrowable(refused.getCause()).getCode());
    }

    @Test
    void editsAFieldAndADrillPathOfAPublishedDataSourceForAWriter() throws Exception {
        String luid = put(TDS.getBytes(StandardCharsets.UTF_8));
        // the server's published data source 42 of site 1, whose document is the one stored; user 7 may write it
        Process server = standIn("stubs/signin/SignInStandIn.java", "19432", "--site=1:" + SITE + ":Sales",
                "--datasource=1:42:ds-42:" + luid, "--grant=7:42:WRITE");
        try {
            UpdateFieldRequest edit = UpdateFieldRequest.newBuilder().setDataSourceLuid("ds-42")
                    .setFullyQualifiedFieldName("[region]")
                    .setFieldEditModel(DataSourceFieldEditModel.newBuilder().setUserCaption("Sales Region"))
                    .setUpdateMask(FieldMask.newBuilder().addPaths("user_caption")).build();
            // User 8 has no grant, so the edit is refused and the document keeps caption='Region'.
            StatusRuntimeException denied = assertThrows(StatusRuntimeException.class,
                    () -> DataSourceModelServiceGrpc.newBlockingStub(as(8)).updateField(edit));
            assertEquals(Status.Code.PERMISSION_DENIED, denied.getStatus().getCode());
            assertTrue(get(luid).contains("caption='Region'"));

            DataSourceModelServiceGrpc.newBlockingStub(authed).updateField(edit);
            // The rewritten document uses double quotes, so this check differs in quote style from
            // the untouched one.
            assertTrue(get(luid).contains("caption=\"Sales Region\""));

            // Only user_description is in the mask, so the drill path gets a desc element in the
            // document's formatted-text form.
            DataSourceModelServiceGrpc.newBlockingStub(authed).updateDrillPath(UpdateDrillPathRequest.newBuilder()
                    .setDataSourceLuid("ds-42").setDrillPathName("Geography")
                    .setDrillPathEditModel(DrillPathEditModel.newBuilder().setUserDescription(FormattedText.newBuilder()
                            .addTextRunList(TextRun.newBuilder().setText("Where it sold"))))
                    .setUpdateMask(FieldMask.newBuilder().addPaths("user_description")).build());
            assertTrue(get(luid).contains("<desc><formatted-text><run>Where it sold</run></formatted-text></desc>"));
        } finally {
            server.destroy();
        }
    }

    /** Starts a stand-in of stubs/ on the port, with the TDS service's settings, once it listens. */
    static Process standIn(String source, String port, String... options) throws Exception {
        // Launches a single source file with the running JVM's java and the test class path; the
        // file gets the service properties, the port and any extra options as arguments.
        List<String> command = new java.util.ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java")
                .toString(), "-cp", System.getProperty("java.class.path"), source, "src/main/resources/tdsservice.properties", port));
        command.addAll(List.of(options));
        // Standard error is merged so the ready line is found on whichever stream it is printed.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // Blocks until the ready line appears; if the process ends first, readLine returns null
        // and the process is returned anyway.
        for (String line = output.readLine(); line != null && !line.contains("stand-in on port"); line = output.readLine()) {
            // its log up to the line that says it listens
        }
        return process;
    }

    static StreamObserver<PutTDSResponse> observer(CompletableFuture<PutTDSResponse> answer) {
        // The future completes on the first response or on an error; if the stream ends with
        // neither, answer.get runs into its 30 second timeout.
        return new StreamObserver<>() {
            public void onNext(PutTDSResponse value) { answer.complete(value); }
            public void onError(Throwable t) { answer.completeExceptionally(t); }
            public void onCompleted() { }
        };
    }

    static String put(byte[] document) throws Exception {
        CompletableFuture<PutTDSResponse> answer = new CompletableFuture<>();
        StreamObserver<PutTDSRequest> parts = TDSDocumentServiceGrpc.newStub(authed).putTDS(observer(answer));
        // The site must arrive in the first message, before any chunk, as the refusal tests show;
        // the whole document then goes as one chunk.
        parts.onNext(PutTDSRequest.newBuilder().setContentProperties(
                PutTDSRequest.ContentProperties.newBuilder().setSiteLuid(SITE)).build());
        parts.onNext(PutTDSRequest.newBuilder().setContent(
                PutTDSRequest.Content.newBuilder().setChunk(ByteString.copyFrom(document))).build());
        parts.onCompleted();
        return answer.get(30, TimeUnit.SECONDS).getDataSourceLuid();
    }

    static String get(String luid) {
        StringBuilder out = new StringBuilder();
        // getTDS streams the document in chunks, and each chunk is decoded and appended in order.
        TDSDocumentServiceGrpc.newBlockingStub(authed).getTDS(GetTDSRequest.newBuilder().setSiteLuid(SITE)
                .setDataSourceLuid(luid).build()).forEachRemaining(r -> out.append(r.getData().toStringUtf8()));
        return out.toString();
    }
}
