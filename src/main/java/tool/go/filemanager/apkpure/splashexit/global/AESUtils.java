/*
 * Turns hex-encoded ciphertext strings back into plain text. toByte parses the hex into bytes, the
 * private decrypt runs those bytes through an AES cipher built from the fixed key, and the public
 * decrypt wraps the result in a String using the platform default charset. Errors during cipher
 * setup or decryption are printed and not rethrown.
 */
package tool.go.filemanager.apkpure.splashexit.global;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**
     * Sixteen bytes, so SecretKeySpec treats this as an AES-128 key.
     */
    private static final byte[] keyValue = new byte[]
            {'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '!'};

    // public method to call decrypt using keyValue
    public static String decrypt(String encryptedData) {
        return new String(decrypt(toByte(encryptedData)));
    }

    // private method which uses AES algorithm to decrypt the given data
    private static byte[] decrypt(byte[] encryptedData) {
        SecretKeySpec secretKey = new SecretKeySpec(keyValue, "AES");
        Cipher c = null;
        try {
            // "AES" names no mode or padding, so the provider's default transformation is used.
            c = Cipher.getInstance("AES");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (NoSuchPaddingException e1) {
            e1.printStackTrace();
        }
        try {
            c.init(Cipher.DECRYPT_MODE, secretKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        // Stays empty if doFinal throws, so the public decrypt then returns an empty string.
        byte[] decryptedValue = new byte[0];
        try {
            decryptedValue = c.doFinal(encryptedData);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return decryptedValue;
    }

    /**
     * Reads two hex digits per byte, for example "1AFF" gives {26, -1}, since 0xFF is 255 and
     * byteValue wraps it to -1. An odd trailing digit is dropped because len rounds down, and a
     * non-hex pair makes Integer.valueOf throw NumberFormatException.
     */
    public static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        return result;
    }
}
