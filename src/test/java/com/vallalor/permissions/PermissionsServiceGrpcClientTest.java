/*
 * Wires PermissionsServiceGrpcClient to a mocked IPermissionService through a mocked
 * ProxyClientFactory, then checks how getPermissionsV2 shapes the same service answers for each
 * authorizable type. For site "site" and luid "luid", the mock answers with permission sets {3},
 * downstream sets {5}, and owners 1 and 2 given as two separate lists. A TABLE keeps owner 1
 * direct and owner 2 derived, and keeps the two kinds of set apart. A WORKBOOK gets both owners as
 * direct, no derived owners, and its downstream set merged into the allowed sets.
 */
package com.vallalor.permissions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.permissions.models.AuthorizableType;
import com.vallalor.permissions.models.Owners;
import com.vallalor.permissions.models.PermissionSets;
import com.vallalor.permissions.models.Permissions;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PermissionsServiceGrpcClientTest {
    private PermissionsServiceGrpcClient client;

    @BeforeEach
    void setUp() {
        IPermissionService service = mock(IPermissionService.class);
        // any() matches the type argument, so both tests get identical answers and only the
        // client's handling of the type differs.
        when(service.getPermissionSetsForAuthorizable(eq("site"), any(), eq("luid")))
                .thenReturn(PermissionSets.builder().permissionSetIds(set(3)).downstreamPermissionSetIds(set(5)).build());
        when(service.getOwnerIdsForAuthorizableV2(any(), eq("luid")))
                .thenReturn(new Owners(Collections.singletonList(1), Collections.singletonList(2)));
        ProxyClientFactory factory = mock(ProxyClientFactory.class);
        when(factory.createClient(IPermissionService.class)).thenReturn(service);
        client = new PermissionsServiceGrpcClient(factory);
    }

    @Test
    void catalogAssetsKeepDirectAndDerivedOwnersApart() {
        Permissions permissions = client.getPermissionsV2("site", AuthorizableType.TABLE, "luid");

        assertEquals(set(1), permissions.getDirectOwnerIds());
        assertEquals(set(2), permissions.getDerivedOwnerIds());
        assertEquals(set(3), permissions.getAllowedSetIds());
        assertEquals(set(5), permissions.getAllowedDownstreamSetIds());
        // All owners is the union of direct and derived, so {1} and {2} give {1, 2}.
        assertEquals(set(1, 2), permissions.getAllOwnerIds());
    }

    @Test
    void contentOwnersAreAllDirectAndSplittingMergesDownstreamSets() {
        Permissions permissions = client.getPermissionsV2("site", AuthorizableType.WORKBOOK, "luid");

        assertEquals(set(1, 2), permissions.getDirectOwnerIds());
        assertEquals(set(), permissions.getDerivedOwnerIds());
        assertEquals(set(3, 5), permissions.getAllowedSetIds());
        assertEquals(set(), permissions.getAllowedDownstreamSetIds());
    }

    /**
     * A HashSet makes the equality checks ignore order; set() with no ids gives the empty set the
     * workbook test expects.
     */
    private static Set<Integer> set(Integer... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }
}
