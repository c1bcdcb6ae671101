/*
 * Holds three public string constants, each made once at class load by StringDecoder.decode from
 * short byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringParts {
    public static final String FIRST_PART = StringDecoder.decode(new byte[]{95},new byte[]{});
    public static final String SECOND_PART = StringDecoder.decode(new byte[]{-86},new byte[]{-104,114});
    public static final String THIRD_PART = StringDecoder.decode(new byte[]{34},new byte[]{23,108});
}
