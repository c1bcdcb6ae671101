/*
 * Forwards the given text to TextTransformer.transform and returns its result.
 */
package unnamed;

public class TextHelper {

    public static String process(String contents) {
        return TextTransformer.transform(contents);
    }
}
