/*
 * Counts whole minutes between two dates by moving a Calendar forward one minute at a time; the
 * result is negative when d1 is later than d2.
 */
package cn.jalvotia.robber;

import java.util.Calendar;
import java.util.Date;

import unnamed.DecimalNumber;

/**
 * 日期之间相差的分钟数
 */
public final class DateMinuteCounter {

    private static final DecimalNumber dayUnit = new DecimalNumber(1000L * 60 * 60).multiply(new DecimalNumber(240015L, -4));
    private static final DecimalNumber weekUnit = dayUnit.multiplyBy(7);
    private static final DecimalNumber monthUnit = dayUnit.multiply(new DecimalNumber(3043675L, -5));
    private static final DecimalNumber yearUnit = weekUnit.multiply(new DecimalNumber(522L, -1));

    public static int countMinutesBetween(int unit, Date d1, Date d2) {
        boolean ascending = true;
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(d1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(d2);

        // Swaps so that d1 is always the earlier date; ascending keeps the sign for the end.
        if (calendar1.after(calendar2)) {
            ascending = false;
            Date temp = d1;
            d1 = d2;
            d2 = temp;
        }

        DecimalNumber difference = new DecimalNumber(d2.getTime() - d1.getTime());
        int level = 0;

        // 参数 unit 不参与计算,始终按分钟字段处理
        switch (Calendar.MINUTE) {
            case Calendar.YEAR:
                level = (int) difference.divide(yearUnit).add(new DecimalNumber(5, -1)).longValue();
                break;

            case Calendar.MONTH:
                level = (int) difference.divide(monthUnit).add(new DecimalNumber(5, -1)).longValue();
                break;

            case Calendar.DATE:
                level = (int) difference.divide(dayUnit).add(new DecimalNumber(5, -1)).longValue();
                break;
        }

        Calendar before = Calendar.getInstance();
        before.setTime(d1);
        Calendar after = Calendar.getInstance();
        after.setTime(d2);

        // Calendar is lenient, so a minute of -2 rolls back into the previous hour; with level 0
        // the walk starts two minutes before d1 and minuteLevel at -1.
        before.set(Calendar.MINUTE, before.get(Calendar.MINUTE) + level - 2);
        int minuteLevel = level - 1;

        // For 10:00 to 10:03 the steps 9:59 to 10:03 each add one, giving 4; stepping to 10:04
        // passes d2 and ends the loop.
        while (true) {
            before.set(Calendar.MINUTE, before.get(Calendar.MINUTE) + 1);
            if (before.after(after)) {
                break;
            }
            minuteLevel++;
        }

        // Ascending returns minuteLevel - 1, so 3 for the example; swapped dates return 1 -
        // minuteLevel, so -3.
        if (ascending) {
            return minuteLevel - 1;
        } else {
            return 1 - minuteLevel;
        }
    }

}
