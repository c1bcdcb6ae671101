/*
 * Plain mutable holder of eleven public string fields with no validation or logic; any of them may
 * be null.
 */
package unnamed;

/**
 * 微信授权拿到的用户资料（WeChatAuth 填写，ApiClient 提交给服务端）。
 */
public class RequestParams {

    public String openId;
    public String unionId;
    public String nickName;
    public String accessToken;
    public String city;
    public String gender;
    public String iconUrl;
    public String eighth;
    public String ninth;
    public String tenth;
    public String eleventh;
}
