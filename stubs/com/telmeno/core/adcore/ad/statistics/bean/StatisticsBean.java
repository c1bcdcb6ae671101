/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the base of a statistics record that is uploaded as JSON. */
package com.telmeno.core.adcore.ad.statistics.bean;

public class StatisticsBean {
}
