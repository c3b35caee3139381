/*
 * Lists every registered content type as a map from type name to a link pointing at that type's
 * detail endpoint under /content-type/, so clients can find which types exist and then fetch their
 * field definitions.
 */
package com.vallalor.voltron.resource;

import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.representation.Link;
import com.vallalor.voltron.types.registration.ContentType;
import com.vallalor.voltron.types.registration.IContentRegistration;

import io.swagger.annotations.ApiOperation;

import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "/content-types")
public class ContentTypeCollectionResource {

    private IContentRegistration registration;
    private IUriProvider uriProvider;

    public ContentTypeCollectionResource(IContentRegistration registration, IUriProvider uriProvider) {
        this.registration = registration;
        this.uriProvider = uriProvider;
    }

    /*
     *  get the list of content-types available
     */
    @GetMapping
    @ApiOperation(value="getTypes", notes="list of all the defined and allowed content-types")
    public ResponseEntity<Map<String, Link>> getTypes() {

        // Keyed by type name; Collectors.toMap throws IllegalStateException if two registered
        // types share a name. For a type named view, the entry maps view to a link named view, of
        // type content-type, whose uri the provider builds from the path /content-type/view.
        Map<String, Link> map = registration.getTypes()
                                            .stream()
                                            .collect(Collectors.toMap(t -> t.getName(),
                                                     (ContentType t) -> {
                                                          // The double-brace form creates an anonymous Link
                                                          // subclass whose instance initializer calls the
                                                          // setters on the new link.
                                                          return new Link() {
                                                                {
                                                                    setName(t.getName());
                                                                    setUri(uriProvider.getUriFromPath("/content-type/" + t.getName()));
                                                                    setType("content-type");
                                                                }
                                                          };
                                                    })
                                             );

        return ResponseEntity.ok(map);
    }
}
