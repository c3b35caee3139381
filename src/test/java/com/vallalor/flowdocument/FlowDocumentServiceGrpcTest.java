package com.vallalor.flowdocument;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vallalor.flowdocument.library.grpc.service.FlowDocumentServiceGrpc;
import com.vallalor.flowdocument.v1.CombineDraftFilesRequest;
import com.vallalor.flowdocument.v1.FlowType;
import com.vallalor.flowdocument.v1.ParseFlowUploadRequest;
import com.vallalor.flowdocument.v1.ParseFlowUploadResponse;
import com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest;
import com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.interceptors.context.AppendContextHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.context.ReadContextHeadersServerInterceptor;
import com.vallalor.loom.doc.MaestroDocumentVersioner;
import com.vallalor.loom.doc.TestFlows;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentHandler;
import com.elverel.sos.IRegistry;
import com.elverel.sos.Registry;

import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * The flow document gRPC service as the flow service's start wires it (its scan of the flow
 * document library, the stored-object registry), called over gRPC in-process with an actor.
 */
class FlowDocumentServiceGrpcTest {
    @TempDir
    static Path folder;
    private static AnnotationConfigApplicationContext context;
    private static Server server;
    private static ManagedChannel channel;
    private static com.vallalor.flowdocument.v1.FlowDocumentServiceGrpc.FlowDocumentServiceBlockingStub stub;

    @BeforeAll
    static void start() throws Exception {
        context = new AnnotationConfigApplicationContext();
        context.getEnvironment().getPropertySources()
            .addFirst(new MapPropertySource("test", Map.of("sos.root", folder.resolve("sos").toString())));
        context.scan("com.vallalor.flowdocument.library");
        context.registerBean(IRegistry.class, () -> new Registry(context));
        context.refresh();
        List<ActorV1Context> actorContext = List.of(new ActorV1Context());
        server = InProcessServerBuilder.forName("flowdocument").addService(ServerInterceptors.intercept(
            context.getBean(FlowDocumentServiceGrpc.class), new ReadContextHeadersServerInterceptor(List.copyOf(actorContext))))
            .build().start();
        channel = InProcessChannelBuilder.forName("flowdocument")
            .intercept(new AppendContextHeadersClientInterceptor(List.copyOf(actorContext))).build();
        stub = com.vallalor.flowdocument.v1.FlowDocumentServiceGrpc.newBlockingStub(channel);
    }

    @AfterAll
    static void stop() {
        channel.shutdownNow();
        server.shutdownNow();
        context.close();
    }

    @Test
    void uploadedPackagedFlowIsParsed() throws Exception {
        ParseFlowUploadResponse parsed = call(() -> stub.parseFlowUpload(
            ParseFlowUploadRequest.newBuilder().setFlowDataId(storeFlow(ordersFlow(), ".tflx")).build()));

        assertEquals(FlowType.TFLX, parsed.getFlowType());
        assertEquals("2021.1.3", parsed.getFlowVersion());
        assertEquals("Orders", parsed.getInputNodes(0).getName());
        assertEquals("c1", parsed.getInputNodes(0).getConnectionId());
        assertEquals("textscan", parsed.getFlowConnectionsOrThrow("c1").getConnectionAttributesOrThrow("class"));
        assertEquals("Orders out", parsed.getOutputNodes(0).getName());
        assertEquals(List.of("c1"), parsed.getConnectionIdsUsedInFlowList());
    }

