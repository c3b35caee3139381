/*
 * Computes past dates by whole calendar days.
 */
package com.vallalor.extensions.referencedextensions.helpers;

import java.util.Calendar;
import java.util.Date;

public final class DatesHelper {

    public static Date daysAgo(Date anchor, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(anchor);
        // An offset of 3 from the 10th gives the 7th; a negative offset moves forward.
        calendar.add(Calendar.DAY_OF_MONTH, -offset);

        return calendar.getTime();
    }
}
