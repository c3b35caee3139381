/*
 * Unchecked exception recording a ContentType, extended by SyncIdNotFoundException and
 * SynchronizationNotSupportedException; it sets no message or cause.
 */
package com.vallalor.voltron.logging;

import com.vallalor.voltron.types.registration.ContentType;

public class SynchronizationDataException extends RuntimeException
{
    private ContentType contentType;

    public SynchronizationDataException( ContentType contentType )
    {
        this.contentType = contentType;
    }

    public ContentType getContentType()
    {
        return contentType;
    }
}
