package com.amazon.identity.auth.device.authorization;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Holds one PKCE verifier and its challenge; every call to generateCodeChallenge replaces the verifier, so
 * getCodeVerifier returns only the latest one.
 */
class CodeChallengeHelper {
    private static final String LOG_TAG = "com.amazon.identity.auth.device.authorization.OooO0oO";

    private static CodeChallengeHelper instance;

    private String codeChallengeMethod;
    private String codeChallenge;
    private String codeVerifier;

    private CodeChallengeHelper() {
    }

    // 创建一个安全的随机数生成器，生成 32 字节的随机数
    @SuppressLint({"TrulyRandom"})
    private byte[] generateRandomBytes() {
        SecureRandom random = new SecureRandom();
        // 32 random bytes encode to a 43-character verifier: 32 bytes is 256 bits, divided by 6
        // bits per character is about 42.7, rounded up to 43 with no padding.
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return bytes;
    }

    // 获取单例实例，如果未初始化，则创建一个新实例并返回。这里使用了简单的单例模式，通过检查实例变量是否为 null 来确定是否需要创建新的实例
    public static CodeChallengeHelper getInstance() {
        // Unsynchronized check; two threads calling at once can each build an instance.
        if (instance == null) {
            instance = new CodeChallengeHelper();
        }
        return instance;
    }

    // 将随机字节编码为 codeVerifier
    private String generateCodeVerifier() {
        return base64UrlEncode(generateRandomBytes());
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }

    // 生成新的 codeVerifier，并返回包含 code_challenge_method 与 code_challenge 的 Bundle
    public Bundle generateCodeChallenge() {
        codeVerifier = generateCodeVerifier();

        try {
            // 首先，尝试使用 SHA-256 算法来生成代码挑战。
            codeChallengeMethod = "S256";
            codeChallenge = computeCodeChallenge(codeVerifier, codeChallengeMethod);
        } catch (NoSuchAlgorithmException e) {
            // 如果设备不支持 SHA-256，我们将回退到使用 "plain" 方法，其中 codeChallenge 与 codeVerifier 相同。
            com.amazon.identity.auth.map.device.utils.MapJsonLogger.logError(LOG_TAG, "Error generating Proof Key parameter", e);
            codeChallengeMethod = "plain";
            // With "plain" the challenge is the verifier itself, so the verifier stays readable in
            // the request.
            codeChallenge = codeVerifier;
        }

        Bundle bundle = new Bundle();
        bundle.putString("code_challenge_method", codeChallengeMethod);
        bundle.putString("code_challenge", codeChallenge);
        return bundle;
    }

    /**
     * 获得代码挑战
     *
     * @param codeVerifier        codeVerifier
     * @param codeChallengeMethod 要使用的质询方法
     * @return 代码挑战
     * @throws NoSuchAlgorithmException 质询方法不受支持时
     */
    private String computeCodeChallenge(String codeVerifier, String codeChallengeMethod) throws NoSuchAlgorithmException {
        // Any method other than S256 (case-insensitive) is rejected, which drives the caller into
        // its plain fallback.
        if (!"S256".equalsIgnoreCase(codeChallengeMethod)) {
            throw new NoSuchAlgorithmException("Challenge method is not supported.");
        }
        // getBytes() uses the platform default charset; the verifier is Base64URL text, so ASCII
        // and UTF-8 give the same bytes.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes());
        return base64UrlEncode(digest);
    }

    // 将输入的字节数组 input 使用 URL 安全字符集进行 Base64 编码（无填充、不换行）
    private String base64UrlEncode(byte[] input) {
        // Flags 11 = URL_SAFE(8) | NO_WRAP(2) | NO_PADDING(1): '-' and '_' replace '+' and '/',
        // with no line breaks and no '=' padding.
        return Base64.encodeToString(input, 11);
    }
}
