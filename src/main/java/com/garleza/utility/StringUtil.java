/*
 * Collects string and conversion helpers: column names of a DataTable, keys of the first JSON
 * object in a text, splitting and joining lists, trimming and casing, removing Vietnamese accents,
 * and null-tolerant conversion of objects to strings and booleans. toList and
 * Ex_JSONStringToDictionary call each other to turn nested JSON into plain lists and maps.
 * Ex_ToString is the step NumberUtil runs before each parse.
 */
package com.garleza.utility;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bravovex.prosocket.DataTable;

@SuppressWarnings("unchecked")
public class StringUtil {
		 /**
		  * Returns only the column names, in column order, with no row data.
		  */
		 public static String[] DataTable2StringArray(DataTable tbl)
		 {
			 List<String>lsHeader=new ArrayList<String>();
			 for(int i=0;i<tbl.Columns.size();i++)
			 {
				 lsHeader.add(tbl.Columns.get(i).Name);
			 }
			 return lsHeader.toArray(new String[lsHeader.size()]);
		 }
		 /**
		 The arrays will then be sorted based on the values in the critial array.
		 needSort Array can be any size, but critialSort must have the exact same length as needSort
		 */
		 public static ArrayList<String> sortArrayWithDepend(ArrayList<String> needSort, ArrayList<Integer> critialSort)
		 {
			 // Bubble sort on the int list, moving each string with its key so the pairs stay
			 // aligned; both lists are changed in place.
			 for (int i=0;i<needSort.size()-1;i++)
			 {
				 boolean isSorted=true;
			 	for (int j=1;j<needSort.size()-i;j++)
			 	{
					 // Strict less-than leaves equal keys in their order: keys [3,1,3] with
					 // [a,b,c] end as [1,3,3] with [b,a,c].
					 if (critialSort.get(j)<critialSort.get(j-1))
					 {
					 	int tempCrit=critialSort.get(j);
					 	critialSort.set(j,critialSort.get(j-1));
					 	critialSort.set(j-1,tempCrit);
					 	String tempNeedSort=needSort.get(j);
					 	needSort.set(j,needSort.get(j-1));
					 	needSort.set(j-1,tempNeedSort);
					 	isSorted=false;
					}
				 }
			 // A pass with no swap means the rest is ordered, so it returns early.
			 if(isSorted)
			 	{
			 	return needSort;
				 }
			 }
			 return needSort;
		 }
		  /**
		   * Reads only the keys of the first {...} block, taken from the first "{" up to the first
		   * "}". Example: [{"A":1,"B":2},...] gives A and B, in the order JSONObject.keys()
		   * yields. Without a "}" after a "{", or if parsing fails, the result is empty.
		   */
		  public static String[] JsonHeader2StringArray(String JsonString)
		  {
			  ArrayList<String> lsHeader=new ArrayList<String>();
			  if(JsonString.indexOf("}", 0) > JsonString.indexOf("{", 0))
			  {
				  String strHeaderJson=JsonString.substring(JsonString.indexOf("{", 0)+1,JsonString.indexOf("}", 0));
				  // The substring drops both braces, so they are put back before parsing.
				  strHeaderJson="{ "+strHeaderJson+" }";
			    try {
			    	JSONObject job=new JSONObject(strHeaderJson);
			    	Iterator<String> iter = job.keys();
					    while (iter.hasNext()) {
			                String key = iter.next();
			                lsHeader.add(key);
			            }
				} catch (JSONException e) {
					e.printStackTrace();
				}
			  }
			   return lsHeader.toArray(new String[lsHeader.size()]);
		  }
		  public static List<String> ExactDataSetString(String strDataSet)
		  {
				List<String> list=new ArrayList<String>();
		  		try {
		  			// Only text with ":[" past position 0 is parsed as an object of tables; values
		  			// are read under Table, Table1, Table2 and so on, one per key in the object.
		  			if(strDataSet.indexOf(":[")>0)
		  			{
		  		    JSONObject job=new JSONObject(strDataSet);
		          for(int i=0;i<job.length();i++)
		          {
		        	  // getString of an array value gives its JSON text. If one of these keys is
		        	  // missing, the exception ends the loop and the items read so far are
		        	  // returned.
		        	  list.add(job.getString("Table"+(i==0?"":i+"")));
		          }
		  			}
		      } catch (JSONException e) {
		          e.printStackTrace();
		      }
		  		// Text that gave no tables, including text that is not JSON, comes back as one
		  		// item; empty text gives an empty list.
		  		if(!strDataSet.equals("")&& list.size()==0)
		  		{
		  			list.add(strDataSet);
		  		}
			  return list;
		  }
		  public static String GetLastNCharOfString(String str,int n)
		  {
			  String strLastStr="";
			  // Works on space-separated words: "a b c d" with n=2 gives "c d", and text with n or
			  // fewer words comes back unchanged.
			  String[] arrStr=str.split(" ");
			  if(arrStr.length>n)
			  {
				  int iFor=arrStr.length-n;
				  for(int i=0;i<n;i++)
				  {
					strLastStr+=arrStr[i+iFor]+(i==n-1?"":" ");
				  }
			  }
			  else
			  {
				  return str;
			  }			  		  
			  return strLastStr;
		  }
		  
