/* Stand-in for com.ibalife.ibaboss.utils.date.Week, an outside date helper that is not served: the days
   of the week, as DateHelper.getWeek answers them. */
package com.ibalife.ibaboss.utils.date;

public enum Week {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
