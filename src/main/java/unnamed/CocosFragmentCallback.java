package unnamed;

/**
 * Cocos 游戏页面的 fragment 一侧（CocosBaseFragment）：与 GamePage 是同一个接口。
 */
public interface CocosFragmentCallback extends GamePage {
}
