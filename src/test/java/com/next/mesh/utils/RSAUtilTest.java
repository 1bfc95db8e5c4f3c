package com.next.mesh.utils;

import static org.junit.Assert.assertEquals;

import java.security.KeyPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSAUtilTest {

    /** Text of several 117-byte blocks, encrypted with the public key, comes back whole with the private key. */
    @Test
    public void longTextComesBackWhole() throws Exception {
        KeyPair pair = RSAUtil.generateRSAKeyPair(1024);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            text.append("询价 wire mesh ").append(i).append("; ");
        }
        String sent = RSAUtil.encryptByPublicKey(pair.getPublic(), text.toString().getBytes("UTF-8"));
        assertEquals(text.toString(), RSAUtil.decryptByPrivateKey(pair.getPrivate(), sent));
    }
}
