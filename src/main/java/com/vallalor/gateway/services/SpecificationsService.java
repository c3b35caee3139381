package com.vallalor.gateway.services;

import com.vallalor.gateway.rest.exceptions.TableauRestException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;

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
            // This only resolves when the resource is a plain file. A missing resource, or one
            // inside a jar, whose URI has no path, throws and ends in the 500 below.
            filePath = new URI(getClass().getClassLoader().getResource(OPEN_API_FILE).toString()).getPath();
            S_LOGGER.debug(OPEN_API_FILE + "found at " + filePath);
            final File file = new File(filePath);
            final InputStream inputStream = new FileInputStream(file);
            return inputStream;

        } catch(Exception e) {
            // filePath is still null here if the failure happened before resolution.
            throw new TableauRestException("Error loading OpenApi spec with file path: "+ filePath,500);
        }
    }
}
