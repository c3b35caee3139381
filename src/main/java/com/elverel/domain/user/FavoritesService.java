/*
 * Reads a user's favorites from the favorites table. One method pages through favorite view ids by
 * keyset; the other returns every favorite id of one content type as a set. Page size is capped by
 * the app config, and each full page hands back the last id it holds as the token for the next.
 */
package com.elverel.domain.user;

import com.elverel.domain.PagedRequestInfo;
import com.elverel.domain.PagedResponse;
import com.elverel.domain.content.ContentType;
import com.vallalor.core.config.IAppConfig;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The favorites of the server repository. A page holds at most vizportal.max_page_size items.
 */
@Service
public class FavoritesService implements IFavoritesService {
    private final NamedParameterJdbcTemplate m_jdbc;
    private final IAppConfig m_appConfig;

    public FavoritesService(NamedParameterJdbcTemplate jdbc, IAppConfig appConfig) {
        m_jdbc = jdbc;
        m_appConfig = appConfig;
    }

    @Override
    public PagedResponse<Integer, Integer> getTargetViewIdsByUser(IAuthenticatedUser user, Optional<Collection<Integer>> viewIdsFilter,
                                                                   PagedRequestInfo<Integer> pagedRequestInfo) {
        int maxPageSize = m_appConfig.getInt("vizportal.max_page_size");
        // A size of zero or less means the maximum, and larger sizes are cut to it. E.g. with a
        // maximum of 100, a request for 0 gives 100, 500 gives 100 and 20 gives 20.
        int pageSize = pagedRequestInfo.getPageSize() <= 0 ? maxPageSize : Math.min(pagedRequestInfo.getPageSize(), maxPageSize);
        // One row past the page is fetched so that a further page can be detected, and a null
        // token starts below every id.
        MapSqlParameterSource params = new MapSqlParameterSource("user", user.getUserId())
                .addValue("after", pagedRequestInfo.getPageToken() == null ? Integer.MIN_VALUE : pagedRequestInfo.getPageToken())
                .addValue("limit", pageSize + 1);
        String idCondition = "";
        // An empty filter collection counts as no filter, so all favorite views are returned.
        if (viewIdsFilter.isPresent() && !viewIdsFilter.get().isEmpty()) {
            idCondition = " AND content_id IN (:ids)";
            params.addValue("ids", viewIdsFilter.get());
        }
        List<Integer> ids = m_jdbc.queryForList("SELECT content_id FROM favorites WHERE user_id = :user AND content_type = 'VIEW'"
                + " AND content_id > :after" + idCondition + " ORDER BY content_id LIMIT :limit", params, Integer.class);
        // E.g. with page size 2 and rows 3, 5, 8, the page is 3, 5 with token 5. The next call,
        // after 5, gets only 8 and a null token.
        if (ids.size() > pageSize) {
            ids = ids.subList(0, pageSize);
            return new PagedResponse<>(ids, ids.get(pageSize - 1));
        }
        return new PagedResponse<>(ids, null);
    }

    @Override
    public Set<Integer> getTargetIdsByUserAndType(IAuthenticatedUser user, ContentType contentType) {
        // The type is matched by its enum constant name, and the set drops any repeated ids.
        return new HashSet<>(m_jdbc.queryForList("SELECT content_id FROM favorites WHERE user_id = :user AND content_type = :type",
                new MapSqlParameterSource("user", user.getUserId()).addValue("type", contentType.name()), Integer.class));
    }
}
