/*
 * Looks up a session id in the sessions table, joined through users, system_users and sites, and
 * builds the signed-in user from the first matching row.
 */
package com.elverel.domain.user.auth;

import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.user.AuthenticatedUser;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Resolves sessions from the sessions of the server repository.
 */
@Service
public class AuthenticationService implements IAuthenticationService {
    private final JdbcTemplate m_jdbc;

    public AuthenticationService(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public IAuthenticatedUser resolveSessionId(String sessionId, boolean throwIfNotFound) {
        // The qualified name is built as name@domain in SQL, and the session id stored on the user
        // is the one passed in. An admin_level of 10 or more sets the system-administrator flag,
        // and a role starting with SiteAdministrator sets the site-administrator flag.
        List<IAuthenticatedUser> users = m_jdbc.query(
                "SELECT u.id, s.name || '@' || s.domain_name AS qualified_name, u.site_id, st.luid, u.site_role, s.admin_level FROM sessions x "
                        + "JOIN users u ON u.id = x.user_id JOIN system_users s ON s.id = u.system_user_id "
                        + "JOIN sites st ON st.id = u.site_id WHERE x.session_id = ?",
                (row, index) -> new AuthenticatedUser(row.getInt("id"), row.getString("qualified_name"), row.getInt("site_id"), row.getString("luid"),
                        sessionId, row.getInt("admin_level") >= 10, row.getString("site_role").startsWith("SiteAdministrator")),
                sessionId);
        // An unknown session throws only when the caller asks for that, and otherwise gives null.
        if (users.isEmpty()) {
            if (throwIfNotFound) {
                throw new MissingDataException("No session " + sessionId);
            }
            return null;
        }
        return users.get(0);
    }
}
