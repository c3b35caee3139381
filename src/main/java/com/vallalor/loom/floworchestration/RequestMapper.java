/*
 * Exposes two GET endpoints that answer with short plain-text bodies: a status check for the flow
 * processor and the current released document version. The controller is created only when the
 * flow-orchestration condition matches, and it takes licensing and busy state from the injected
 * orchestration service. Both handlers set the same status, no-cache headers and UTF-8 content
 * type, then write the text through a buffered writer and flush it.
 */
package com.vallalor.loom.floworchestration;

import com.vallalor.loom.doc.MaestroDocumentVersioner;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.floworchestration.service.FlowOrchestrationService;
import com.vallalor.loom.rest.spring.EnableFlowOrchestrationCondition;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Conditional(EnableFlowOrchestrationCondition.class)
public class RequestMapper {
    private final FlowOrchestrationService flowOrchestrationService;
    protected Logger logger = LoggerFactory.getLogger(RequestMapper.class);

    /**
     * Charset name used both in the Content-Type header and for encoding the body, so the two
     * agree.
     */
    public static final String CHARSET = "UTF-8";
    public static final String TEXT_PLAIN = "text/plain";
    /**
     * Suffixes appended to the fixed flowprocessor prefix to form the status text.
     */
    public static final String IS_ALIVE = " is alive";
    public static final String IS_BUSY = " is busy";
    public static final String IS_UNLICENSED = " is unlicensed";

    @Autowired
    public RequestMapper(FlowOrchestrationService flowOrchestrationService) {
        this.flowOrchestrationService = flowOrchestrationService;
    }

    @PostConstruct
    public void initialize() {
        logger.info("Flow processor RequestMapper started successfully.");
    }

    @RequestMapping(value = "/check_status", method = RequestMethod.GET)
    public void checkStatus(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String status = "flowprocessor" + IS_ALIVE;

        // Licensing is checked first and wins over busy, and busy is asked only when licensed;
        // e.g. licensed and busy gives flowprocessor is busy, licensed and idle keeps
        // flowprocessor is alive.
        if (flowOrchestrationService.isLicensed()) {
            if (flowOrchestrationService.isServiceBusy()) {
                status = "flowprocessor" + IS_BUSY;
            }
        } else {
            status = "flowprocessor" + IS_UNLICENSED;
            logger.info("Reporting a state of: [{}]", status);
        }

        // The HTTP status is 200 in every case, so callers must read the body text to tell the
        // states apart.
        response.setStatus(HttpServletResponse.SC_OK);
        response.setHeader("Pragma", "");
        response.setHeader("Cache-Control", "private, max-age=0, must-revalidate");
        response.setContentType(String.format("%s; charset=%s", TEXT_PLAIN, CHARSET));
        // The status strings are all ASCII, so their character count equals the UTF-8 byte count
        // sent.
        response.setContentLength(status.length());

        Writer writer = new BufferedWriter(new OutputStreamWriter(response.getOutputStream(), CHARSET));
        writer.write(status);
        // Flush is needed because the BufferedWriter holds the text until then; without it the
        // body may never reach the client.
        writer.flush();
    }

    /**
     * Writes the maestro software version string to the response as plain text.
     */
    @RequestMapping(value = "/softwareVersion", method = RequestMethod.GET)
    public void getSoftwareVersion(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // The version comes from a static lookup, not the service, so this endpoint answers
        // whatever the licensing state.
        MaestroSoftwareVersion documentVersion = MaestroDocumentVersioner.getCurrentMaestroReleasedVersion();
        String documentVersionString = documentVersion.getVersionString();

        response.setStatus(HttpServletResponse.SC_OK);
        response.setHeader("Pragma", "");
        response.setHeader("Cache-Control", "private, max-age=0, must-revalidate");
        response.setContentType(String.format("%s; charset=%s", TEXT_PLAIN, CHARSET));
        response.setContentLength(documentVersionString.length());

        Writer writer = new BufferedWriter(new OutputStreamWriter(response.getOutputStream(), CHARSET));
        writer.write(documentVersionString);
        writer.flush();
    }
}
