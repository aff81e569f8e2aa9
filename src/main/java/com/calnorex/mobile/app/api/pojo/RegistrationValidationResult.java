/*
 * Holds the outcome of a registration validation, a success flag and a token string.
 * extractPeeringFromToken Base64-decodes the token and splits the text into a peering id and a
 * type id. It returns them in a map, or null when the token is excluded or cannot be parsed.
 */
package com.calnorex.mobile.app.api.pojo;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

public class RegistrationValidationResult {

    private boolean success;
    private String  token;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns null for "NOID", for tokens under 15 characters, or when decoding or slicing throws.
     * For example, decoded text shorter than 16 characters (17 when it starts with "!") throws
     * inside the try and yields null.
     */
    public Map<String, Object> extractPeeringFromToken() {

        Map<String, Object> peeringLink = null;

        if (!"NOID".equals(token) && token.length() >= 15) {

            try {
                byte[] data = Base64.decode(token.getBytes(),Base64.DEFAULT);
                String text = new String(data);

                Map<String, Object> extracted = new HashMap<>();

                // a leading "!" marks a strong-auth token and shifts the peering id by one
                int isPriv = "!".equals(text.substring(0, 1)) ? 1 : 0;


                String peerId = text.substring(isPriv, isPriv == 1 ? 17 : 16);
                String typeId = text.substring(isPriv == 1 ? 17 : 16);

                // KID equals the decoded text without any leading "!", because peerId and typeId
                // are its two adjacent slices.
                extracted.put("STRONG_AUTH",  isPriv == 1);
                extracted.put("PEERING_ID",   peerId);
                extracted.put("KID",          peerId + typeId);

                peeringLink = extracted;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return peeringLink;
    }

}
