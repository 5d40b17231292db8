/*
 * Encrypts a file into a container and decrypts such a container back, both with
 * AES/CBC/PKCS5Padding and the key string's bytes as the AES key. The container is a 64-byte
 * header (four zero bytes, the 16-byte IV, then 44 zero bytes) followed by the ciphertext.
 * encryptFile writes this layout and decryptFile reads exactly the same offsets, so changing one
 * requires changing the other. Failures are printed rather than thrown: encryption returns null
 * and decryption deletes its output.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    private static final String DEFAULT_ALGORITHM = "AES";
    private static final String DEFAULT_FULL_ALGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * 解密文件
     *
     * @param is          待解密文件
     * @param toDecrtpted 解密输出文件
     */
    public static File decryptFile(String localKey, InputStream is, File toDecrtpted) {
        FileOutputStream os = null;
        try {
            if (!toDecrtpted.getParentFile().exists()) {
                toDecrtpted.getParentFile().mkdirs();
            }
            toDecrtpted.createNewFile();
            os = new FileOutputStream(toDecrtpted);
            byte[] iv = new byte[16];
            // Header offsets: skip the 4 zero bytes, read the 16-byte IV, then skip the 44 zero
            // bytes after it. Since 4 + 16 + 44 = 64, this matches what encryptFile writes, and
            // the ciphertext starts right after.
            is.skip(4);
            int available = is.read(iv);
            if (available != 16) {
                throw new IOException("iv length error");
            }

            is.skip(44);
            Cipher cipher = initAESCipher(iv, localKey, Cipher.DECRYPT_MODE);

            CipherOutputStream cos = new CipherOutputStream(os, cipher);
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = is.read(buffer)) >= 0) {
                cos.write(buffer, 0, len);
            }
            // The final padded block is written before os is closed in finally; doFinal throws on a
            // wrong key or a cut stream, where closing the cipher stream would drop the error.
            os.write(cipher.doFinal());

        } catch (Exception e) {
            e.printStackTrace();
            // A failed decryption leaves no empty or partial file behind.
            toDecrtpted.delete();
        } finally {
            // The caller's stream is closed here in every case, so it must not be reused after
            // this call.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The file is returned even when an exception was only printed; it then no longer exists.
        return toDecrtpted;
    }

    public static File encryptFile(String key, File needEncrptFile, String cacheFile) {
        File file = null;
        FileInputStream is = null;
        FileOutputStream fos = null;
        try {
            file = new File(cacheFile);
            // When the source is missing or not a regular file, nothing is written, yet the File
            // for cacheFile is still returned.
            if (needEncrptFile.exists() && needEncrptFile.isFile()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
                is = new FileInputStream(needEncrptFile);
                fos = new FileOutputStream(file, false);
                // A fresh IV per file is stored in the clear in the header, since decryption needs
                // it and only the key is secret.
                byte[] iv = getIv();
                Cipher cipher = initAESCipher(iv, key, Cipher.ENCRYPT_MODE);
                // 构造加密流
                CipherInputStream inEncrypt = new CipherInputStream(is, cipher);
                byte[] buffer = new byte[1024];
                int num = 0;
                byte[] emptyBytes = new byte[4];
                byte[] skip40 = new byte[40];
                fos.write(emptyBytes); //4字节,全零
                fos.write(iv); //16字节，用于AES/CBC/PKCS5Padding解密的向量
                fos.write(emptyBytes); //4字节,全零
                fos.write(skip40); // 40字节,全零
                fos.flush();
                // CipherInputStream encrypts while reading and appends the padded final block at
                // end of input, so everything after the 64-byte header is the full ciphertext.
                while ((num = inEncrypt.read(buffer)) != -1) {
                    fos.write(buffer, 0, num);
                    fos.flush();
                }
                inEncrypt.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure inside the try, including one caused by a null cipher from
            // initAESCipher, ends here and yields null.
            file = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file;
    }

    /**
     * Each of the 16 rounds appends exactly one ASCII character, a digit or a letter, so the
     * result is 16 bytes, the IV length AES/CBC requires. The default branch is never reached
     * because nextInt(3) only gives 0 to 2.
     */
    public static byte[] getIv() {
        StringBuilder builder = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < 16; ++i) {
            int temp = random.nextInt(3);
            switch (temp) {
                case 0:
                    builder.append(random.nextInt(10));
                    break;
                case 1:
                    builder.append((char) (random.nextInt(25) + 'A'));
                    break;
                case 2:
                    builder.append((char) (random.nextInt(25) + 'a'));
                    break;
                default:
                    break;
            }
        }
        return builder.toString().getBytes();
    }

    /**
     * The key string's bytes are used directly, so they must number 16, 24 or 32; for example, a
     * 16-character ASCII key gives AES-128. Any setup exception is printed and null is returned.
     */
    private static Cipher initAESCipher(byte[] iv, String key, int mode) {
        try {
            IvParameterSpec ips = new IvParameterSpec(iv);
            SecretKeySpec sks = new SecretKeySpec(key.getBytes(), DEFAULT_ALGORITHM);
            Cipher cipher = Cipher.getInstance(DEFAULT_FULL_ALGORITHM);
            cipher.init(mode, sks, ips);
            return cipher;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        return null;
    }
}
