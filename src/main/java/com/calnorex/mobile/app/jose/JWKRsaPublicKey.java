/*
 * Holds an RSA public key (id, modulus, public exponent) and renders it as a JSON Web Key in three
 * shapes: a hand-built JSON string, an org.json JSONObject and a string map. Every shape carries
 * the same four members: kty fixed to RSA, kid from the id, and n and e as base64url text. All
 * three encode the numbers through toBytesUnsigned, which strips the two's-complement sign byte
 * that BigInteger adds so the encoded bytes are the plain big-endian magnitude.
 */
package com.calnorex.mobile.app.jose;

import android.util.Base64;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JWKRsaPublicKey {

    private String id;
    private BigInteger exponent;
    private BigInteger modulus;

    public JWKRsaPublicKey(String id, BigInteger modulus, BigInteger publicExponent){
        this.id = id;
        this.modulus = modulus;
        this.exponent = publicExponent;
    }

    public String toJSONString(){
        // Flags give the URL-safe alphabet with no '=' padding and no line breaks, the base64url
        // form JWK members use.
        String strExp = Base64.encodeToString(toBytesUnsigned(this.exponent), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        String strMod = Base64.encodeToString(toBytesUnsigned(this.modulus), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // The id is placed between quotes as-is, with no JSON escaping.
        return "{\"kty\": \"RSA\", \"kid\": \"" + this.id + "\", \"n\": \"" + strMod +
                "\", \"e\": \"" + strExp+"\"}";
    }

    public JSONObject toJSONObject() {
        JSONObject result = new JSONObject();
        try {
            result.put("kty", "RSA");
            result.put("kid", this.id);
            String strExp = Base64.encodeToString(toBytesUnsigned(this.exponent), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            String strMod = Base64.encodeToString(toBytesUnsigned(this.modulus), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            result.put("n",strMod);
            result.put("e",strExp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public Map<String,String> toMap() {
        // HashMap, so iteration order of the four entries is not fixed.
        Map<String,String> result = new HashMap<>();
        result.put("kty", "RSA");
        result.put("kid", this.id);
        String strExp = Base64.encodeToString(toBytesUnsigned(this.exponent), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        String strMod = Base64.encodeToString(toBytesUnsigned(this.modulus), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        result.put("n",strMod);
        result.put("e",strExp);

        return result;
    }


    /**
     * Returns ceil(bitLength/8) bytes. Example: 65537 has bitLength 17, rounded to 24 bits; 17 % 8
     * != 0 and 17/8+1 == 3 == 24/8, so the 3-byte toByteArray result 01 00 01 is returned
     * unchanged.
     */
    private static byte[] toBytesUnsigned(BigInteger bi) {
        int bitLength = (bi.bitLength() + 7) >> 3 << 3;
        byte[] bytes = bi.toByteArray();

        // The second test always holds when bitLength is not a multiple of 8, because then
        // (b+7)>>3 equals b/8+1.
        if ((bi.bitLength() % 8 != 0) && (bi.bitLength() / 8 + 1 == bitLength / 8)) {
            return bytes;
        }
        // Copying will be necessary
        int startSrc = 0;
        int countSrc = bytes.length;

        // A bit length that is a multiple of 8 means the top bit is set, so toByteArray prepended
        // a 0 sign byte. Example: a 2048-bit modulus gives 257 bytes; the first is skipped and 256
        // are copied. For zero, bitLength is 0, the single byte is skipped and an empty array
        // results.
        if (bi.bitLength() % 8 == 0) {
            // Skip sign byte (first byte)
            startSrc = 1;
            countSrc--;
        }

        byte[] resizedBytes = new byte[bitLength / 8];
        // Copies right-aligned, so any shortfall would leave leading zero bytes.
        System.arraycopy(bytes, startSrc, resizedBytes, resizedBytes.length - countSrc, countSrc);
        return resizedBytes;
    }
}
