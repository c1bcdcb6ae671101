/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the answer to the privacy
   consent: a() when the user agrees, a(code) when the user refuses. */
package com.telmeno.core.privacyAgreement;

public interface a {
    void a();

    void a(int code);
}
