/*
 * Reads the service version once, when the object is constructed, from the version key of a
 * version-info.properties file on the classpath. A missing file, or an I/O failure while loading
 * it, puts a fixed explanatory text in place of the version.
 */
package com.vallalor.voltron.logging;

import java.io.IOException;
import java.net.URL;
import java.util.Properties;

public class ServiceVersionReader
{
    private String version = readServiceVersion();

    public String getServiceVersion()
    {
        return version;
    }

    private String readServiceVersion()
    {
        Properties properties = new Properties();

        try
        {
            URL url = getClass().getClassLoader().getResource( "version-info.properties" );

            if( url == null )
            {
                properties.put( "version", "Version info missing." );
            }
            else
            {
                properties.load( url.openStream() );
            }
        }
        catch( IOException e )
        {
            properties.put( "version", "Error reading version info." );
        }

        return properties.get( "version" ).toString();
    }
}
