/*
 * Sync bookkeeping for one stored content item: its id, its sync token and its schema version.
 */
package com.vallalor.voltron.representation;

import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.mapping.MappingOption;
import com.vallalor.voltron.types.mapping.MappingResult;
import com.vallalor.voltron.types.registration.IContentRegistration;

public class Replica {
    private long syncId;
    private String syncToken;
    private int schemaVersion;

    public String getSyncToken() {
        return syncToken;
    }

    public void setSyncToken(String syncToken) {
        this.syncToken = syncToken;
    }

    public long getSyncId() {
        return syncId;
    }

    public void setSyncId(long syncId) {
        this.syncId = syncId;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(int schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /**
     * Maps the stored field data to content without checking required fields, so documents missing
     * required values still convert. The id and sync token come from the mapped content, while the
     * schema version comes from the stored ContentData itself.
     */
    public static Replica convertToReplica(ContentData contentData, IContentRegistration contentRegistration){
        MappingResult contentMapping = contentRegistration.mapToContent(contentData.getFieldData(), MappingOption.NO_REQUIRED_FIELD_VALIDATION);
        ISearchableContent content = contentMapping.getContent();
        Replica replica = new Replica();
        replica.syncToken = content.getSyncToken();
        replica.syncId = content.getId();
        replica.schemaVersion = contentData.getContentVersion();
        return replica;
    }
}
