/*
 * Fetches a workbook document as a stream from the workbook content service and parses it into a
 * WorkbookDocument, timing each of the two stages under its own metric name. The client returns
 * the stream paired with a flag telling whether the document comes from an archive, and that flag
 * is passed straight to the parser. A failure in either stage is logged with the URI, recorded as
 * an errorMessage property on the metrics context, and turned into a ServiceInternalErrorException
 * built with no cause attached.
 */
package com.vallalor.tabcontentprovider.service;

import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.contentmodel.model.WorkbookDocument;
import com.vallalor.contentmodel.xmlparser.impl.parser.WorkbookParser;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.tabcontentprovider.grpc.clients.WorkbookContentServiceClient;
import com.vallalor.tabcontentprovider.uri.WorkbookUri;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WorkbookDocumentService {

    private static final Logger LOGGER = LoggerFactory.getLogger(WorkbookDocumentService.class);
    private final WorkbookContentServiceClient workbookContentServiceClient;
    private final WorkbookParser workbookParser;

    @Autowired
    public WorkbookDocumentService(WorkbookContentServiceClient workbookContentServiceClient) {
        this.workbookContentServiceClient = workbookContentServiceClient;
        // The parser is built here rather than injected, so each service instance holds its own
        // parser.
        this.workbookParser = new WorkbookParser();
    }

    public WorkbookDocument getWorkbookDocument(
            WorkbookUri workbookUri, MetricsContext metricsContext) {
        // Request document as stream
        Pair<InputStream, Boolean> documentResponse;
        InputStream workbookStream;
        WorkbookDocument workbookDocument;
        // Starts as null so the finally block can tell whether a timer was ever created before
        // ending it.
        ISimpleMetricTimer workbookDocumentTimer = null;

        try {
            workbookDocumentTimer = metricsContext.createAndStartMetricTimer("getWorkbookDocument");
            documentResponse = workbookContentServiceClient.getWorkbookDocument(workbookUri);
        } catch (IOException e) {
            String errorMessage =
                    "Error fetching the workbook document at URI: " + workbookUri.toString();
            LOGGER.error(errorMessage, e);
            metricsContext.addProperty(
                    "getWorkbookDocument" + ".errorMessage", e.getMessage());
            // The original exception reaches only the log and the metrics property; the thrown
            // error carries none of its detail.
            throw new ServiceInternalErrorException.Builder().build();
        } finally {
            if (workbookDocumentTimer != null) {
                workbookDocumentTimer.end();
            }
        }

        workbookStream = documentResponse.getLeft();
        boolean isFromArchive = documentResponse.getRight();

        try {
            // The same variable is reused for the parse timer; the fetch timer was already ended
            // in the first finally block.
            workbookDocumentTimer =
                    metricsContext.createAndStartMetricTimer("parseWorkbookDocument");
            workbookDocument = workbookParser.parse(workbookStream, isFromArchive);
        } catch (Exception e) {
            String errorMessage =
                    "Error parsing the workbook document at URI: " + workbookUri.toString();
            LOGGER.error(errorMessage, e);
            metricsContext.addProperty(
                    "parseWorkbookDocument" + ".errorMessage", e.getMessage());
            throw new ServiceInternalErrorException.Builder().build();
        } finally {
            if (workbookDocumentTimer != null) {
                workbookDocumentTimer.end();
            }
        }

        return workbookDocument;
    }
}
