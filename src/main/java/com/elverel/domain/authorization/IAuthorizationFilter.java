/*
 * Contract for a filter that decides, per content id, whether that id is permissible.
 */
package com.elverel.domain.authorization;

import java.util.Set;

public interface IAuthorizationFilter {
	public boolean isPermissible(Integer contentId);

	public int size();

	public void mergePermissibleIds(Set<Integer> resourceIds);
}