    @Test
    void flowUnpackedForADraftIsCombinedBackWithItsData() throws Exception {
        UnpackFlowForDraftResponse draft = call(() -> stub.unpackFlowForDraft(
            UnpackFlowForDraftRequest.newBuilder().setFlowDataId(storeFlow(ordersFlow(), ".tflx")).setSiteId(7).build()));
        File draftFile = context.getBean(IRegistry.class).getAccess("flow_draft_document").getFile(draft.getDraftDocumentDataId());
        try (ZipFile zip = new ZipFile(draftFile)) {
            assertNull(zip.getEntry("Data/c1/orders.csv"));
        }

        String combined = call(() -> stub.combineDraftFiles(CombineDraftFilesRequest.newBuilder()
            .setDocumentDataId(draft.getDraftDocumentDataId()).setPackagedFilesDataId(draft.getDraftPackagedFilesDataId())
            .setDraftDocumentSosType("flow_draft_document").setDraftPackagedFilesSosType("flow_draft_packaged_files")
            .setSiteId(7).build())).getCombinedFileDataId();

        File combinedFile = context.getBean(IRegistry.class).getAccess("flow_draft_document").getFile(combined);
        try (ZipFile zip = new ZipFile(combinedFile)) {
            assertNotNull(zip.getEntry("Data/c1/orders.csv"));
        }
        assertEquals(ordersFlow().getLoomDoc().getNodes().keySet(),
            MaestroDocumentHandler.readBlob(combinedFile.getPath()).getLoomDoc().getNodes().keySet());
    }

    @Test
    void flowWithoutDataUnpackedForADraftIsCombinedBack() throws Exception {
        UnpackFlowForDraftResponse draft = call(() -> stub.unpackFlowForDraft(
            UnpackFlowForDraftRequest.newBuilder().setFlowDataId(storeFlow(ordersFlow(), ".tfl")).setSiteId(7).build()));
        assertEquals("", draft.getDraftPackagedFilesDataId());

        String combined = call(() -> stub.combineDraftFiles(CombineDraftFilesRequest.newBuilder()
            .setDocumentDataId(draft.getDraftDocumentDataId()).setPackagedFilesDataId(draft.getDraftPackagedFilesDataId())
            .setDraftDocumentSosType("flow_draft_document").setDraftPackagedFilesSosType("flow_draft_packaged_files")
            .setSiteId(7).build())).getCombinedFileDataId();
        File combinedFile = context.getBean(IRegistry.class).getAccess("flow_draft_document").getFile(combined);
        assertEquals(ordersFlow().getLoomDoc().getNodes().keySet(),
            MaestroDocumentHandler.readBlob(combinedFile.getPath()).getLoomDoc().getNodes().keySet());
    }

    @Test
    void uploadThatIsNoFlowIsAnInvalidArgumentAndAMissingOneIsNotFound() throws Exception {
        Path notAFlow = Files.writeString(folder.resolve("notes.txt"), "no flow");
        String id = context.getBean(IRegistry.class).getAccess("flow").putFile(notAFlow.toFile());

        StatusRuntimeException refused = assertThrows(StatusRuntimeException.class, () -> call(() -> stub.parseFlowUpload(
            ParseFlowUploadRequest.newBuilder().setFlowDataId(id).build())));
        assertEquals(Status.Code.INVALID_ARGUMENT, refused.getStatus().getCode());
        // an id with nothing stored under it is not found
        assertEquals(Status.Code.NOT_FOUND, assertThrows(StatusRuntimeException.class, () -> call(() -> stub.parseFlowUpload(
            ParseFlowUploadRequest.newBuilder().setFlowDataId("nothing-stored").build()))).getStatus().getCode());
    }

    private static MaestroDocument ordersFlow() throws Exception {
        Path data = Files.createDirectories(folder.resolve("data"));
        MaestroDocument doc = TestFlows.csvFlow(data);
        MaestroDocumentVersioner.addDocumentFeaturesToMaestroDocumentMetadata(doc);
        return doc;
    }

    /** Saves the flow as a file of the extension (.tflx: packaged) and stores it as an uploaded flow; gives its id. */
    private static String storeFlow(MaestroDocument doc, String extension) throws Exception {
        Path file = Files.createTempFile(folder, "upload", extension);
        Files.delete(file);
        MaestroDocumentHandler.save(file.toString(), doc, null, null, null);
        return context.getBean(IRegistry.class).getAccess("flow").putFile(file.toFile());
    }

    private static <T> T call(Callable<T> rpc) throws Exception {
        return ActorV1Context.with(ProtobufActor.newBuilder().setUsername("analyst").build()).call(rpc);
    }
}
