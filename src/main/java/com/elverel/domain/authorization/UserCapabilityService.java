package com.elverel.domain.authorization;

import com.elverel.domain.user.IUser;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Administrators see every user; the others see the users of their site when its user visibility
 * is full.
 */
@Service
public class UserCapabilityService implements IUserCapabilityService {
    private final JdbcTemplate m_jdbc;

    public UserCapabilityService(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public boolean canUserQueryOtherUsers(IUser user) {
        return user.isAdmin()
                || m_jdbc.queryForList("SELECT user_visibility FROM sites WHERE id = ?", String.class, user.getSiteId()).contains("full");
    }
}
