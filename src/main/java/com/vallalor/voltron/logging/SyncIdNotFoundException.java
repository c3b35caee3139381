/*
 * Synchronization exception carrying the ContentData involved. Its content type is read from that
 * data, so the argument must not be null.
 */
package com.vallalor.voltron.logging;

import com.vallalor.voltron.datastore.ContentData;

public class SyncIdNotFoundException extends SynchronizationDataException
{
    private ContentData contentData;

    public SyncIdNotFoundException( ContentData contentData )
    {
        super(contentData.getType());
        this.contentData = contentData;
    }

    public ContentData getContentData()
    {
        return contentData;
    }
}
