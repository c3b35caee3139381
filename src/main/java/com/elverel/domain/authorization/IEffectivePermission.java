/*
 * One entry of an effective permissions result: user id, resource id, Cap and reason.
 */
package com.elverel.domain.authorization;

public interface IEffectivePermission {

	public abstract int getUserId();

	public abstract int getResourceId();

	public abstract Cap getCapability();

	public abstract IPermission.EffectivePermissionReason getPermissionReason();

}
