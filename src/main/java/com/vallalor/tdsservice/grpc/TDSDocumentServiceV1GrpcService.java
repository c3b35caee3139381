/*
 * Exposes the TDS document store over gRPC: streaming a stored TDS file out in chunks, receiving
 * one through a client stream, listing ids and site LUIDs in pages, and deleting models. Per-site
 * calls run inside the single-site query handler, and calls spanning sites run inside the
 * cross-site handler. Storage, listing and deletion go through the domain controller service.
 * Domain and I/O failures are turned into gRPC status exceptions. Uploads feed client chunks
 * through a pipe to a save task on a separate executor thread, and the gRPC thread collects its
 * result when the client completes.
 */
package com.vallalor.tdsservice.grpc;

import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.argumentInvalidStatusException;
import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.getFieldName;
import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.getRequiredUntypedResourceId;
import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.getRequiredUntypedValue;
import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.getUntypedValue;
import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.internalErrorStatusException;
import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.missingArgumentStatusException;
import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.operationCancelledException;
import static com.vallalor.tdsservice.grpc.utils.GrpcStatusUtil.serviceUnavailableException;

import com.google.common.collect.Lists;
import com.google.protobuf.Timestamp;
import com.newrelic.api.agent.Trace;
import com.vallalor.grpc.utils.ByteStringIterator;
import com.vallalor.microservices.status.client.RemoteOperationArgumentInvalidException;
import com.vallalor.microservices.status.client.RemoteOperationCancelledException;
import com.vallalor.microservices.status.client.RemoteResourceExhaustedException;
import com.vallalor.microservices.status.service.OperationNotImplementedException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;
import com.vallalor.microservices.status.service.StatusException;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest;
import com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse;
import com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest;
import com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse;
import com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest;
import com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse;
import com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest;
import com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse;
import com.vallalor.tdsdocumentservice.v1.GetTDSRequest;
import com.vallalor.tdsdocumentservice.v1.GetTDSResponse;
import com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest;
import com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse;
import com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest;
import com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse;
import com.vallalor.tdsdocumentservice.v1.PutTDSRequest;
import com.vallalor.tdsdocumentservice.v1.PutTDSResponse;
import com.vallalor.tdsdocumentservice.v1.TDSDocumentServiceGrpc;
import com.vallalor.tdsservice.identifier.DataSourceModelIdentifier;
import com.vallalor.tdsservice.identifier.SimpleDataSourceModelIdentifier;
import com.vallalor.tdsservice.service.domain.DataSourceDomainControllerService;
import com.elverel.sos.interfaces.SosItemIdentifier;

import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

import javax.inject.Named;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.task.AsyncTaskExecutor;
import org.springframework.stereotype.Component;

@SuppressWarnings("Duplicates")
@Component
@Slf4j
public class TDSDocumentServiceV1GrpcService extends TDSDocumentServiceGrpc.TDSDocumentServiceImplBase {
    /**
     * Passed to ByteStringIterator as the chunk size when getTDS streams a file, so the client
     * receives the file as a series of GetTDSResponse data messages.
     */
    private static final int FILE_CHUNK_SIZE = 1024 * 1024; //1 MB

    private final DataSourceDomainControllerService domainControllerService;
    /**
     * Runs the putTDS save task, so the thread reading the pipe is never the gRPC thread writing
     * to it.
     */
    private final AsyncTaskExecutor executor;
    private final ISingleSiteQueryHandler singleSiteQueryHandler;
    private final ICrossSiteQueryHandler crossSiteQueryHandler;

    /**
     * Page sizes are injected through the setters after construction and passed to Guava
     * Lists.partition, which throws IllegalArgumentException for a size of zero or less.
     */
    private int tdsXmlSosIdsPageSize;
    private int tdsModelLuidsPageSize;
    private int siteLuidsPageSize;

    @Autowired
    public TDSDocumentServiceV1GrpcService(
            DataSourceDomainControllerService domainControllerService,
            @Named("putTdsThreads") AsyncTaskExecutor executor,
            ISingleSiteQueryHandler singleSiteQueryHandler,
            ICrossSiteQueryHandler crossSiteQueryHandler) {
        this.domainControllerService = domainControllerService;
        this.executor = executor;
        this.singleSiteQueryHandler = singleSiteQueryHandler;
        this.crossSiteQueryHandler = crossSiteQueryHandler;
    }

