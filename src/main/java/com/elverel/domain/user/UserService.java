/*
 * Loads users by joining each users row to its system_users account and mapping the rows to User
 * objects. Lookups by id or luid pass through first, which hides users of other sites unless the
 * caller sees all sites. getUsers adds a visibility check against the caller's site before each
 * lookup, and getUserBySiteAndUserId narrows that further to the caller's own site.
 */
package com.elverel.domain.user;

import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.user.exceptions.QueryUserDeniedBecauseOfLimitedUserVisibilityException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The users of the server repository. A caller finds the users of its own site; the service
 * process user of all sites and server administrators find every user.
 */
@Service
public class UserService implements IUserService {
    /**
     * Ends in a space so that a WHERE clause can be appended directly.
     */
    private static final String COLUMNS = "SELECT u.id, u.luid, u.site_id, u.site_role, s.name, s.friendly_name, "
            + "s.domain_name, s.email, s.admin_level FROM users u JOIN system_users s ON s.id = u.system_user_id ";

    private final JdbcTemplate m_jdbc;

    public UserService(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public IUser getUserForId(IAuthenticatedUser caller, int userId) {
        return first(m_jdbc.query(COLUMNS + "WHERE u.id = ?", UserService::toUser, userId), caller);
    }

    @Override
    public IUser getUserForLuid(IAuthenticatedUser caller, String userLuid) {
        // A user of another site that the caller may not see is reported the same way as a missing
        // one.
        IUser user = first(m_jdbc.query(COLUMNS + "WHERE u.luid::text = ?", UserService::toUser, userLuid), caller);
        if (user == null) {
            throw new NotFoundException(CommonErrorCode.SITE_USER_NOT_FOUND, "No user", userLuid);
        }
        return user;
    }

    @Override
    public IUser getUserForLuid(IAuthenticatedUser caller, String userLuid, int siteId) {
        IUser user = getUserForLuid(caller, userLuid);
        // The site check runs after the visibility check, so an unseen user and a user of the
        // wrong site both give NotFoundException.
        if (user.getSiteId() != siteId) {
            throw new NotFoundException(CommonErrorCode.SITE_USER_NOT_FOUND, "No user of site " + siteId, userLuid);
        }
        return user;
    }

    @Override
    public List<IUser> getUsers(IAuthenticatedUser caller, List<Integer> userIds) throws QueryUserDeniedBecauseOfLimitedUserVisibilityException {
        List<IUser> users = new ArrayList<>();
        for (int userId : userIds) {
            // Only a request for someone other than the caller is checked, and administrators and
            // the service process user skip the check. Otherwise the site's user_visibility must
            // include full, and a site with no row also refuses.
            if (userId != caller.getUserId() && !caller.isSystemAdmin() && !caller.isSiteAdmin() && !caller.isServiceProcessUser()
                    && !m_jdbc.queryForList("SELECT user_visibility FROM sites WHERE id = ?", String.class, caller.getSiteId()).contains("full")) {
                throw new QueryUserDeniedBecauseOfLimitedUserVisibilityException("The user visibility of the site is limited");
            }
            // Ids with no row, or whose user the caller may not see, are skipped, so the list may
            // be shorter than userIds.
            IUser user = getUserForId(caller, userId);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    @Override
    public IUser getUserBySiteAndUserId(IAuthenticatedUser caller, int userId) throws QueryUserDeniedBecauseOfLimitedUserVisibilityException {
        List<IUser> users = getUsers(caller, List.of(userId));
        // Even a caller who sees all sites gets null for a user of another site.
        return users.isEmpty() || users.get(0).getSiteId() != caller.getSiteId() ? null : users.get(0);
    }

    /**
     * @return the user, when the caller may see it: it is of the caller's site, or the caller sees all sites
     */
    private static IUser first(List<IUser> users, IAuthenticatedUser caller) {
        if (users.isEmpty()) {
            return null;
        }
        IUser user = users.get(0);
        // A server administrator, or the service process user with a negative site id, sees every
        // site.
        return AuthenticatedUser.seesAllSites(caller) || user.getSiteId() == caller.getSiteId() ? user : null;
    }

    static IUser toUser(ResultSet row, int index) throws SQLException {
        String name = row.getString("name");
        String friendlyName = row.getString("friendly_name");
        String domain = row.getString("domain_name");
        ISystemUser systemUser = new ISystemUser() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getFriendlyName() {
                // A null friendly name falls back to the account name.
                return friendlyName == null ? name : friendlyName;
            }

            @Override
            public IDomain getDomain() {
                return () -> domain;
            }
        };
        // An admin_level of 10 or more sets the system-administrator flag.
        return new User(row.getInt("id"), row.getString("luid"), row.getInt("site_id"), systemUser, row.getString("email"),
                row.getInt("admin_level") >= 10, row.getString("site_role"));
    }
}
