package com.elverel.domain.subscription;

import com.elverel.domain.FilterParams;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The subscriptions of the server repository.
 */
@Service
public class SubscriptionService implements ISubscriptionService {
    private final JdbcTemplate m_jdbc;

    public SubscriptionService(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public List<Integer> getSubscriptionTargetIds(IAuthenticatedUser user, ContentType targetType, FilterParams filter) {
        List<Integer> targetIds = m_jdbc.queryForList(
                "SELECT DISTINCT target_id FROM subscriptions WHERE site_id = ? AND user_id = ? AND target_type = ? ORDER BY target_id",
                Integer.class, user.getSiteId(), user.getUserId(), targetType.name());
        return targetIds.stream()
                .filter(id -> filter.matches(field -> "targetId".equals(field) ? id : null))
                .collect(Collectors.toList());
    }
}
