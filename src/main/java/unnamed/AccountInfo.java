/*
 * Plain holder for the signed-in account's id, token and page key. Only userId has a getter; the
 * other values are read as public fields.
 */
package unnamed;

/**
 * 当前账号信息（服务端返回后以 JSON 保存，见 AccountManager）。
 */
public class AccountInfo {

    public String userId;
    public String token;
    /** 页面加解密（BaseWebInterface.et/dt）用的密钥 */
    public String aesKey;

    public String getUserId() {
        return userId;
    }
}
