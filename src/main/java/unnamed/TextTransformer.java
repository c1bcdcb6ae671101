/*
 * Static helper that never returns null; for example, "  a " becomes "a".
 */
package unnamed;

/**
 * 文本预处理：去掉首尾空白，null 视为空串。
 */
public final class TextTransformer {

    private TextTransformer() {
    }

    public static String transform(String text) {
        return text == null ? "" : text.trim();
    }
}
