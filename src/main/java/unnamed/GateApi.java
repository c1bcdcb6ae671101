package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface GateApi {

    String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    int decide(String descriptor, String packageName, String placement, boolean forceIntercept, boolean blockIntercept);

    void onEvent(String requirement, String packageName, String placement);

    void recordEvent(String requirement, String packageName, String placement, int eventCode, String token);

}
