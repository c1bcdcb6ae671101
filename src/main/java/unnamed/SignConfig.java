/*
 * Reads the environment flag from ClientInfoProvider on every call; nothing is cached.
 */
package unnamed;

/**
 * 请求签名所用的环境：true 时按测试环境的地址与密钥签名（同 NetParams 各方法的环境参数）。
 */
public final class SignConfig {

    private SignConfig() {
    }

    public static boolean get() {
        return ClientInfoProvider.isTestEnvironment();
    }
}
