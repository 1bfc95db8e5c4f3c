package com.next.mesh.utils;

import android.content.Context;

import com.next.mesh.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.PublicKey;

public class RSA {

    /**
     * Encrypts dataStr with the public key read from the asset "rsa_public_key.pem". Returns ""
     * when the asset cannot be opened, and also when the first read throws IOException.
     */
    public static String rsa(Context context, String dataStr) {
        String resultStr = "";
        String data;
        try {
            data = new String(dataStr.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            data = "";
        }
        // The asset is opened through the application instance, not through the context argument.
        InputStream inPublic = RSAUtil.getCertificates(MyApplication.getInstance(), "rsa_public_key.pem");
        if (null != inPublic) {
            //RSA加密
            byte[] buffer = new byte[1024];
            StringBuffer out = new StringBuffer();
            try {
                int length;
                while ((length = inPublic.read(buffer)) != -1) {
                    resultStr = new String(buffer, 0, length);
                    out.append(resultStr);
                }
                PublicKey key = RSAUtil.keyStrToPublicKey(out.toString());
                // Input longer than 117 characters is encrypted in 117-character pieces. The
                // Base64 output of each piece is appended in order.
                if (data.length() > 117) {
                    //大于117个字符,则需要分段处理
                    int splitLen = 117;
                    int yushu = data.length() % splitLen;
                    int loopHang = data.length() / splitLen;
                    // This is ceiling division. For 250 characters there are 3 pieces: 117, 117
                    // and 16.
                    loopHang = yushu > 0 ? (loopHang + 1) : loopHang;
                    int offSet = 0;
                    String subStr;
                    StringBuffer finalStr = new StringBuffer();
                    for (int i = 1; i < loopHang + 1; i++) {
                        if (i != loopHang) {
                            subStr = data.substring(offSet, splitLen * i);
                        } else {
                            // The last piece takes whatever remains, so it is never longer than
                            // 117 characters.
                            subStr = data.substring(offSet);
                        }
                        offSet = splitLen * i;
                        resultStr = RSAUtil.encryptDataByPublicKey(subStr.getBytes(), key);
                        finalStr.append(resultStr);
                    }
                    resultStr = finalStr.toString();
                } else {
                    resultStr = RSAUtil.encryptDataByPublicKey(data.getBytes(), key);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultStr;
    }
}
