/*
 * Builds and parses the string IDs that name a published connection, or one of its revisions, to
 * the Extract Service. Revision-level IDs join the pconn LUID and the revision LUID with a slash,
 * while pconn-level IDs are the pconn LUID alone. parseObjectId reads either form back into a
 * ParsedObjectId.
 */
package com.vallalor.publishedconnection.clients.extract;

import com.vallalor.publishedconnection.model.PublishedConnection;

import java.util.Optional;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;

/**
 * Translates to and from the object ID string that the Extract Service expects to represent a Published Connection
 * revision.
 */
@Component
public class ExtractObjectIdTranslator {
    private final String REVISION_SEPERATOR = "/";
    private final String REVISION_FORMAT = "%s" + REVISION_SEPERATOR + "%s";
    private final String UUID_REGEXP = "[a-z0-9\\-]+";
    /**
     * Group 1 captures the pconn LUID and the optional group 2 captures the revision LUID. The
     * character class excludes the slash, so "p/r" splits at the slash into p and r, and "p" alone
     * leaves group 2 null.
     */
    private final Pattern PATTERN = Pattern.compile(String.format(
            "(%s)(?:%s(%s))?", UUID_REGEXP, REVISION_SEPERATOR, UUID_REGEXP));

    public String toRevisionLevelObjectId(PublishedConnection pconn) {
        return String.format(REVISION_FORMAT, pconn.getLuid(), pconn.getRevisionLuid());
    }

    public String toRevisionLevelObjectId(UUID pconnLuid, UUID revisionLuid) {
        return String.format(REVISION_FORMAT, pconnLuid.toString(), revisionLuid.toString());
    }

    public String toPconnLevelObjectId(UUID pconnLuid) {
        return pconnLuid.toString();
    }

    public ParsedObjectId parseObjectId(String objectId) {
        // find() takes the first matching run rather than requiring the whole string to match. A
        // run that matches but is not a UUID, such as "abc", makes UUID.fromString throw
        // IllegalArgumentException.
        Matcher m = PATTERN.matcher(objectId);
        if (!m.find()) {
            throw new IllegalArgumentException(objectId + " does not match our object ID pattern");
        }
        UUID pconnLuid = UUID.fromString(m.group(1));
        UUID revLuid = m.group(2) != null ? UUID.fromString(m.group(2)) : null; // Only with revision-level IDs
        return new ParsedObjectId(pconnLuid, revLuid);
    }

    public static class ParsedObjectId {
        private final UUID pconnLuid;
        private final UUID revisionLuid;

        public ParsedObjectId(UUID pconnLuid, UUID revisionLuid) {
            this.pconnLuid = pconnLuid;
            this.revisionLuid = revisionLuid;
        }

        public UUID getPconnLuid() {
            return pconnLuid;
        }

        public Optional<UUID> getRevisionLuid() {
            return Optional.ofNullable(revisionLuid);
        }
    }
}
