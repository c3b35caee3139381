/*
 * Adds no state of its own and only passes the ContentType on to SynchronizationDataException.
 */
package com.vallalor.voltron.logging;

import com.vallalor.voltron.types.registration.ContentType;

public class SynchronizationNotSupportedException extends SynchronizationDataException
{
    public SynchronizationNotSupportedException( ContentType contentType )
    {
        super(contentType);
    }
}
