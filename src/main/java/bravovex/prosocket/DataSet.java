/*
 * Names a list of DataTables. getTable and containTable find the first table whose TableName
 * matches ignoring case, and return null or -1 when none does.
 */
package bravovex.prosocket;

import java.util.ArrayList;

public class DataSet {

	public String Name;
	public ArrayList<DataTable> Tables;

	public DataTable getTable(String name)
	{
		for (int i = 0, ni = Tables.size(); i < ni; i++)
			if (Tables.get(i).TableName.toLowerCase().equalsIgnoreCase(name))
				return Tables.get(i);

		return null;
	}

	public int containTable(String name)
	{
		for (int i = 0, ni = Tables.size(); i < ni; i++)
			if (Tables.get(i).TableName.toLowerCase().equalsIgnoreCase(name))
				return i;

		return -1;
	}

	public DataSet(String name)
	{
		Name = name;
		Tables = new ArrayList<DataTable>();
	}
	public DataSet()
	{
		// Name stays null with this constructor.
		Tables = new ArrayList<DataTable>();
	}
}
