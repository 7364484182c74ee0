/*
 * Lists a table's columns. Adding by name and type also widens every existing row, and indexOf
 * returns the first column whose name matches ignoring case, or -1.
 */
package bravovex.prosocket;

import java.util.ArrayList;

public class DataColumnCollection extends ArrayList<DataColumn> {
	// #region properties
	public DataTable DataTable;

	// #endregion
	public DataColumnCollection(DataTable dt) {
		super();
		DataTable = dt;
	}

	public void add(String name, DataType type) {
		super.add(new DataColumn(name, type));
		// Each existing row gets a null cell in the new last slot, so its Values stay one per
		// column.
		DataTable.Rows.refreshRows();
	}

	public int indexOf(String name) {
		String s;
		int i = 0;
		name = name.toLowerCase();
		for (s = ""; i < size(); i++) {
			s = get(i).Name.toLowerCase();
			if (s.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	public DataColumnCollection Copy(DataTable tbDest) {
		DataColumnCollection cl = new DataColumnCollection(tbDest);
		for (int i = 0; i < this.size(); i++) {
			// Uses the inherited ArrayList add, so no rows are refreshed.
			cl.add(this.get(i).Copy());
		}
		return cl;
	}

}
