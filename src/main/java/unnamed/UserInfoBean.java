/*
 * Plain data holder with public fields and no logic.
 */
package unnamed;

/**
 * 用户信息接口的返回（字段名沿用接口的短名，见 MainServiceImpl.requestUserInfo）。
 */
public class UserInfoBean {

    public String a;
    public String b;
    public String c;
    public String d;
    public int e;
    public int f;
    public String g;
}
