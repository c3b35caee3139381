/*
 * Builds ModificationDetails from JSON with six required fields: a time, a user id and a user
 * name, each for the creation and for the last modification.
 */
package com.vallalor.querypolicy.persistence.json.deserialization;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.querypolicy.domainmodel.ModificationDetails;

public class ModificationDetailsDeserializer extends QueryPolicyCollectionDeserializerBase<ModificationDetails> {

    public ModificationDetailsDeserializer(ObjectMapper deserializer) {
        super(deserializer);
    }

    @Override
    protected ModificationDetails deserializeInternal(JsonNode entityNode) {
        // The time is read as text and then parsed. A numeric node 1500 becomes "1500" and then
        // 1500L, and a quoted "1500" also works. A fraction such as 1.5, or non-digit text, throws
        // NumberFormatException.
        final Long   createdTimeMillis = Long.parseLong(getMandatoryField(entityNode, "createdTime"));
        final String createdUserId     = getMandatoryField(entityNode, "createdUserId");
        final String createdUsername   = getMandatoryField(entityNode, "createdByUser");

        // Parsed the same way as the created time.
        final Long   modifiedTimeMillis = Long.parseLong(getMandatoryField(entityNode, "modifiedTime"));
        final String modifiedUserId     = getMandatoryField(entityNode, "modifiedUserId");
        final String modifiedUsername   = getMandatoryField(entityNode, "modifiedByUser");

        return new ModificationDetails(createdTimeMillis, createdUserId, createdUsername,
                                       modifiedTimeMillis, modifiedUserId, modifiedUsername);
    }
}
