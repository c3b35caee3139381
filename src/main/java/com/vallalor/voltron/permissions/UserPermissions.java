package com.vallalor.voltron.permissions;

import java.util.HashSet;
import java.util.Set;

/**
 * The collection of permissions for a user on content items.
 */
public class UserPermissions
{
	/**
	 * Flag indicating whether this set of permissions should be used as is, or expanded into permission-sets.
	 */
	private boolean useDerivedPermissions;
	
	/**
	 * The set of derived or a expanded permission Ids. 
	 */
	private Set<Long> permissionSets = new HashSet<Long>();
	
	/**
	 * By default the permissions are used as they are, not expanded into permission sets.
	 */
	public UserPermissions()
	{
		this.useDerivedPermissions = false;
	}
	
	public boolean useDerivedPermissions()
	{
		return this.useDerivedPermissions;
	}
	
	public void setUseDerivedPermissions(boolean useDerivedPermissions)
	{
		this.useDerivedPermissions = useDerivedPermissions;
	}
	
	public Set<Long> getPermissionSets()
	{
		return this.permissionSets;
	}
	
	public void setPermissionSets(Set<Long> permissionSetIds)
	{
		this.permissionSets = permissionSetIds;
	}
	
	/**
	 * False when the set is null or empty. The derived-permissions flag is not consulted.
	 */
	public boolean hasPermissions()
	{
		return this.permissionSets != null ? !this.permissionSets.isEmpty() : false;
	}
}
