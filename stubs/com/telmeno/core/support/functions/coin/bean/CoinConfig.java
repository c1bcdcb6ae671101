/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: a coin rule as the server sends it
   (a fastjson bean; the tree reads none of its fields). */
package com.telmeno.core.support.functions.coin.bean;

public class CoinConfig {
}
