/*
 * Carries the result of a call: call ID, error number and message, a type label and payload data.
 * It is built from a JSON string or a HashMap. A parse failure returns a result with error number
 * 99 and the exception message instead of throwing.
 */
package com.garleza.utility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CallBackResult {
	 public int CallID;
	 public int ErrorNumber;
	 public Object Data;
	 public String ErrorMessage;
	 public String Type;

	CallBackResult(int CallID,int ErrorNumber,String ErrorMessage,String Type,Object Data)
	{
		this.CallID=CallID;
		this.ErrorNumber=ErrorNumber;
		this.ErrorMessage=ErrorMessage;
		this.Type=Type;
		this.Data=Data;
	}
	/**
	 * Leaves Type null.
	 */
	CallBackResult(int CallID,int ErrorNumber,String ErrorMessage,Object Data)
	{
		this.CallID=CallID;
		this.ErrorNumber=ErrorNumber;
		this.ErrorMessage=ErrorMessage;
		this.Data=Data;
	}
	/**
	 * Copies every field from fromJson except Type, so Type stays null here.
	 */
	public CallBackResult(String strResult)
	{
		CallBackResult tmpData=  CallBackResult.fromJson(strResult);
		this.CallID=tmpData.CallID;
		this.ErrorNumber=tmpData.ErrorNumber;
		this.ErrorMessage=tmpData.ErrorMessage;
		this.Data=tmpData.Data;
	}

	public static CallBackResult fromJson(String strResult)
	{
		try {
			JSONObject obj = new JSONObject(strResult);
			// All four keys are required, and any missing key lands in the catch. Data is always
			// read as a string here.
			CallBackResult dR = new CallBackResult(obj.getInt("CallID"), obj.getInt("ErrorNumber"),obj.getString("ErrorMessage"),
					obj.getString("Data"));
			return dR;
		} catch (JSONException e) {
			return new CallBackResult(0,99,e.getMessage(),"");
		}
	}

	public static CallBackResult fromHashMap(HashMap map)
	{
		try {
			// A missing CallID or ErrorNumber, or a non-numeric value, throws, and the broad catch
			// turns it into the error result.
			CallBackResult dR = new CallBackResult(Integer.parseInt(map.get("CallID").toString()), Integer.parseInt(map.get("ErrorNumber").toString()),
					StringUtil.Ex_ToString(map.get("ErrorMessage")),StringUtil.Ex_ToString(map.get("Type"))
					,	map.get("Data"));
			return dR;
		} catch (Exception e) {
			// Unlike the JSON path, this error result sets Type to "Error".
			return new CallBackResult(0,99,e.getMessage(),"Error","");
		}
	}
}