    @Value("${tdsservice.get_tds_xml_sos_ids.page_size}")
    public void setGetTdsXmlSosIdsPageSize(int tdsXmlSosIdsPageSize) {
        this.tdsXmlSosIdsPageSize = tdsXmlSosIdsPageSize;
    }

    @Value("${tdsservice.get_all_tds_model_luids.page_size}")
    public void setGetAllTDSModelLuidsPageSize(int tdsModelLuidsPageSize) {
        this.tdsModelLuidsPageSize = tdsModelLuidsPageSize;
    }

    @Value("${tdsservice.get_all_site_luids.page_size}")
    public void setGetAllSiteLuidsPageSize(int siteLuidsPageSize) { this.siteLuidsPageSize = siteLuidsPageSize; }

    @Override
    @Trace(dispatcher = true)
    public void getTDS(GetTDSRequest request, StreamObserver<GetTDSResponse> responseObserver) {

        // Reads the data source id with UUID::fromString; the same 2 is passed to getFieldName
        // below to name the argument in the error.
        final UUID dataSourceLuid = getRequiredUntypedResourceId(
            request, 2, UUID::fromString);
        String siteLuid = getRequiredUntypedValue(request, 5);
        singleSiteQueryHandler.makeSingleSiteQuery(siteLuid, () -> {
            final DataSourceModelIdentifier modelId = new SimpleDataSourceModelIdentifier(siteLuid, dataSourceLuid);
            LOGGER.info("Handling getTDS request for data source {}.", modelId);
            // Try-with-resources closes the stream before onCompleted runs, including when a chunk
            // fails to send.
            try (InputStream tdsFileStream = domainControllerService.getTdsStream(modelId)) {
                ByteStringIterator tdsFileChunkIterator = new ByteStringIterator(tdsFileStream, FILE_CHUNK_SIZE);
                // Each chunk becomes its own response message; if an exception is thrown part-way,
                // the chunks already sent stay sent and onCompleted is skipped.
                tdsFileChunkIterator.forEachRemaining(data -> responseObserver.onNext(GetTDSResponse
                        .newBuilder()
                        .setData(data)
                        .build()));
            } catch (RemoteOperationArgumentInvalidException | RemoteResourceExhaustedException e) {
                final String fieldName = getFieldName(request, 2);
                throw argumentInvalidStatusException(fieldName, dataSourceLuid.toString(), e);
            } catch (ServiceUnavailableException e) {
                throw serviceUnavailableException("Dependent service unavailable.", e);
            } catch (ServiceInternalErrorException e) {
                throw internalErrorStatusException("Failed to parse data source.", e);
            } catch (RemoteOperationCancelledException e) {
                throw operationCancelledException("Operation cancelled.", e);
            } catch (IOException | UncheckedIOException e) {
                throw internalErrorStatusException("Error streaming the TDS File", e);
            }
            responseObserver.onCompleted();
        });
    }

