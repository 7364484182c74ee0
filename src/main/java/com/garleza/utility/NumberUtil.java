/*
 * Converts objects and strings to numbers, formats doubles and turns density-independent units
 * into pixels. Each Ex_ conversion goes through StringUtil.Ex_ToString, so null becomes "" and
 * falls back to the given error value.
 */
package com.garleza.utility;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.Random;

public class NumberUtil {
	  public static int GetRandomINT(){
	        Random rand = new Random();
	        // Adds the low 28 bits of the clock time to a random int; the sum can wrap past the
	        // int range and be negative.
	        return (int)(System.currentTimeMillis()&0xFFFFFFF)+rand.nextInt();
	    }
	  
	public static String ToString(Double dNumber,String strFormat){
		if(strFormat.equals("")) strFormat="#.##";
		DecimalFormat form = new DecimalFormat(strFormat);
		// An empty format means "#.##", so 3.14159 gives "3.14"; every comma the formatter prints
		// becomes a dot.
		return form.format(dNumber).replace(",", ".");
	}
	
	public static double FromString(String s){
		// Unlike the Ex_ methods, bad or null input throws instead of falling back.
		return Double.valueOf(s);
	}
	
	public static int Ex_ToInt(Object obj){
        return Ex_ToInt(obj, 0);
    }
    public static int Ex_ToInt(Object obj, int ErrorValue) {
    	 int i = ErrorValue;
    	 try{
		    	// A Float is truncated toward zero, 2.9f giving 2; any other type must print as a
		    	// whole number, so a Double 3.0 ("3.0") yields ErrorValue.
		    	if(obj instanceof Float){
					Float f=(Float)obj;
		    		i=f.intValue();
		    	}else{
		    		i = Integer.parseInt(StringUtil.Ex_ToString(obj));
		    	}
    	 }catch(NumberFormatException nfeException){
    		 i=ErrorValue;
    	 }
        return i;
    }
    
    public static Long Ex_ToLong(Object obj){
        return Ex_ToLong(obj, 0);
    }
    public static Long Ex_ToLong(Object obj, int ErrorValue) {
    	 Long i = (long)ErrorValue;
    	 try{
    		 i = Long.parseLong(StringUtil.Ex_ToString(obj));
    	 }catch(NumberFormatException nfeException){
    		 i=(long)ErrorValue;
    	 }
        return  i;
    }

    public static Double Ex_ToDouble(Object obj){
        return Ex_ToDouble(obj, 0);
    }
    public static Double Ex_ToDouble(Object obj, double ErrorValue) {
    	 Double i = ErrorValue;
    	 try{
    		 i = Double.parseDouble(StringUtil.Ex_ToString(obj));
    	 }catch(NumberFormatException nfeException){
    		 i=ErrorValue;
    	 }
        return  i;
    }

    public static Float Ex_ToFloat(Object obj, int ErrorValue) {
    	 Float i = (float)ErrorValue;
    	 try{
    		 i = Float.parseFloat(StringUtil.Ex_ToString(obj));
    	 }catch(NumberFormatException nfeException){
    		 i=(float)ErrorValue;
    	 }
        return  i;
    } 


    public static Float Ex_ToFloat(Object obj){
        return Ex_ToFloat(obj, 0);
    }
    

    public static Byte Ex_ToByte(Object obj, byte ErrorValue){
    	Byte i=ErrorValue;
    	 try{
    		 i = Byte.parseByte(StringUtil.Ex_ToString(obj));
    	 }catch(NumberFormatException nfeException){
    		 i=ErrorValue;
    	 }
        return  i;
    }
    public static Byte Ex_ToByte(Object obj){
        return Ex_ToByte(obj, (byte) 0);
    }
    
    public static Short Ex_ToShort(Object obj, short ErrorValue){
    	Short i=ErrorValue;
    	 try{
    		 i = Short.parseShort(StringUtil.Ex_ToString(obj));
    	 }catch(NumberFormatException nfeException){
    		 i=ErrorValue;
    	 }
        return  i;
    }
    public static Short Ex_ToShort(Object obj){
        return Ex_ToShort(obj, (short) 0);
    }

    public static int convertDipToPixels(Context ctx,float dips)
	{
	    // Adding 0.5 before the int cast rounds positive results to nearest: 3 dips at density 1.5
	    // give 4.5 + 0.5, so 5.
	    return (int) (dips * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}
}
