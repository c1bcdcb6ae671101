/*
 * Immutable pair of an int type code and optional data. The shorter constructors default the code
 * to 0 and the data to null.
 */
package unnamed;

/**
 * 结果/事件的基类：一个类型码加一份数据。
 */
public class BaseResult<T> {

    private final int what;
    private final T data;

    public BaseResult() {
        this(0, null);
    }

    public BaseResult(int what) {
        this(what, null);
    }

    public BaseResult(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
