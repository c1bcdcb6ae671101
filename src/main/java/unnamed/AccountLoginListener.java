package unnamed;

/**
 * 账号服务登录（IAccountService.login）的监听：就是微信授权的 EventCallback。
 */
public interface AccountLoginListener extends EventCallback {
}
