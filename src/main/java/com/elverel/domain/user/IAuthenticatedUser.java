package com.elverel.domain.user;

/**
 * Who a request runs as: a signed-in user of a site, or the service process user that the server
 * itself acts as.
 */
public interface IAuthenticatedUser {
    /**
     * @return the id of the user; 0 for the service process user
     */
    int getUserId();

    /**
     * @return the user's name and domain, "name@domain"
     */
    String getQualifiedName();

    /**
     * @return the user's name, without the domain
     */
    default String getName() {
        String qualifiedName = getQualifiedName();
        return qualifiedName == null ? null : qualifiedName.lastIndexOf('@') < 0 ? qualifiedName
            : qualifiedName.substring(0, qualifiedName.lastIndexOf('@'));
    }

    int getSiteId();

    String getSiteLuid();

    /**
     * @return the session this user signed in with, or null for the service process user
     */
    String getSessionId();

    boolean isSystemAdmin();

    boolean isSiteAdmin();

    boolean isServiceProcessUser();

    /**
     * @return the user as the session tells it: ids, name and whether they administer (a user who signed in is no
     *     guest; luid, account and e-mail are not known)
     */
    default IUser getUser() {
        IAuthenticatedUser user = this;
        return new IUser() {
            @Override
            public int getId() {
                return user.getUserId();
            }

            @Override
            public String getLuid() {
                return null;
            }

            @Override
            public int getSiteId() {
                return user.getSiteId();
            }

            @Override
            public ISystemUser getSystemUser() {
                return null;
            }

            @Override
            public String getEmail() {
                return null;
            }

            @Override
            public boolean isSystemAdmin() {
                return user.isSystemAdmin();
            }

            @Override
            public boolean isSiteAdmin() {
                return user.isSiteAdmin();
            }

            @Override
            public boolean isGuest() {
                return false;
            }

            @Override
            public String getQualifiedName() {
                return user.getQualifiedName();
            }
        };
    }
}