    @Override
    @Trace(dispatcher = true)
    public StreamObserver<PutTDSRequest> putTDS(StreamObserver<PutTDSResponse> responseObserver) {
        // When the domain service cannot store TDS files, the generated base class handles the
        // call, which answers with the UNIMPLEMENTED status.
        if (!domainControllerService.canStoreATdsFiles()) {
            return super.putTDS(responseObserver);
        }

        return new StreamObserver<PutTDSRequest>() {
            // Empty until content_properties arrives, so isEmpty doubles as the flag that the
            // upload has started.
            private String siteLuid = "";
            // Wrapped in a FutureTask so onError can cancel it and onCompleted can wait for its
            // result on the gRPC thread.
            private final FutureTask<DataSourceModelIdentifier> saveTdsTask = new FutureTask<>(this::saveTdsStream);
            // The gRPC thread writes chunks into tdsOutput and the save task reads them from
            // tdsInput; a piped writer blocks when the pipe buffer is full until the reader drains
            // it.
            private final PipedOutputStream tdsOutput = new PipedOutputStream();
            private final PipedInputStream tdsInput = new PipedInputStream();

            @Override
            public void onNext(PutTDSRequest value) {
                // Enforces the message order: exactly one content_properties part first, then any
                // number of content parts. A second content_properties, content before properties,
                // or a message with no part set each fails the call.
                switch (value.getPartCase()) {
                    case CONTENT_PROPERTIES:
                        if (!siteLuid.isEmpty()) {
                            throw failResponse(argumentInvalidStatusException(
                                "part",
                                "The 'content_properties' are already set. " +
                                    "All remaining parts must contain 'content'."));
                        }
                        processContentProperties(value.getContentProperties());
                        // The pipe is connected and the task started only after siteLuid is set,
                        // because saveTdsStream reads siteLuid when it runs.
                        startSavingTheTdsFile();
                        break;
                    case CONTENT:
                        if (siteLuid.isEmpty()) {
                            throw failResponse(argumentInvalidStatusException(
                                "part",
                                "The first part must contain 'content_properties'."));
                        }
                        processContent(value.getContent());
                        break;
                    default:
                        throw failResponse(missingArgumentStatusException(
                            "part"));
                }
            }

            @Override
            public void onError(Throwable t) {
                // The saving task is cancelled and the input is closed without closing the output,
                // so the task fails instead of seeing a normal end-of-stream.
                saveTdsTask.cancel(true);
                try {
                    tdsInput.close();
                } catch (IOException e) {
                    LOGGER.warn("Failed to close input stream.", e);
                }
                LOGGER.warn("Error from the client publishing a TDS.", t);
            }

            @Override
            public void onCompleted() {
                // A stream that ends without content_properties never started the save task, so it
                // is rejected instead of waiting on get() below.
                if (siteLuid.isEmpty()) {
                    throw failResponse(argumentInvalidStatusException(
                        "part",
                        "The first part must contain 'content_properties'."));
                }
                try {
                    // Closing the output marks end-of-stream for the reader, which lets the save
                    // task finish consuming the file.
                    tdsOutput.flush();
                    tdsOutput.close();
                } catch (IOException e) {
                    throw failResponse(internalErrorStatusException("Failed to flush file from storage.", e));
                }

                DataSourceModelIdentifier modelId;
                try {
                    // Blocks until the save task returns. An ExecutionException is unwrapped so
                    // the status carries the domain error rather than the wrapper.
                    modelId = saveTdsTask.get();
                } catch (InterruptedException e) {
                    throw failResponse(internalErrorStatusException("Interrupted while saving TDS to file.", e));
                } catch (ExecutionException e) {
                    throw failResponse(internalErrorStatusException("Failed saving TDS to file.", e.getCause()));
                } finally {
                    // Runs on success and failure alike, so both pipe ends are closed once the
                    // task has finished.
                    closeQuietly();
                }

                // The client gets back the LUID the domain service assigned, taken from the
                // identifier the save task returned.
                PutTDSResponse response = PutTDSResponse
                    .newBuilder()
                    .setDataSourceLuid(modelId.getTdsLuid().toString())
                    .build();
                responseObserver.onNext(response);
                responseObserver.onCompleted();
            }

            private void processContentProperties(PutTDSRequest.ContentProperties contentProperties) {
                // Takes the site LUID from the properties part; it scopes the later save to that
                // site.
                siteLuid = getRequiredUntypedValue(
                    contentProperties, 3);
            }

            private void startSavingTheTdsFile() {
                try {
                    // A pipe can be connected only once; the duplicate check in onNext ensures
                    // this runs once per upload.
                    tdsOutput.connect(tdsInput);
                } catch (IOException e) {
                    throw failResponse(
                        internalErrorStatusException("Failed to initialize pipe for writing the TDS.", e));
                }
                // Starts reading the pipe on an executor thread; running it inline would block the
                // gRPC thread as soon as the pipe buffer fills.
                executor.execute(saveTdsTask);
            }

            private void processContent(PutTDSRequest.Content content) {
                try {
                    tdsOutput.write(content.getChunk().toByteArray());
                    // Flushing wakes a reader waiting on the pipe so each chunk is consumed
                    // without waiting for more data.
                    tdsOutput.flush();
                } catch (IOException e) {
                    throw failResponse(internalErrorStatusException("Failed to write a chunk of a data source.", e));
                }
            }

            private DataSourceModelIdentifier saveTdsStream() throws Exception {
                // Runs in the executor thread, so the single-site scope is set up there around the
                // domain save, not on the gRPC thread.
                return singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteLuid, () -> domainControllerService
                    .saveTdsStream(siteLuid, tdsInput));
            }

            private void closeQuietly() {
                try {
                    tdsOutput.close();
                    tdsInput.close();
                } catch (IOException e) {
                    LOGGER.warn("Failed to close output stream.", e);
                }
            }

            // Always throws. The StatusException return type lets callers write throw
            // failResponse(...), so the compiler treats that branch as ending. It closes both pipe
            // ends first so a running save task stops reading.
            private StatusException failResponse(StatusException exception) throws StatusException {
                closeQuietly();
                LOGGER.error(
                    "Did not successfully put a TDS file for a model. " + exception.getMessage(),
                    exception);
                throw exception;
            }
        };
    }

    @Override
    @Trace(dispatcher = true)
    public void getTdsXmlSosIds(GetTdsXmlSosIdsRequest request,
                                StreamObserver<GetTdsXmlSosIdsResponse> responseObserver) {
        // A null list means the domain service has no tds_xml SOS type, which is reported as not
        // implemented rather than as an empty result.
        final List<String> sosIds = crossSiteQueryHandler.makeCrossSiteQuery(
                "Required for backwards compatibility", domainControllerService::listTdsXmlSosIds);

        if (sosIds == null) {
            throw new OperationNotImplementedException.Builder()
                    .withDescription("Cannot complete the operation because the tds_xml SOS type is not implemented.")
                    .build();
        } else {
            // Sends one response per page. For example, 2500 ids with a page size of 1000 give
            // responses of 1000, 1000 and 500 ids. An empty list sends no pages, only the
            // completion.
            Lists.partition(sosIds, tdsXmlSosIdsPageSize).stream()
                    .map(tdsSosIds -> GetTdsXmlSosIdsResponse.newBuilder().addAllTdsXmlSosIds(tdsSosIds).build())
                    .forEach(responseObserver::onNext);
            responseObserver.onCompleted();
        }
    }

    @Override
    @Trace(dispatcher = true)
    public void getTdsXmlSosIdsWithSiteInfo(GetTdsXmlSosIdsWithSiteInfoRequest request,
                                StreamObserver<GetTdsXmlSosIdsWithSiteInfoResponse> responseObserver) {
        List<SosItemIdentifier> sosItemIdentifiers = crossSiteQueryHandler.makeCrossSiteQuery(
                "Required for backwards compatibility", domainControllerService::listTdsXmlSosIdsWithSiteInfo);

        if (sosItemIdentifiers == null) {
            throw new OperationNotImplementedException.Builder()
                    .withDescription("Cannot complete the operation because the tds_xml SOS type is not implemented.")
                    .build();
        } else {
            // Each domain identifier is copied into the protobuf form, pairing its id with the
            // site LUID from its site context before paging.
            List<GetTdsXmlSosIdsWithSiteInfoResponse.SosItemIdentifier> sosItemIdentifiersForResponse = sosItemIdentifiers.stream()
                    .map(tdsSosItem ->
                            GetTdsXmlSosIdsWithSiteInfoResponse.SosItemIdentifier.newBuilder()
                                    .setTdsXmlSosId(tdsSosItem.getId())
                                    .setSiteLuid(tdsSosItem.getSiteContext().getSiteLuid().get())
                                    .build())
                    .collect(Collectors.toList());

            // Uses the same page size as getTdsXmlSosIds, so paging applies to identifier pairs
            // rather than to bare ids.
            Lists.partition(sosItemIdentifiersForResponse, tdsXmlSosIdsPageSize).stream()
                    .map(tdsSosItems -> GetTdsXmlSosIdsWithSiteInfoResponse.newBuilder()
                        .addAllSosItemIdentifiers(tdsSosItems)
                        .build())
                    .forEach(responseObserver::onNext);
            responseObserver.onCompleted();
        }
    }

    @Override
    @Trace(dispatcher = true)
    public void getAllTDSModelLuids(GetAllTDSModelLuidsRequest request,
        StreamObserver<GetAllTDSModelLuidsResponse> responseObserver) {
        // The site LUID is read before entering the single-site query because it selects the site
        // the query is scoped to.
        final String siteLuid = getRequiredUntypedValue(request,
            3);

        singleSiteQueryHandler.makeSingleSiteQuery(siteLuid, () -> {
            // The cutoff is read inside the site scope and converted from a protobuf Timestamp to
            // a Calendar for the domain call.
            Calendar updatedBefore = getRequiredUntypedValue(
                request, 2,
                TDSDocumentServiceV1GrpcService::convertProtobufTimestampToCalendar);

            LOGGER.info("Handling getTDSModelLuidList request for site {}.", siteLuid);

            List<UUID> tdsModelLuidList = domainControllerService.getTdsModelLuidList(siteLuid, updatedBefore);
            List<String> tdsModelLuidStringList = mapUuidsToStrings(tdsModelLuidList);
            // Model LUIDs are converted to strings and paged by tdsModelLuidsPageSize; an empty
            // list completes the stream without sending any pages.
            Lists.partition(tdsModelLuidStringList, tdsModelLuidsPageSize).stream()
                .map(luids -> GetAllTDSModelLuidsResponse.newBuilder().addAllTdsModelLuids(luids).build())
                .forEach(responseObserver::onNext);
            responseObserver.onCompleted();
        });
    }

    private static Calendar convertProtobufTimestampToCalendar(Timestamp timestamp) {
        // Seconds and nanos build an exact instant; for example seconds 90 and nanos 1999999 give
        // 90.001999999 seconds after the epoch.
        Instant updatedBefore = Instant.ofEpochSecond(timestamp.getSeconds(), timestamp.getNanos());
        ZonedDateTime zonedDateTime = ZonedDateTime.ofInstant(updatedBefore, ZoneId.systemDefault());
        // GregorianCalendar.from keeps only millisecond precision, so the example above becomes
        // 90001 ms and the remaining nanos are dropped. The system zone affects the calendar
        // fields, not the instant.
        return GregorianCalendar.from(zonedDateTime);
    }

    @Override
    @Trace(dispatcher = true)
    public void deleteTDSModelByLuids(DeleteTDSModelByLuidsRequest request,
        StreamObserver<DeleteTDSModelByLuidsResponse> responseObserver) {
        final String siteLuid = getRequiredUntypedValue(request,
                3);

        singleSiteQueryHandler.makeSingleSiteQuery(siteLuid, () -> {
            // The LUID list is read with the non-required getter, and each string goes through
            // UUID.fromString, which throws IllegalArgumentException on a malformed value.
            List<UUID> tdsLuids = getUntypedValue(
                    request,
                    2,
                    TDSDocumentServiceV1GrpcService::mapStringsToUuids);

            // An empty list skips the domain delete, but the call still answers with an empty
            // response.
            if (tdsLuids.size() > 0) {
                LOGGER.info("Handling removeTDSModelByLuids request for site {}.", siteLuid);
                domainControllerService.deleteTdsModelsForSite(siteLuid, tdsLuids);
            }
            DeleteTDSModelByLuidsResponse response = DeleteTDSModelByLuidsResponse.newBuilder().build();

            responseObserver.onNext(response);
            responseObserver.onCompleted();
        });
    }

    @Override
    @Trace(dispatcher = true)
    public void getAllKnownSiteLuids(GetAllKnownSiteLuidsRequest request,
                                     StreamObserver<GetAllKnownSiteLuidsResponse> responseObserver) {
        // The lambda's result is not used; it sends its own pages and completion from inside the
        // cross-site query.
        crossSiteQueryHandler.makeCrossSiteQuery("Get all site LUIDs", () -> {
            List<String> siteLuids = domainControllerService.listAllSiteLuids();
            Lists.partition(siteLuids, siteLuidsPageSize).stream()
                    .map(siteLuidList -> GetAllKnownSiteLuidsResponse.newBuilder().addAllSiteLuids(siteLuidList).build())
                    .forEach(responseObserver::onNext);
            responseObserver.onCompleted();
        });
    }

    @Override
    @Trace(dispatcher = true)
    public void deleteAllOnSites(DeleteAllOnSitesRequest request,
                                 StreamObserver<DeleteAllOnSitesResponse> responseObserver) {
        crossSiteQueryHandler.makeCrossSiteQuery("Removes based on site LUIDs", () -> {
            // The site LUID list is read inside the cross-site query, so a missing argument fails
            // within that query.
            List<String> siteLuidStrings = getRequiredUntypedValue(request, 2);
            // Deletion for all listed sites happens in a single domain call before the empty
            // response is sent.
            domainControllerService.deleteAllOnSites(siteLuidStrings);
            DeleteAllOnSitesResponse response = DeleteAllOnSitesResponse.newBuilder().build();

            responseObserver.onNext(response);
            responseObserver.onCompleted();
        });
    }

    private static List<UUID> mapStringsToUuids(List<String> luids) {
        // Keeps the input order; converting the protobuf strings here lets a malformed LUID fail
        // before any deletion happens.
        return luids.stream().map(UUID::fromString).collect(Collectors.toList());
    }

    private static List<String> mapUuidsToStrings(List<UUID> luids) {
        // Keeps the domain order so paging of the string list matches the order the domain service
        // returned.
        return luids.stream().map(UUID::toString).collect(Collectors.toList());
    }
}
