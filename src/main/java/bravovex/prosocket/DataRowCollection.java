/*
 * Lists the rows of one table. It creates rows from raw values, copies rows with an optional
 * equality filter, finds a row by its cell values, and refits every row after a column is added.
 */
package bravovex.prosocket;

import java.util.ArrayList;

public class DataRowCollection extends ArrayList<DataRow> {
	// #region properties
	public DataTable DataTable;

	// #endregion
	public DataRowCollection(DataTable dt) {
		DataTable = dt;
	}

	public void add(Object... Cells) {
		DataRow row = new DataRow(DataTable);
		row.setValues(Cells);
		// This resolves to the inherited ArrayList add, not back to this varargs method.
		this.add(row);
	}

	public DataRowCollection Copy(DataTable tbDest) {
		return this.Copy(tbDest, "", "");
	}

	public DataRowCollection Copy(DataTable tbDest, String ColumnName, Object FilterValue) {
		DataRowCollection cl = new DataRowCollection(tbDest);
		for (int i = 0; i < this.size(); i++) {
			if (ColumnName.equals("")) {
				cl.add(this.get(i).Copy(tbDest));
			} else {
				// The filter matches the raw cell with equals, so the named column must hold no
				// null cell.
				if (this.get(i).getValue(ColumnName).equals(FilterValue))
					cl.add(this.get(i).Copy(tbDest));
			}
		}
		return cl;
	}

	/**
	 * Returns the first index whose row equals arDest cell by cell, or -1.
	 */
	public int IndexOf(Object[] arDest) {
		for (int i = 0; i < this.size(); i++) {
			if (this.get(i).Compare(arDest)) {
				return i;
			}
		}
		return -1;
	}

	public void refreshRows() {
		for (int i = 0; i < this.size(); i++) {
			this.get(i).refreshRow();
		}
	}
}
