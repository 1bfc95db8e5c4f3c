/*
 * Encrypts a string with the RSA public key read from the "rsa_public_key.pem" asset and returns
 * the Base64 text. The asset text is read in full and parsed by RSAUtil.keyStrToPublicKey. The
 * data bytes then go to RSAUtil.encryptDataByPublicKey, either as one block or as several pieces.
 * If the asset cannot be opened, the result stays the empty string.
 */
package com.next.mesh.utils;

import android.content.Context;

import com.next.mesh.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.PublicKey;
import java.util.Arrays;

public class RSA {

    public static String rsa(Context context, String dataStr) {
        String resultStr = "";
        String data;
        try {
            // The string is turned into bytes with the platform default charset and decoded back
            // as UTF-8, and data falls back to empty if that encoding is unavailable.
            data = new String(dataStr.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            data = "";
        }
        InputStream inPublic = RSAUtil.getCertificates(MyApplication.getInstance(), "rsa_public_key.pem");
        if (null != inPublic) {
            //RSA加密
            byte[] buffer = new byte[1024];
            StringBuffer out = new StringBuffer();
            try {
                int length;
                // The asset is read through one 1024-byte buffer. resultStr is used here only as
                // scratch, and the encryption result overwrites it later.
                while ((length = inPublic.read(buffer)) != -1) {
                    resultStr = new String(buffer, 0, length);
                    out.append(resultStr);
                }
                inPublic.close();
                PublicKey key = RSAUtil.keyStrToPublicKey(out.toString());
                // Input longer than 117 bytes is encrypted in 117-byte pieces, the most one
                // PKCS1 block holds. The Base64 output of each piece is appended in order.
                byte[] bytes = data.getBytes();
                if (bytes.length > 117) {
                    //大于117个字节,则需要分段处理
                    int splitLen = 117;
                    int yushu = bytes.length % splitLen;
                    int loopHang = bytes.length / splitLen;
                    // This is ceiling division. For 250 bytes there are 3 pieces: 117, 117
                    // and 16.
                    loopHang = yushu > 0 ? (loopHang + 1) : loopHang;
                    int offSet = 0;
                    byte[] subBytes;
                    StringBuffer finalStr = new StringBuffer();
                    for (int i = 1; i < loopHang + 1; i++) {
                        if (i != loopHang) {
                            subBytes = Arrays.copyOfRange(bytes, offSet, splitLen * i);
                        } else {
                            // The last piece takes whatever remains, so it is never longer than
                            // 117 bytes.
                            subBytes = Arrays.copyOfRange(bytes, offSet, bytes.length);
                        }
                        // offSet moves forward 117 bytes per piece, so piece i starts at byte
                        // 117*(i-1), for example 234 for the third piece.
                        offSet = splitLen * i;
                        resultStr = RSAUtil.encryptDataByPublicKey(subBytes, key);
                        finalStr.append(resultStr);
                    }
                    resultStr = finalStr.toString();
                } else {
                    // Input of 117 bytes or fewer is encrypted as a single block.
                    resultStr = RSAUtil.encryptDataByPublicKey(bytes, key);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultStr;
    }
}
