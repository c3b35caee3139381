/*
 * Exposes the liveness and readiness endpoints. Each handler first applies the host check and
 * answers 401 with no body when it fails. It then asks the health scheduler for a status, logging
 * it and answering 503 when the status is not OK, and 200 otherwise. In both cases the scheduler's
 * JSON output is returned, with the service version and the configured search template ids added.
 */
package com.vallalor.voltron.health;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.base.Strings;
import com.vallalor.voltron.config.HealthConfig;
import com.vallalor.voltron.config.SearchTemplateConfig;
import com.vallalor.voltron.datastore.Json;
import com.vallalor.voltron.logging.ServiceVersionReader;

import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ServiceHealthResource {
    private final HealthScheduler scheduler;
    private final ServiceVersionReader versionReader;
    private final HostCheck hostCheck;
    private final SearchTemplateConfig searchTemplateConfig;

    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceHealthResource.class);

    @Autowired
    public ServiceHealthResource(HealthConfig healthConfig, ServiceVersionReader versionReader, HostCheck hostCheck, SearchTemplateConfig searchTemplateConfig) {
        // The scheduler is taken from the health configuration once and shared by both endpoints.
        this.scheduler = healthConfig.getHealthScheduler();
        this.versionReader = versionReader;
        this.hostCheck = hostCheck;
        this.searchTemplateConfig = searchTemplateConfig;
    }

    @RequestMapping(value = "/healthcheck", method = RequestMethod.GET, produces = "application/json")
    @ApiOperation(value = "Returns OK, if the service is working")
    public ObjectNode healthcheck(HttpServletRequest request, HttpServletResponse response) {
        if (!hostCheck.isRemoteCheckEnabledOrLocalhost(request)) {
            response.setStatus(401);
            return null;
        }

        HealthStatus result = scheduler.healthcheck();
        if (!result.getHttpStatus().equals(HttpStatus.OK)) {
            LOGGER.error("Healthcheck failed: " + result.getStatusOutput().getJson());
        }

        // Any status other than OK maps to 503. The body is still returned, so the caller can see
        // which check failed.
        response.setStatus(result.getHttpStatus().equals(HttpStatus.OK) ? 200 : 503);
        return hydrateOutput(result.getStatusOutput().getJson());
    }

    @RequestMapping(value = "/ready", method = RequestMethod.GET, produces = "application/json")
    @ApiOperation(value = "Returns OK, if the service and dependencies are working and can process requests")
    public ObjectNode ready(HttpServletRequest request, HttpServletResponse response) {
        if (!hostCheck.isRemoteCheckEnabledOrLocalhost(request)) {
            response.setStatus(401);
            return null;
        }

        // Same flow as healthcheck, but using the scheduler's readiness result.
        HealthStatus result = scheduler.ready();

        if (!result.getHttpStatus().equals(HttpStatus.OK)) {
            LOGGER.error("Ready failed: " + result.getStatusOutput().getJson());
        }

        response.setStatus(result.getHttpStatus().equals(HttpStatus.OK) ? 200 : 503);
        return hydrateOutput(result.getStatusOutput().getJson());
    }

    /**
     * Parses the scheduler's JSON, adds a version field and one field per search template id, and
     * returns the node. Null or empty output gives a null body, and a read failure prints the
     * stack trace and also gives null. The output must be a JSON object, since the parsed tree is
     * cast to ObjectNode.
     */
    private ObjectNode hydrateOutput(String jsonOutput) {
        if (Strings.isNullOrEmpty(jsonOutput)) {
            return null;
        }

        try {
            ObjectNode node = (ObjectNode) Json.reader().readTree(jsonOutput);
            node.put("version", versionReader.getServiceVersion());
            // Seven template fields are added; each shows either the configured id or the word
            // bundled.
            writeTemplateStatus(node, "OnlineTemplateId", searchTemplateConfig.getOnlineTemplateConfig().getOnlineTemplateId());
            writeTemplateStatus(node, "OnlineScriptId", searchTemplateConfig.getOnlineTemplateConfig().getOnlineScriptId());
            writeTemplateStatus(node, "DataCatalogTemplateId", searchTemplateConfig.getDataCatalogTemplateConfig().getDataCatalogTemplateId());
            writeTemplateStatus(node, "DataCatalogScriptId", searchTemplateConfig.getDataCatalogTemplateConfig().getDataCatalogScriptId());
            writeTemplateStatus(node, "PublicTemplateId", searchTemplateConfig.getPublicTemplateConfig().getPublicTemplateId());
            writeTemplateStatus(node, "PublicScriptId", searchTemplateConfig.getPublicTemplateConfig().getPublicScriptId());
            writeTemplateStatus(node, "AutocompleteTemplateId", searchTemplateConfig.getAutocompleteTemplateConfig().getAutocompleteTemplateId());
            return node;
        } catch (IOException e) {
            e.printStackTrace(); //TODO - logging
            return null;
        }
    }

    /**
     * Example: if isBundled is true for the online template id, the node gets OnlineTemplateId:
     * "bundled" instead of the id itself.
     */
    private void writeTemplateStatus(ObjectNode node, String templateName, String templateId) {
        if (searchTemplateConfig.isBundled(templateId)) {
            templateId = "bundled";
        }
        node.put(templateName, templateId);
    }
}
