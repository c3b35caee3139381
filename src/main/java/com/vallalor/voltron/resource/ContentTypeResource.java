/*
 * Returns the field definitions of one content type named in the path, looked up by name in the
 * content registration and rendered through ContentTypeRepresentation.
 */
package com.vallalor.voltron.resource;

import com.vallalor.voltron.representation.ContentTypeRepresentation;
import com.vallalor.voltron.types.registration.ContentType;
import com.vallalor.voltron.types.registration.IContentRegistration;

import io.swagger.annotations.ApiOperation;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "/content-type/{typeName}")
public class ContentTypeResource {

    private IContentRegistration registration;

    public ContentTypeResource(IContentRegistration registration) {
        this.registration = registration;
    }

    /*
     *  get details for a particular content type
     */
    @GetMapping
    @ApiOperation(value="getType", notes="definitions for all the fields of a particular content-type. Use the content-type-collection-resource to access the list of all content-types.")
    public ResponseEntity<ContentTypeRepresentation> getType(@PathVariable String typeName) {
        ContentType contentType = registration.findType(typeName);
        // A null from findType means no type with that name is registered, answered as 404 with no
        // body; otherwise the answer is 200 with the representation.
        if (contentType == null) {
            return ResponseEntity.notFound().build();
        }

        ContentTypeRepresentation representation = ContentTypeRepresentation.from(contentType);

        return ResponseEntity.ok(representation);
    }
}
