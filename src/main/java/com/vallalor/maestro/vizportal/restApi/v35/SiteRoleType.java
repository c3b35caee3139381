package com.vallalor.maestro.vizportal.restApi.v35;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * A user's role on a site, as the REST schema names it. The 3.3 client takes a constant's name
 * (valueOf), the 3.4 client the role as the server writes it (fromValue).
 */
@XmlType(name = "siteRoleType")
@XmlEnum
public enum SiteRoleType {
    @XmlEnumValue("Creator") CREATOR("Creator"),
    @XmlEnumValue("Explorer") EXPLORER("Explorer"),
    @XmlEnumValue("ExplorerCanPublish") EXPLORER_CAN_PUBLISH("ExplorerCanPublish"),
    @XmlEnumValue("ServerAdministrator") SERVER_ADMINISTRATOR("ServerAdministrator"),
    @XmlEnumValue("SiteAdministratorExplorer") SITE_ADMINISTRATOR_EXPLORER("SiteAdministratorExplorer"),
    @XmlEnumValue("SiteAdministratorCreator") SITE_ADMINISTRATOR_CREATOR("SiteAdministratorCreator"),
    @XmlEnumValue("Unlicensed") UNLICENSED("Unlicensed"),
    @XmlEnumValue("Viewer") VIEWER("Viewer");

    private final String value;

    SiteRoleType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static SiteRoleType fromValue(String value) {
        for (SiteRoleType role : values()) {
            if (role.value.equals(value)) {
                return role;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
