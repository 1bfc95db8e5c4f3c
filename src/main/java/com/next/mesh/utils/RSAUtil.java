/*
 * RSA helpers over javax.crypto and Android Base64: key pair generation, parsing of Base64 X.509
 * public and PKCS#8 private keys, and encryption or decryption with either key, with Base64 at the
 * string boundary. Every cipher call reads the shared static transform and Base64 mode, and init
 * replaces them for all later calls, so both ends must use the same settings. The single-block
 * methods go through processData, which prints and swallows checked crypto failures and returns
 * null. The chunked encryptByPublicKey and decryptByPrivateKey throw instead, splitting data into
 * 117-byte plaintext and 128-byte ciphertext blocks.
 */
package com.next.mesh.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAUtil {
    /**
     * 要使用的加密方式，默认是“RSA/NONE/PKCS1Padding”
     */
    private static String sTransform = "RSA/NONE/PKCS1Padding";
    /**
     * base64的模式
     */
    private static int sBase64Mode = Base64.DEFAULT;

    /**
     * 初始化指定的加密方式和base64的模式
     *
     * @param tranform    加密方式
     */
    public static void init(String tranform, int base64Mode) {
        // These values apply to every later call in the process, including key parsing, because
        // keyStrToPublicKey and keyStrToPrivate also decode with sBase64Mode.
        RSAUtil.sTransform = tranform;
        RSAUtil.sBase64Mode = base64Mode;
    }

    /**
     * 获取一对密钥对。 一个是公钥，一个是私钥。
     */
    public static KeyPair generateRSAKeyPair(int keyLength) {
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            // keyLength is the modulus size in bits. For 1024 bits, one PKCS1 block holds 117
            // plaintext bytes and encrypts to 128 bytes, the sizes the chunked methods use.
            kpg.initialize(keyLength);
            return kpg.generateKeyPair(); // 生成密匙对
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null is reached only when no provider offers RSA key generation.
        return null;
    }

    /**
     * 使用密钥处理指定的数据
     */
    private static byte[] processData(byte[] source, Key key, int opMode) {
        Cipher cipher;
        try {
            // A new Cipher is made for each call, so no state is kept between calls. source must
            // fit in one RSA block, or doFinal throws IllegalBlockSizeException, which is caught
            // here and gives null.
            cipher = Cipher.getInstance(sTransform);
            cipher.init(opMode, key);
            return cipher.doFinal(source);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 以base64方式编码返回加密后的数据
     */
    public static String encryptDataByPublicKey(byte[] source, PublicKey publicKey) {
        byte[] data = processData(source, publicKey, Cipher.ENCRYPT_MODE);
        // PKCS1 padding for public-key encryption adds random bytes, so the same input gives a
        // different string on each call.
        return Base64.encodeToString(data, sBase64Mode);
    }

    /**
     * 使用私钥处理经base64编码的数据，得到加密前的原始数据
     */
    public static byte[] decryptDataByPrivate(String source, PrivateKey privateKey) {
        byte[] data = Base64.decode(source, sBase64Mode);
        byte[] realData = processData(data, privateKey, Cipher.DECRYPT_MODE);
        return realData;
    }

    /**
     * 使用私钥处理经base64编码的数据，得到加密前的原始字符串
     */
    public static String decryptedToStrByPrivate(String source, PrivateKey privateKey) {
        byte[] realData = decryptDataByPrivate(source, privateKey);
        // Bytes are decoded with the platform default charset; the overload below takes an
        // explicit charset.
        return new String(realData);
    }

    /**
     * 使用私钥处理经base64编码的数据，得到加密前的原始字符串
     */
    public static String decryptedToStrByPrivate(String source, PrivateKey privateKey, String charset) {
        try {
            byte[] realData = decryptDataByPrivate(source, privateKey);
            return new String(realData, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 以base64方式编码返回加密后的数据
     */
    public static String encryptDataByPrivateKey(byte[] source, PrivateKey privateKey) {
        // Output from this method is read back by decryptDataByPublicKey with the matching public
        // key.
        byte[] data = processData(source, privateKey, Cipher.ENCRYPT_MODE);
        return Base64.encodeToString(data, sBase64Mode);
    }

    /**
     * 使用公钥处理经base64编码的数据，得到加密前的原始字节数据
     */
    public static byte[] decryptDataByPublicKey(String source, PublicKey publicKey) {
        byte[] data = Base64.decode(source, sBase64Mode);
        byte[] realData = processData(data, publicKey, Cipher.DECRYPT_MODE);
        return realData;
    }

    /**
     * 使用公钥处理经base64编码的数据，得到加密前的原始字符串
     */
    public static String decryptedToStrByPublicKey(String source, PublicKey publicKey) {
        byte[] realData = decryptDataByPublicKey(source, publicKey);
        return new String(realData);
    }

    /**
     * 使用公钥处理经base64编码的数据，得到加密前的原始字符串
     */
    public static String decryptedToStrByPublicKey(String source, PublicKey publicKey, String charset) {
        try {
            byte[] realData = decryptDataByPublicKey(source, publicKey);
            return new String(realData, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取公开的密钥
     */
    public static PublicKey keyStrToPublicKey(String source) {
        byte[] keyBytes;
        // The bytes decoded from source must form a DER X.509 SubjectPublicKeyInfo, otherwise
        // InvalidKeySpecException is caught and null is returned.
        keyBytes = Base64.decode(source, sBase64Mode);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey newPublicKey = keyFactory.generatePublic(keySpec);
            return newPublicKey;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取私有的密钥
     */
    public static PrivateKey keyStrToPrivate(String source) {
        byte[] keyBytes;
        keyBytes = Base64.decode(source, sBase64Mode);

        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);

        try {
            // The BC provider is requested by name, so null is returned when that provider is not
            // registered.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
            PrivateKey newPrivateKey = keyFactory.generatePrivate(keySpec);
            return newPrivateKey;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The cipher uses sTransform, the same padding as the encrypt methods. Input is decrypted in
     * 128-byte blocks, so 256 bytes take two doFinal calls. The result is decoded with the default
     * charset.
     */
    public static String decryptByPrivateKey(PrivateKey key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(sTransform);
        cipher.init(Cipher.DECRYPT_MODE, key);

        byte[] dataBytes = Base64.decode(data, sBase64Mode);

        int inputLen = dataBytes.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        // 128 bytes is the ciphertext block of a 1024-bit key. Each block is decrypted on its own,
        // so data must be whole blocks joined together.
        int MAX_DECRYPT_BLOCK = 128;
        int i = 0;

        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(dataBytes, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(dataBytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // offSet is recomputed from the block count, so after two blocks it is 256.
            offSet = i * MAX_DECRYPT_BLOCK;

        }

        byte[] decryptedData = out.toByteArray();
        out.close();
        return new String(decryptedData);
    }

    /**
     * Each 117-byte chunk is encrypted separately, and the encrypted blocks are concatenated and
     * Base64-encoded once, as decryptByPrivateKey reads them. For 300 bytes the chunks are 117,
     * 117 and 66.
     */
    public static String encryptByPublicKey(PublicKey key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(sTransform);
        cipher.init(Cipher.ENCRYPT_MODE, key);

        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        // 117 is the PKCS1 plaintext limit for a 1024-bit key: 128 bytes minus 11 bytes of
        // padding.
        int MAX_ENCRYPT_BLOCK = 117;
        int i = 0;

        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }

        byte[] result = out.toByteArray();
        out.close();
        // With Base64.DEFAULT the encoded text carries a line break every 76 characters.
        return Base64.encodeToString(result, sBase64Mode);
    }


    /**
     * Opens a file from the app's assets. Returns null when either argument is null or the asset
     * cannot be opened; otherwise the caller must close the stream.
     */
    public static InputStream getCertificates(Context context, String fileName) {
        if (context == null || fileName == null)
            return null;
        InputStream input = null;
        try {
            input = context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return input;
    }

}
