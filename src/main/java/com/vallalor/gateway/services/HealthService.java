/*
 * Exposes a GET health check at api/-/apigateway/health/check that answers 200 with a JSON body
 * holding the implementation version from the package manifest.
 */
package com.vallalor.gateway.services;

import com.vallalor.gateway.rest.exceptions.TableauRestException;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("api/-/apigateway/health")
public class HealthService {

    private static final Logger S_LOGGER = LoggerFactory.getLogger(HealthService.class);

    @GET
    @Path("/check")
    @Produces({"application/json"})
    public Response healthCheck() throws Exception {
        try{
            // Without a manifest version this is null, and the body becomes {"version": "null"}
            // with the null quoted.
            String version = HealthService.class.getPackage().getImplementationVersion();
            String message = "{\"version\": \"" + version + "\"}";
            S_LOGGER.debug(message);
            return Response.status(Response.Status.OK).entity(message).build();

        } catch(Exception e) {
            S_LOGGER.error("Error during health check: "+e);
            throw new TableauRestException("Error during health check.",500);
        }
    }
}
