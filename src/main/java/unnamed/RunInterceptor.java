/*
 * Generic hook consulted before a task runs; it may claim the task.
 */
package unnamed;

/**
 * 运行拦截器：返回 true 表示任务已被拦截（由拦截方稍后执行）。
 */
public interface RunInterceptor<T> {

    boolean interceptRun(T task);
}
