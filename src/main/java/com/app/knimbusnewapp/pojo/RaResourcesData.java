/*
 * Immutable: the constructor sets the connector id, display name and domain URL once, and the
 * getters return them unchanged. Nothing is checked, so nulls pass straight through.
 */
package com.app.knimbusnewapp.pojo;

// A remote-access resource: its connector (which names its image), its name and its site
public class RaResourcesData {
    private final String connectorId;
    private final String displayName;
    private final String domainUrl;

    public RaResourcesData(String connectorId, String displayName, String domainUrl) {
        this.connectorId = connectorId;
        this.displayName = displayName;
        this.domainUrl = domainUrl;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDomainUrl() {
        return domainUrl;
    }
}
