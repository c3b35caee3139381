/*
 * Read view of a container: ids, ContainerType, name, boxed owner id and a controlled-permissions
 * flag.
 */
package com.elverel.domain.authorization;

public interface IContainerItem	{
	public int getId();
	public String getLuid();
	public ContainerType getContainerType();
	public String getName();
	public Integer getContainerOwnerId();
	public boolean isControlledPermissionsEnabled();
}