		  public static String Array2String(ArrayList<String> ls,String MergeChar)
		  {
			  String strReturn="";
			  for(int i=0;i<ls.size();i++)
			  {
				  strReturn+=(i==0?"":MergeChar)+ls.get(i).toString();
			  }
			  return strReturn;
		  }
		  
		  public static String Array2String(ArrayList<String> ls)
		  {
			  return Array2String(ls, ",");
		  }
		  
		  public static String[] StringList2Array(List<String> list)
		  {
			  String[] ret=new String[list.size()];
			  list.toArray(ret);			  
			  return ret;
		  }
		  
		  public static String[] String2Array(String scr,String splitChar)
		  {			  
			  // splitChar is a regular expression; empty parts are then removed, so "a,,b" split
			  // on "," gives [a, b].
			  String[] arr=scr.split(splitChar);	
			  //Clear Blank value
			  	List<String> list = new ArrayList<String>(Arrays.asList(arr));		  	
		  		list.removeAll(Arrays.asList(new String[]{"", null}));
			  return StringList2Array(list);
		  }

		  public static ArrayList<String> StringToCharArray(String strInput)
		  {
			  ArrayList<String> strReturn=new ArrayList<String>();
			  for(int i=0;i<strInput.length();i++)
			  {
				  strReturn.add(String.valueOf(strInput.charAt(i)));
			  }
			  return strReturn;
		  }
		  
		  public static String AutoTrimDotZero(String Input)
		  {
			  // Input shorter than two characters makes substring throw. "5.0" becomes "5", but
			  // "5.00" is left as is.
			  if(Input.substring(Input.length()-2).equals(".0"))
				  return Input.substring(0,Input.length()-2);
			  else return Input;
		  }
		  
		  public static String ReplaceSpecificCharacter(String str) // (\)->(') and remove (")
		  {
			  return str.replace("\\", "'").replace("\"", "");
		  }
		  
