package app.crypto;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * 使用内置密钥解密
     */
    public static String decrypt(String content,String secKey){
        try {
            return decryptBase64(content,"YOUR_16_BYTE_KEY",secKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }



    public static String decryptBase64(String str, String key,String secKey) {
        try {
            byte[] bytes = str.getBytes();
            byte[] b = Base64.decode(bytes, 32);
            byte[] keyBytes = key.getBytes();
            byte[] secKeyBytes = padKey(secKey);
            return decryptBytes(b,keyBytes,secKeyBytes);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("haha","###############    "+"requestSdkSettingresultAES_cbc_decryptException  "+" #############"+e);
        }
        return null;
    }



    /**
     * 使用内置密钥加密
     */
    public static String encrypt(String content,String secKey) {
        return encryptString(content, "YOUR_16_BYTE_KEY", secKey);
    }

    public static String encryptString(String strKey, String key,String secKey) {
        try {
            byte[] bytes = strKey.getBytes();
            byte[] keyBytes = key.getBytes();
            byte[] byetesSecKey = padKey(secKey);
            return encryptBytes(bytes,keyBytes,byetesSecKey);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("haha", "###############    "+"requestSdkSettingresultAES_cbc_encryptException  "+" #############"+e);
        }
        return "";
    }

    // 补齐或截断为16字节，用作IV
    public static byte [] padKey(String key){
        StringBuffer sb=new StringBuffer(16);
        sb.append(key);
        while(sb.length()<16){
            sb.append("\u0000");
        }
        if(sb.length()> 16){
            sb.setLength(16);
        }
        return sb.toString().getBytes();
    }

    public static String encryptBytes(byte[] strKeyBuf, byte[] keyBuf, byte[] secKeyBuf) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        SecretKeySpec key = new SecretKeySpec(keyBuf, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(secKeyBuf));
        byte[] cipherText = cipher.doFinal(strKeyBuf);
        return Base64.encodeToString(cipherText, 32);
    }

    public static String decryptBytes(byte[] strKeyBuf, byte[] keyBuf, byte[] secKeyBuf)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec aesKey = new SecretKeySpec(keyBuf, "AES");
        Cipher cipher = Cipher.getInstance("AES" + "/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(secKeyBuf));
        byte[] result = cipher.doFinal(strKeyBuf);
        return new String(result, Charset.forName("UTF8"));
    }

}
