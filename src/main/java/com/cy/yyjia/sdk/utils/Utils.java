/*
 * Hashing and two-way password encoding on the standard Java crypto classes. md5 turns the digest
 * of the UTF-8 bytes into hex text; passwordEncrypt and passwordDecrypt use AES in ECB mode with
 * PKCS5 padding, keyed by the 16-byte MD5 digest of Config.SIGN_KEY, and carry the ciphertext as
 * Base64 with no line wrapping. Empty input maps to "" both ways.
 */
package com.cy.yyjia.sdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.cy.yyjia.sdk.constants.Config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5Bytes(text)) {
            // %02x keeps leading zeros and formats a negative byte as unsigned: 0x0a gives "0a"
            // and -1 gives "ff", so the result is always 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] md5Bytes(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // MD5 is required on every Java platform, so this only turns the checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES with a key made from Config.SIGN_KEY, as Base64 without line breaks. "" stays "".
     */
    public static String passwordEncrypt(String password) {
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(password.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            // Encryption failure throws, unlike decryption, which swallows errors.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reverses passwordEncrypt. "" stays "", and a value that does not decrypt gives "".
     */
    public static String passwordDecrypt(String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return "";
        }
        try {
            byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key and bad padding all end here as "", so callers cannot tell a
            // failed decrypt from an empty stored value.
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The 16-byte MD5 digest selects AES-128; the key and cipher are rebuilt on every call.
        cipher.init(mode, new SecretKeySpec(md5Bytes(Config.SIGN_KEY), "AES"));
        return cipher;
    }
}
