/*
 * Serves the service version, read once by ServiceVersionReader and wrapped in a
 * ServiceRepresentation, from two endpoints: a JSON GET on /version and an OPTIONS handler that
 * answers requests whose path matches its pattern. Both return 200 with the same body.
 */
package com.vallalor.content.collections.health;

import io.swagger.v3.oas.annotations.Hidden;

import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CollectionsVersionResource {

    private ServiceVersionReader versionReader;

    public CollectionsVersionResource(ServiceVersionReader versionReader) {
        this.versionReader = versionReader;
    }

    @RequestMapping(value = "{?:(?!swagger).*}", method = RequestMethod.OPTIONS)
    @Hidden
    public ResponseEntity<ServiceRepresentation> getServiceInfo() {
        ServiceRepresentation representation = new ServiceRepresentation(versionReader.getServiceVersion());
        return ResponseEntity.ok(representation);
    }

    @RequestMapping(value = "/version", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ServiceRepresentation> getServiceVersion() {
        ServiceRepresentation representation = new ServiceRepresentation(versionReader.getServiceVersion());
        return ResponseEntity.ok(representation);
    }

}
