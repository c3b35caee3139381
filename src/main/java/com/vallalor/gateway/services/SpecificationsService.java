package com.vallalor.gateway.services;

import com.vallalor.gateway.rest.exceptions.TableauRestException;

import java.io.InputStream;
import java.net.URL;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("api/-/specifications")
public class SpecificationsService {

    private static final Logger S_LOGGER = LoggerFactory.getLogger(SpecificationsService.class);

    private static final String OPEN_API_FILE = "openapiPUBLIC.yaml";
    @GET
    @Path("/openapi")
    @Produces({"text/plain"})
    public InputStream openApiSpec() throws Exception {
        S_LOGGER.debug("Fetching " + OPEN_API_FILE);
        String filePath = null;
        try{
            // The resource is read through its URL, so it resolves both as a plain file and
            // inside a jar. A missing resource throws and ends in the 500 below.
            final URL resource = getClass().getClassLoader().getResource(OPEN_API_FILE);
            filePath = resource.toString();
            S_LOGGER.debug(OPEN_API_FILE + "found at " + filePath);
            final InputStream inputStream = resource.openStream();
            return inputStream;

        } catch(Exception e) {
            // filePath is still null here if the failure happened before resolution.
            throw new TableauRestException("Error loading OpenApi spec with file path: "+ filePath,500);
        }
    }
}
