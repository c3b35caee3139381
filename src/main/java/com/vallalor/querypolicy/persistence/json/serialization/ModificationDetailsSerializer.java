package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.vallalor.querypolicy.domainmodel.ModificationDetails;

/**
 * Writes ModificationDetails as a JSON object with creation and modification timestamps as numbers
 * and the user ids and user names as strings.
 */
public class ModificationDetailsSerializer extends QueryPolicyCollectionSerializerBase<ModificationDetails> {

    public static final String CREATED_TIME = "createdTime";
    public static final String CREATED_USER_ID = "createdUserId";
    /**
     * The JSON keys for the user names are "createdByUser" and "modifiedByUser", not the constant
     * names.
     */
    public static final String CREATED_BY = "createdByUser";
    public static final String MODIFIED_TIME = "modifiedTime";
    public static final String MODIFIED_USER_ID = "modifiedUserId";
    public static final String MODIFIED_BY = "modifiedByUser";

    @Override
    public void serialize(final ModificationDetails value, final JsonGenerator gen, final SerializerProvider provider) {
        try (ObjectScope modificationDetails = ObjectScope.New(gen)) {
            // The millisecond values are written as JSON numbers through the Long overload. A null
            // fails its precondition.
            modificationDetails.writeLongField(CREATED_TIME, value.createTimeMillis);
            // The user ids and names must be non-null, or writeStringField's precondition throws
            // NullPointerException.
            modificationDetails.writeStringField(CREATED_USER_ID, value.createUserId);
            modificationDetails.writeStringField(CREATED_BY, value.createUserName);
            modificationDetails.writeLongField(MODIFIED_TIME, value.modifyTimeMillis);
            modificationDetails.writeStringField(MODIFIED_USER_ID, value.modifyUserId);
            modificationDetails.writeStringField(MODIFIED_BY, value.modifyUserName);
        }
    }
}
