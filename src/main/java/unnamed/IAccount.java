/*
 * A single instance, created when the class loads, asks the router's account service on every
 * call; nothing is cached between calls.
 */
package unnamed;

/**
 * 当前账号的入口：未登录时给出空的 AccountInfo，调用方不必判空。
 */
public final class IAccount {

    private static final IAccount INSTANCE = new IAccount();

    private IAccount() {
    }

    public static IAccount getInstance() {
        return INSTANCE;
    }

    public AccountInfo getUserInfo() {
        AccountInfo info = RouterServices.getInstance().getAccountService().getUserInfo();
        return info != null ? info : new AccountInfo();
    }
}
