/*
 * Eager singleton whose refresh forwards straight to the main service's release, fetched from
 * RouterServices on each call.
 */
package unnamed;

/**
 * 账号信息更新后刷新用户状态（VIP、自然量标记等，见 MainServiceImpl.release）。
 */
public final class UserStateManager {

    private static final UserStateManager INSTANCE = new UserStateManager();

    private UserStateManager() {
    }

    public static UserStateManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        RouterServices.getInstance().getMainService().release();
    }
}
