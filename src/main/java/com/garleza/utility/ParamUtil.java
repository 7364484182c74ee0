/*
 * Builds DataTables of string name/value rows from flat argument lists read as name, value, name,
 * value.
 */
package com.garleza.utility;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataTable;
import bravovex.prosocket.DataType;

public class ParamUtil {

	public static DataTable Create_App_Param_Table(String... list)
	{		
		DataTable tblParam = new DataTable("dt");
		//Init Table Param Column
		tblParam.Columns.add("Field",DataType.String);
		tblParam.Columns.add("Value",DataType.String);
		//Add Param
		if(list.length>1)
		{
			// Arguments are read two at a time, so the list needs an even count; an odd count
			// reads past its end. One or zero arguments add no rows.
			for(int i=0;i<list.length;i+=2)
			{
				//Add Row			
				Insert_Param(tblParam,list[i],list[i+1]);
			}
		}
		return tblParam;
	}
	
	public static  DataTable Create_N_Cols_Table(int N,String... Values)
	{
		DataTable tbl=new DataTable();
		for(int i=1;i<=N;i++)
		{
			tbl.Columns.add("Column"+i,DataType.String);
		}
		
		if(Values.length>1)
		{
			for(int i=0;i<Values.length;i+=2)
			{
				//Add Row			
				Insert_Param(tbl,Values[i],Values[i+1]);
			}
		}
		return tbl;
	}
	
	public static void Insert_Params(DataTable tblParam,String[] list)
	{
		if(list.length>1)
		{
			for(int i=0;i<list.length;i+=2)
			{
				//Add Row			
				Insert_Param(tblParam,list[i],list[i+1]);
			}
		}
	}
	
	public static void Insert_Param(DataTable tblParam,String ParamName,String ParamValue)
	{
		// The last row is taken as the new one; every column is blanked so columns past the second
		// hold "" rather than staying unset.
		tblParam.Rows.add();
		DataRow param=tblParam.Rows.get(tblParam.Rows.size()-1);
		for(int i=0;i<tblParam.Columns.size();i++)
		{
			param.setValue(i,"");
		}
		
		param.setValue(0,ParamName);
		param.setValue(1,ParamValue);
	}
}
