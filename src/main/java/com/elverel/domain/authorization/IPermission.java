/*
 * Read view of one explicit permission: its mode, capability, grantee and target authorizable,
 * plus enums for the grantee kind, the explicit modes and the reasons behind an effective
 * permission.
 */
package com.elverel.domain.authorization;

public interface IPermission {

	public int getId();

	public abstract ExplicitPermissionMode getPermission();

	public abstract ICapability getCapability();

	public abstract GranteeType getGranteeType();

	public abstract Integer getGranteeId();

	public abstract AuthorizableType getAuthorizableType();

	public abstract Integer getAuthorizableId();

	/**
	 * Explicit permission grantee type.
	 */
	public static enum GranteeType {
		User,
		Group;

	}

	/**
	 * Explicit permission mode.
	 */
	public static enum ExplicitPermissionMode {
		/**
		 * Each int code is stored explicitly (GROUP_ALLOW 1 to USER_DISALLOW 4), so reordering
		 * constants leaves getIntValue unchanged; the allowed flag alternates true, false across
		 * the group and user pairs.
		 */
		GROUP_ALLOW(1, true),
		GROUP_DISALLOW(2, false),
		USER_ALLOW(3, true),
		USER_DISALLOW(4, false);

		private final int m_intValue;
		private final boolean m_isAllowed;

		ExplicitPermissionMode(int intVal, boolean isAllowed) {
			m_intValue = intVal;
			m_isAllowed = isAllowed;
		}

		public int getIntValue() {
			return m_intValue;
		}

		public boolean isAllowed() {
			return m_isAllowed;
		}
	}

	/**
	 * The reason a user does or does not have a permission for a given resource.
	 */
	public static enum EffectivePermissionReason  {
		/**
		 * The string identifier equals the constant name for all sixteen constants; isAllowed is
		 * false for only five (IMPLICIT_DENY, GROUP_DISALLOW, USER_DISALLOW, USER_LICENSING and
		 * SYSTEM_DENIED) and true for the rest.
		 */
		IMPLICIT_DENY ("IMPLICIT_DENY", false), /* no permissions granted */
		DERIVED_WRITE_ALLOW ("DERIVED_WRITE_ALLOW", true),
		GROUP_ALLOW ("GROUP_ALLOW", true),
		GROUP_DISALLOW ("GROUP_DISALLOW", false),
		USER_ALLOW ("USER_ALLOW", true),
		USER_DISALLOW ("USER_DISALLOW", false),
		DERIVED_ALLOW ("DERIVED_ALLOW", true),
		USER_AUTHORIZABLE_OWNER("USER_AUTHORIZABLE_OWNER", true),
		GROUP_PROJECT_LEADER("GROUP_PROJECT_LEADER", true),
		USER_PROJECT_LEADER("USER_PROJECT_LEADER", true),
		USER_PROJECT_OWNER("USER_PROJECT_OWNER", true),
		USER_LICENSING("USER_LICENSING", false),
		USER_ADMIN("USER_ADMIN", true),
		SYSTEM_DENIED("SYSTEM_DENIED", false),
		GUEST_ALLOWED("GUEST_ALLOWED", true),
		PERSONAL_SPACE_OWNER("PERSONAL_SPACE_OWNER", true);

		private final String m_strIdentifier;
		private final boolean m_isAllowed;

		private EffectivePermissionReason(String strIdentifier, boolean isAllowed) {
			m_strIdentifier = strIdentifier;
			m_isAllowed = isAllowed;
		}

		public String getStrIdentifier() {
			return m_strIdentifier;
		}

		public boolean isAllowed() {
			return m_isAllowed;
		}
	}


}
