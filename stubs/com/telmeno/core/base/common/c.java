/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the base type of the SDK's
   web-page interfaces (a page route names its interface class by this type). */
package com.telmeno.core.base.common;

public class c {
}
