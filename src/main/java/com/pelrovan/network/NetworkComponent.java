/*
 * Keeps the verified mobile and country code in memory only, so they are lost with the process;
 * only the mobile is readable.
 */
package com.pelrovan.network;

public class NetworkComponent {
    private String verifiedMobile;
    private String verifiedCountryCode;

    public void setVerifiedMobile(String mobile, String countryCode) {
        verifiedMobile = mobile;
        verifiedCountryCode = countryCode;
    }

    public String getVerifiedMobile() {
        return verifiedMobile;
    }
}
