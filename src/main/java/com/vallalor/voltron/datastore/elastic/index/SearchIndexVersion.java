/*
 * Loads an index definition from a classpath JSON resource. It keeps the integer "version" and the
 * "index" object, turned back into a JSON string, which holds the mappings and settings. The
 * public constructor reads and parses the resource at once, so bad JSON or a missing key fails
 * construction. The test constructor sets both values directly.
 */
package com.vallalor.voltron.datastore.elastic.index;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.voltron.datastore.elastic.ElasticContentDataStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class SearchIndexVersion
{
    private int version;
    private String mappingsAndSettings;


    public SearchIndexVersion(String indexFilePath) {
        init(indexFilePath);
    }

    @VisibleForTesting
    SearchIndexVersion(int version, String mappingsAndSettings)
    {
        this.version = version;
        this.mappingsAndSettings = mappingsAndSettings;
    }

    public int schemaVersion()
    {
        return version;
    }

    public String getVersion()
    {
        // String form of the version, used by SearchIndexName.versioned as the suffix of versioned
        // index names.
        return Integer.toString(version);
    }

    public String getMappingsAndSettings()
    {
        return mappingsAndSettings;
    }

    private void init(String indexFilePath)
    {
        final JSONObject mappingsJson = new JSONObject(readMappingsFromResource(indexFilePath));

        version = mappingsJson.getInt("version");
        // The "index" object holds both the mappings and the settings.
        mappingsAndSettings = mappingsJson.getJSONObject("index").toString();
    }

    @VisibleForTesting
    static String readMappingsFromResource(String resourceName)
    {
        // Resolved through ElasticContentDataStore's class, so a name without a leading slash is
        // looked up relative to that class's package.
        final InputStream resourceStream = ElasticContentDataStore.class.getResourceAsStream(resourceName);
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(resourceStream));
        final StringBuilder mappingsStringBuilder = new StringBuilder();
        String mappingsLine;
        do
        {
            try {
                mappingsLine = bufferedReader.readLine();
                if (mappingsLine != null)
                {
                    // Line breaks are dropped and the lines are joined directly; the text is only
                    // ever parsed as JSON by init.
                    mappingsStringBuilder.append(mappingsLine);
                }
            }
            catch (IOException e)
            {
                // The IOException is rethrown unchecked, so callers need not declare or catch it.
                throw new RuntimeException("Failed to read elasticsearch mappings resource.", e);
            }
        }
        while (mappingsLine != null);

        return mappingsStringBuilder.toString();
    }
}
