/*
 * Jackson-mapped account credentials: the account's own certificate, an authority certificate,
 * roaming certificates keyed by string, and the authority type and id. There is no logic beyond
 * the accessors.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnorex.mobile.app.api.constants.AuthorityType;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NEROPAccount {


    String certificate;

    String authorityCertificate;

    /**
     * Both keys and values are strings. The field is null when the key is absent from the JSON.
     */
    Map<String, String> roamingCertificates;


    AuthorityType authorityType;

    String authorityId;

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getAuthorityCertificate() {
        return authorityCertificate;
    }

    public void setAuthorityCertificate(String authorityCertificate) {
        this.authorityCertificate = authorityCertificate;
    }

    public Map<String, String> getRoamingCertificates() {
        return roamingCertificates;
    }

    public void setRoamingCertificates(Map<String, String> roamingCertificates) {
        this.roamingCertificates = roamingCertificates;
    }

    public AuthorityType getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(AuthorityType authorityType) {
        this.authorityType = authorityType;
    }

    public String getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }
}
