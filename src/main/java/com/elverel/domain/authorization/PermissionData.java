/*
 * Mutable holder of four integer id sets. The set methods add to the existing contents rather than
 * replace them and ignore null, and the getters return the live sets themselves, so changes a
 * caller makes through a getter show up in this object.
 */
package com.elverel.domain.authorization;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds permission set ids and role ids, each split into direct and derived.
 */
public class PermissionData {
	private final Set<Integer> m_directPermissionSetIds = new HashSet<Integer>();
	private final Set<Integer> m_derivedPermissionSetIds = new HashSet<Integer>();
	private final Set<Integer> m_directRoleIds = new HashSet<Integer>();
	private final Set<Integer> m_derivedRoleIds = new HashSet<Integer>();
	
	/**
	 * Calling twice with {1,2} and then {2,3} leaves {1,2,3}; the duplicate 2 collapses because
	 * the target is a HashSet.
	 */
	public void setDirectPermissionIds(
			final Collection<Integer> directPermissionIds) {
		// Null is a no-op, so an absent source leaves the current ids in place.
		if (directPermissionIds == null) {
			return;
		}
		
		m_directPermissionSetIds.addAll(directPermissionIds);
	}

	public void setDerivedPermissionIds(
			final Collection<Integer> derivedPermissionSetIds) {
		if (derivedPermissionSetIds == null) {
			return;
		}
		
		m_derivedPermissionSetIds.addAll(derivedPermissionSetIds);
	}

	public void setDirectRoleIds(
			final Collection<Integer> directRoleIds) {
		if (directRoleIds == null) {
			return;
		}
		
		m_directRoleIds.addAll(directRoleIds);
	}

	public void setDerivedRoleIds(
			final Collection<Integer> derivedRoleIds) {
		if (derivedRoleIds == null) {
			return;
		}
		
		m_derivedRoleIds.addAll(derivedRoleIds);
	}

	/**
	 * Returns the field itself, not a copy; clearing it empties this holder.
	 */
	public Set<Integer> getDirectPermissionIds() {
		return m_directPermissionSetIds;
	}

	public Set<Integer> getDerivedPermissionIds() {
		return m_derivedPermissionSetIds;
	}

	public Set<Integer> getDirectRoleIds() {
		return m_directRoleIds;
	}

	public Set<Integer> getDerivedRoleIds() {
		return m_derivedRoleIds;
	}

}
