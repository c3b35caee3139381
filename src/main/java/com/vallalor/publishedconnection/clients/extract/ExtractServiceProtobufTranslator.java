/*
 * Turns a published connection revision into the ExtractableResourceObject that both the
 * connection retriever and the creation initiator send to the Extract Service.
 */
package com.vallalor.publishedconnection.clients.extract;

import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractableResourceObject;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractableResourceType;
import com.vallalor.publishedconnection.model.PublishedConnection;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtractServiceProtobufTranslator {
    private final ExtractObjectIdTranslator extractObjectIdTranslator;

    @Autowired
    public ExtractServiceProtobufTranslator(ExtractObjectIdTranslator extractObjectIdTranslator) {
        this.extractObjectIdTranslator = extractObjectIdTranslator;
    }

    /**
     * Makes the extract object representing a given Published Connection revision
     */
    public ExtractableResourceObject toExtractObjectProtobuf(PublishedConnection pconn) {
        // The object ID is revision-level (pconn LUID, slash, revision LUID), so each revision is
        // its own extract object. The site LUID is sent as a string and the type is fixed to
        // PUBLISHED_CONNECTION.
        return ExtractableResourceObject.newBuilder()
                .setObjectId(extractObjectIdTranslator.toRevisionLevelObjectId(pconn))
                .setSiteLuid(pconn.getSiteLuid().toString())
                .setType(ExtractableResourceType.PUBLISHED_CONNECTION)
                .build();
    }
}