		  public static String RemoveVietNameseMark(String str)
		  {
			  // Each line maps the listed accented forms of one letter to its base letter with a
			  // regex alternation; characters not listed pass through.
			  str=str.replaceAll("à|á|ạ|ả|ã|â|ầ|ấ|ậ|ẩ|ẫ|ă|ằ|ắ|ặ|ẳ|ẵ", "a");
		      str=str.replaceAll("è|é|ẹ|ẻ|ẽ|ê|ề|ế|ệ|ể|ễ", "e");
		      str=str.replaceAll("ì|í|ị|ỉ|ĩ", "i");
		      str=str.replaceAll("ò|ó|ọ|ỏ|õ|ô|ồ|ố|ộ|ổ|ỗ|ơ|ờ|ớ|ợ|ở|ỡ", "o");
		      str=str.replaceAll("ù|ú|ụ|ủ|ũ|ư|ừ|ứ|ự|ử|ữ", "u");
		      str=str.replaceAll("ỳ|ý|ỵ|ỷ|ỹ", "y");
		      str=str.replaceAll("đ", "d");
		      str=str.replaceAll("À|Á|Ạ|Ả|Ã|Â|Ầ|Ấ|Ậ|Ẩ|Ẫ|Ă|Ằ|Ắ|Ặ|Ẳ|Ẵ", "A");
		      str=str.replaceAll("È|É|Ẹ|Ẻ|Ẽ|Ê|Ề|Ế|Ệ|Ể|Ễ", "E");
		      str=str.replaceAll("Ì|Í|Ị|Ỉ|Ĩ", "I");
		      str=str.replaceAll("Ò|Ó|Ọ|Ỏ|Õ|Ô|Ồ|Ố|Ộ|Ổ|Ỗ|Ơ|Ờ|Ớ|Ợ|Ở|Ỡ", "O");
		      str=str.replaceAll("Ù|Ú|Ụ|Ủ|Ũ|Ư|Ừ|Ứ|Ự|Ử|Ữ", "U");
		      str=str.replaceAll("Ỳ|Ý|Ỵ|Ỷ|Ỹ", "Y");
		      str=str.replaceAll("Đ", "D");
		      return str;
		  }
		  
		  public static String toLowerCaseFirstChar(String string) {
			    // Null and empty both give "" rather than null.
			    if (string == null || string.isEmpty()) {
			        return "";
			    }
			    return Character.toLowerCase(string.charAt(0)) + string.substring(1);
			}

			public static String toUpperCaseFirstChar(String string) {
			    if (string == null || string.isEmpty()) {
			        return "";
			    } 
			    return Character.toUpperCase(string.charAt(0)) + string.substring(1);
			}

		  

		    public static String Ex_ToString(Object obj) {
		    	if (obj == null) return "";
		        return obj.toString();
		    }
		     
		    public static String Ex_ToString(Object obj, String ErrorValue) {
		    	if (obj != null) return obj.toString();
		        return ErrorValue;
		    }

		    public static Boolean Ex_ToBoolean(Object obj)
		    {
		    	if(obj instanceof Boolean)
		    	{
		    		return (Boolean) obj;
		    	}
		    	else{
		    		// A non-Boolean is true only if its text is "true" in any case; null and other
		    		// text give false.
		    		String strObj=(obj==null?"":obj.toString());
		    		return "true".equals(strObj.toLowerCase());
		    	}
		    	
		    }
		    
		    public static boolean IsInt(Object object){
		        // Digits only: "-5" and "" are false, and the length is not checked, so true does
		        // not mean the value fits in an int.
		        String text = Ex_ToString(object);
		        return !text.isEmpty() && TextUtils.isDigitsOnly(text);
		    }


	/**
	 * Converts nested arrays and objects recursively with Ex_JSONStringToDictionary; other values,
	 * including JSONObject.NULL, are added as they are.
	 */
	public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for(int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = Ex_JSONStringToDictionary((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }
	
	/**
	 * Builds a HashMap, so key order is not kept; nested values are converted the same way as in
	 * toList.
	 */
	public static Map<String, Object> Ex_JSONStringToDictionary(JSONObject jsonobj) throws JSONException  {
        Map<String, Object> map = new HashMap<String, Object>();
        
        Iterator<String> keys = jsonobj.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            Object value = jsonobj.get(key);      

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = Ex_JSONStringToDictionary((JSONObject)value);
            }
            map.put(key, value);
        }
        return map;
    }

	public static String[] CleanArray(String[] array){
		  
		  List<String> list = new ArrayList<String>(Arrays.asList(array));
		  
		  // Removes every null and then every empty string; the remaining order is kept.
		  list.removeAll(Collections.singleton(null));
		  list.removeAll(Collections.singleton(""));
		  
		 return list.toArray(new String[0]);
		}
}
