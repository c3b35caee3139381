/*
 * Lists user roles; their declaration order drives sorting in User.compareTo, and isLicensed
 * reports true for every role outside the unlicensed set.
 */
package com.vallalor.zeus.domain.user;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public enum Role {

	ServerAdministrator,
	SiteAdministratorExplorer,
	SiteAdministratorCreator,
	SupportUser,
	Creator,
	ExplorerCanPublish,
	Explorer,
	ReadOnly,
	Viewer,
	Unlicensed,
	Guest;
	
	/**
	 * Set.of gives a fixed set; a role listed here makes isLicensed return false.
	 */
	private static final Set<Role> UNLICENSED_ROLES = Set.of(ServerAdministrator, SupportUser, Unlicensed, Guest);
	
	
	public static List<String> names() {
		return Arrays.asList(Role.values()).stream().map(e -> e.name()).collect(Collectors.toList());
	}

	public boolean isLicensed() {
		return !UNLICENSED_ROLES.contains(this);
	}
	
}
