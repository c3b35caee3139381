/*
 * Result of an effective-permissions query: the user ids, content ids and caps covered, their
 * entries, and lookup of one entry.
 */
package com.elverel.domain.authorization;

import java.util.List;

public interface IEffectivePermissionsMatrix {

	public abstract List<IEffectivePermission> getEffectivePermissions();

	public abstract List<Integer> getUserIds();

	public abstract List<Integer> getContentItemIds();

	public abstract List<Cap> getCapabilities();

	public abstract IEffectivePermission getEffectivePermission(int authenticatedUserId, int authorizableId, Cap cap);

}
