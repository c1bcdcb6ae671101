/*
 * A String-typed BaseResult; the capacity constructor passes its argument to the parent unchanged.
 */
package com.syvetor.business.push;

import unnamed.BaseResult;

public class PushStringList extends BaseResult<String> {

    public static final int DEFAULT_CAPACITY = 1;
    public PushStringList() {
        super();
    }

    public PushStringList(int capacity) {
        super(capacity);
    }

}
