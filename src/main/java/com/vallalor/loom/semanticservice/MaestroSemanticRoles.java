/*
 * Builds the data-role lists offered to the flow builder from an IMaestroSemanticService: a
 * name-keyed map of the built-in roles, a one-element list holding the built-in category, and the
 * custom category. Every call queries the service again; nothing is cached between calls.
 */
package com.vallalor.loom.semanticservice;

import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.semanticservice.MaestroSemanticRoleCategory.MaestroSemanticRoleCategoryType;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data roles offered to the flow builder, grouped in categories.
 */
public final class MaestroSemanticRoles {
    /**
     * These strings become the category names shown with each group.
     */
    public static final String BUILT_IN_CATEGORY_NAME = "BuiltIn";
    public static final String CUSTOM_CATEGORY_NAME = "Custom";

    private MaestroSemanticRoles() {
    }

    /**
     * The built-in roles keyed by name.
     */
    public static Map<String, SemanticRole> getMaestroSemanticRoles(VizportalAdaptor vizportalAdaptor) {
        // A LinkedHashMap keeps the roles in the order the service returns them; if two roles
        // share a name, the later role replaces the earlier value but the key keeps its first
        // position.
        Map<String, SemanticRole> roles = new LinkedHashMap<>();
        // Gets the service from the factory for this adaptor, then asks for built-in roles with no
        // preview and no uri filter.
        for (SemanticRole role : MaestroSemanticServiceFactory.getMaestroSemanticService(vizportalAdaptor)
                .getSemanticRoles(MaestroSemanticRoleCategoryType.BuiltIn, false, null)) {
            roles.put(role.getName(), role);
        }
        return roles;
    }

    public static List<MaestroSemanticRoleCategory> getBuiltInMaestroSemanticRoleCategories(
            IMaestroSemanticService semanticService) {
        List<SemanticRole> roles =
                semanticService.getSemanticRoles(MaestroSemanticRoleCategoryType.BuiltIn, false, null);
        // Collections.singletonList is immutable, so callers cannot add categories to the returned
        // list.
        return Collections.singletonList(new MaestroSemanticRoleCategory(
                MaestroSemanticRoleCategoryType.BuiltIn, BUILT_IN_CATEGORY_NAME, roles));
    }

    public static MaestroSemanticRoleCategory getCustomSemanticRoleCategory(
            IMaestroSemanticService semanticService, boolean needPreview) {
        // needPreview is passed straight through; MaestroSemanticService forwards it as
        // needIndexStatus when it lists field concepts.
        List<SemanticRole> roles =
                semanticService.getSemanticRoles(MaestroSemanticRoleCategoryType.Custom, needPreview, null);
        return new MaestroSemanticRoleCategory(MaestroSemanticRoleCategoryType.Custom, CUSTOM_CATEGORY_NAME, roles);
    }
}
