/*
 * Reads a user's recently used content from the recently_used table, newest first, optionally
 * narrowed to a set of content types. Each row is mapped to an IRecentlyUsedResource holding the
 * type, id and last-use time read when the row is mapped.
 */
package com.elverel.domain.content;

import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * What users used lately, from the server repository.
 */
@Service
public class UsageService implements IUsageService {
    private final NamedParameterJdbcTemplate m_jdbc;

    public UsageService(NamedParameterJdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public List<IRecentlyUsedResource> getRecentlyUsedResourcesOfTypes(IAuthenticatedUser user, Set<ContentType> contentTypes) {
        MapSqlParameterSource params = new MapSqlParameterSource("user", user.getUserId());
        String typeCondition = "";
        // An empty set adds no type condition, so every row of the user is listed. A non-empty set
        // binds its enum names as a list, which the named-parameter template expands into the IN
        // clause.
        if (!contentTypes.isEmpty()) {
            typeCondition = " AND content_type IN (:types)";
            params.addValue("types", contentTypes.stream().map(Enum::name).collect(Collectors.toList()));
        }
        return m_jdbc.query("SELECT content_type, content_id, last_used_at FROM recently_used WHERE user_id = :user"
                        + typeCondition + " ORDER BY last_used_at DESC", params,
                (row, index) -> {
                    // valueOf is case-sensitive and throws IllegalArgumentException when a stored
                    // type is not exactly an enum name.
                    ContentType type = ContentType.valueOf(row.getString("content_type"));
                    int id = row.getInt("content_id");
                    // A NULL last_used_at yields a null date.
                    Date lastUsed = row.getTimestamp("last_used_at");
                    return new IRecentlyUsedResource() {
                        @Override
                        public ContentType getType() {
                            return type;
                        }

                        @Override
                        public int getResourceId() {
                            return id;
                        }

                        @Override
                        public Date getLastUsedDate() {
                            return lastUsed;
                        }
                    };
                });
    }
}
