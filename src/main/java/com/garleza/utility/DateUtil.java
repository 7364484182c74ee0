/*
 * Shifts a date by whole days through a Calendar in the default zone; negative counts go back.
 */
package com.garleza.utility;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	public static Date addDays(Date date, int days)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}
}
