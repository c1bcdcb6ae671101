/*
 * Formatting options for LogFilter, created only through newBuilder. build copies the builder's
 * current values, so changing the builder afterwards does not alter a config already built.
 */
package unnamed;

/**
 * 日志输出格式：是否带线程名、附带几行调用栈（跳过 methodOffset 行）、默认 tag。
 */
public final class LogConfig {

    /**
     * The fields are package-private so that LogFilter can read them directly.
     */
    final boolean showThreadInfo;
    final int methodCount;
    final int methodOffset;
    final String tag;

    private LogConfig(Builder builder) {
        this.showThreadInfo = builder.showThreadInfo;
        this.methodCount = builder.methodCount;
        this.methodOffset = builder.methodOffset;
        this.tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Defaults: the thread name is shown, two stack frames are added, there is no offset, and
         * the tag is null. A null tag is written as an empty tag unless the call supplies its own.
         */
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag;

        private Builder() {
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
