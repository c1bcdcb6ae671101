/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the log tags whose output is muted. */
package com.telmeno.core.base.log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LogFilter {
    private static final LogFilter INSTANCE = new LogFilter();

    private final Set<String> filteredTags = Collections.synchronizedSet(new HashSet<>());

    private LogFilter() {
    }

    public static LogFilter getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        return tag != null && filteredTags.contains(tag);
    }
}
