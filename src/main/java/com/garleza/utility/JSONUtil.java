/*
 * Filters, merges and updates arrays of JSON objects matched by the string value of one or two key
 * fields. The filter methods build a new array and leave their input alone.
 * UpdateJSonArrayFromDes2Source writes into the source rows and, on KitKat and later, removes
 * matched rows from the update array. The CompineJSonArray overloads build a third array from both
 * inputs, comparing optString values exactly, so a missing key counts as an empty string.
 */
package com.garleza.utility;

import android.os.Build;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
	public static JSONArray FilterJSonArray(JSONArray jaInput,String FilterKey,String FilterValue){
		 return FilterJSonArray(jaInput,FilterKey,"Contain",FilterValue);
	}
	public static JSONArray FilterJSonArray(JSONArray jaInput,String FilterKey,String FilterMode,String FilterValue){
		
		// Lowering the value here, and each field below, makes every mode ignore case; "Ab"
		// matches a field "xaBy" in Contain mode.
		FilterValue=FilterValue.toLowerCase();
		
		JSONArray jaOutput=new JSONArray();
		for(int i=0;i<jaInput.length();i++)
		{
			// A row that is not an object or lacks the key makes getString throw; the exception is
			// printed and that row is left out, even in the Not modes.
			try {
				JSONObject job=jaInput.getJSONObject(i);
				// A mode other than these four names matches no branch, so every row is dropped
				// and the result is empty.
				if ("Contain".equals(FilterMode))
				{
					if (job.getString(FilterKey).toLowerCase().contains(FilterValue)) jaOutput.put(job); 
				}
				else	if ("NotContain".equals(FilterMode))
				{
					if (job.getString(FilterKey).toLowerCase().contains(FilterValue)==false) jaOutput.put(job); 
				}
				else	if ("Equal".equals(FilterMode))
				{
					if (job.getString(FilterKey).toLowerCase().equals(FilterValue)) jaOutput.put(job); 
				}
				else	if ("NotEqual".equals(FilterMode))
				{
					if (job.getString(FilterKey).toLowerCase().equals(FilterValue)==false) jaOutput.put(job); 
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}		
		}
		
		return jaOutput;
	}
	
	/**
	 * Splits the value on commas and keeps rows whose field equals any part, ignoring case; "a,b"
	 * keeps fields "A" and "b". Parts are not trimmed, so "a, b" looks for " b".
	 */
	public static JSONArray FilterJSonArrayInListFilterValue(JSONArray jaInput,String FilterKey,String FilterValue){
		String[] strArrayFilterValue=FilterValue.toLowerCase().split(",");
		JSONArray jaOutput=new JSONArray();
		for(int i=0;i<jaInput.length();i++)
		{
			try {
				JSONObject job=jaInput.getJSONObject(i);
				for(int j=0;j<strArrayFilterValue.length;j++)	
				{
					if (job.getString(FilterKey).toLowerCase().equals(strArrayFilterValue[j])) jaOutput.put(job);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}		
		}
		return jaOutput;
	}
	
	/**
	 * For each source row, takes the first update row with an equal compare value and copies only
	 * keys the source row already has; keys new to the update row are ignored.
	 */
	public static JSONArray UpdateJSonArrayFromDes2Source(JSONArray jaSource,JSONArray jaUpdate,String CompareField){
		for (int irow=0;irow<jaSource.length();irow++)
		{
			JSONObject joSource=jaSource.optJSONObject(irow);
			for (int jRow=0;jRow<jaUpdate.length();jRow++)
			{
				JSONObject joDest=jaUpdate.optJSONObject(jRow);
				if (!joSource.optString(CompareField).equals(joDest.optString(CompareField))) continue;
				Iterator<String> iter = joDest.keys();
			    while (iter.hasNext()){
			        String key = iter.next();
	                if (joSource.has(key))
	                {
	                	try {
							joSource.put(key,joDest.opt(key));
						} catch (JSONException e) {
							e.printStackTrace();
						}
	                }
			    }
			    // Removing the used update row stops a later source row from matching it again;
			    // JSONArray.remove exists only from KitKat on. The break right after keeps the
			    // index shift from skipping rows.
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) jaUpdate.remove(jRow);
			    break;
			}
		}
		return jaSource;
	}

    /**
     * Result order is each source row, replaced by the first update row with an equal compare
     * value, then the update rows still unmatched; source keys [1,2] and update keys [2,3] give
     * [1, update 2, 3].
     */
    public static JSONArray CompineJSonArray(JSONArray jaSource,JSONArray jaUpdate,String CompareField){
    	
    	JSONArray jaWalker=new JSONArray();
    	
		for (int irow=0;irow<jaSource.length();irow++)
		{
			JSONObject joSourceRow=jaSource.optJSONObject(irow);
			boolean blFound=false;
			for (int jRow=0;jRow<jaUpdate.length();jRow++)
			{
				JSONObject joUpdateRow=jaUpdate.optJSONObject(jRow);
				if (joSourceRow.optString(CompareField).equals(joUpdateRow.optString(CompareField)))
				{
					jaWalker.put(joUpdateRow);
					blFound=true;
					break;
				}
			}
			if (blFound==false) jaWalker.put(joSourceRow);   
		}

		for(int j=0;j<jaUpdate.length();j++)
		{
			JSONObject joUpdateRow=jaUpdate.optJSONObject(j);
			boolean blFound=false;
			for (int i=0;i<jaWalker.length();i++)
			{
				JSONObject joWalkerRow=jaWalker.optJSONObject(i);
				if (joUpdateRow.optString(CompareField).equals(joWalkerRow.optString(CompareField))) blFound=true;
			}
			if (blFound==false) jaWalker.put(joUpdateRow); 
		}
		
		
		return jaWalker;
    }

    /**
     * Same merge, but rows match only when both fields are equal.
     */
    public static JSONArray CompineJSonArray(JSONArray jaSource,JSONArray jaUpdate,String CompareField1,String CompareField2){
    	
    	JSONArray jaWalker=new JSONArray();
    	
		for (int irow=0;irow<jaSource.length();irow++)
		{
			JSONObject joSourceRow=jaSource.optJSONObject(irow);
			boolean blFound=false;
			for (int jRow=0;jRow<jaUpdate.length();jRow++)
			{
				JSONObject joUpdateRow=jaUpdate.optJSONObject(jRow);
				if (joSourceRow.optString(CompareField1).equals(joUpdateRow.optString(CompareField1))
                        && joSourceRow.optString(CompareField2).equals(joUpdateRow.optString(CompareField2)))
				{
					jaWalker.put(joUpdateRow);
					blFound=true;
					break;
				}
			}
			if (blFound==false) jaWalker.put(joSourceRow);   
		}

		for(int j=0;j<jaUpdate.length();j++)
		{
			JSONObject joUpdateRow=jaUpdate.optJSONObject(j);
			boolean blFound=false;
			for (int i=0;i<jaWalker.length();i++)
			{
				JSONObject joWalkerRow=jaWalker.optJSONObject(i);
				if (joUpdateRow.optString(CompareField1).equals(joWalkerRow.optString(CompareField1))
                        && joUpdateRow.optString(CompareField2).equals(joWalkerRow.optString(CompareField2))) blFound=true;
			}
			if (blFound==false) jaWalker.put(joUpdateRow); 
		}
		
		
		return jaWalker;
    }
	
}
