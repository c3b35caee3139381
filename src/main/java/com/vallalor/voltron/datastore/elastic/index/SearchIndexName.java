/*
 * Checks and holds an index alias and a name prefix, and builds index names from the prefix: a
 * wildcard glob, a regex that recognizes versioned names, and the versioned name for a given
 * SearchIndexVersion. Equality and hashing use both fields.
 */
package com.vallalor.voltron.datastore.elastic.index;

import com.google.common.base.Preconditions;

import java.util.Objects;
import java.util.regex.Pattern;

public class SearchIndexName
{
    /**
     * Accepts 1 to 150 chars: a lowercase letter or digit first, then lowercase letters, digits,
     * '+', '_' or '-'. For example "content_v2" passes, while "Content" and "_x" fail.
     */
    private static final Pattern NAMES_MUST_MATCH = Pattern.compile("^[a-z0-9][a-z0-9+_-]{0,149}$");

    private final String alias;
    private final String prefix;

    public SearchIndexName(String alias, String prefix)
    {
        // Since we will be expecting these to be mappings keys & resource names.
        // Creating fast fail here to make sure they are lower case, alphanumeric, a limited set of special chars & conservatively limited to 150 chars
        Preconditions.checkArgument(NAMES_MUST_MATCH.matcher(alias).matches(),
                                    String.format("Expected %s to match %s", alias, NAMES_MUST_MATCH));
        Preconditions.checkArgument(NAMES_MUST_MATCH.matcher(prefix).matches(),
                                    String.format("Expected %s to match %s", prefix, NAMES_MUST_MATCH));

        this.alias = alias;
        this.prefix = prefix;
    }

    public String alias()
    {
        return alias;
    }

    public String glob()
    {
        return prefix + "*";
    }

    public Pattern pattern()
    {
        // Compiled anew on each call. Group 1 holds the version digits and optional group 2 a
        // dash-number suffix; for prefix "content_", "content_3-2" gives "3" and "-2".
        return Pattern.compile(prefix + "(\\d+)(-\\d+)?");
    }

    public String versioned(SearchIndexVersion searchIndexVersion)
    {
        // For prefix "content_" and version 3 this yields "content_3", which pattern() matches
        // with group 1 "3".
        return prefix + searchIndexVersion.getVersion();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        SearchIndexName that = (SearchIndexName) o;
        return alias.equals(that.alias) && prefix.equals(that.prefix);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(alias, prefix);
    }

    @Override
    public String toString()
    {
        return String.format("SearchIndexName{alias='%s', prefix='%s'}", alias, prefix);
    }
}
