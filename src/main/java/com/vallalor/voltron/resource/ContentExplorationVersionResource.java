/*
 * Returns the service version from ServiceVersionReader in the same representation for two
 * requests: an OPTIONS request on any path not starting with swagger, and a GET on /version.
 */
package com.vallalor.voltron.resource;

import com.vallalor.voltron.logging.ServiceVersionReader;
import com.vallalor.voltron.representation.ServiceRepresentation;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ContentExplorationVersionResource {

    private ServiceVersionReader versionReader;

    public ContentExplorationVersionResource(ServiceVersionReader versionReader) {
        this.versionReader = versionReader;
    }

    /**
     * The path is a regex variable with a negative lookahead, so any path beginning with swagger
     * falls through to other handlers.
     */
    @RequestMapping(value = "{?:(?!swagger).*}", method = RequestMethod.OPTIONS) //matches all endpoints except swagger
    public ResponseEntity<ServiceRepresentation> getServiceInfo() {

        // The version is read from the reader on every request, not cached in this class.
        ServiceRepresentation representation = new ServiceRepresentation(versionReader.getServiceVersion());
        return ResponseEntity.ok(representation);
    }

    @RequestMapping(value = "/version", method = RequestMethod.GET, produces = "application/json")
    public ResponseEntity<ServiceRepresentation> getServiceVersion() {
        ServiceRepresentation representation = new ServiceRepresentation(versionReader.getServiceVersion());
        return ResponseEntity.ok(representation);
    }
}
