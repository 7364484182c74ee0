/*
 * Holds one row's cells as an Object array indexed like its table's Columns. setValues and
 * refreshRow fit that array to the column count, padding with null or dropping extra cells.
 */
package bravovex.prosocket;

import android.util.Log;

import java.util.ArrayList;

public class DataRow {
	// #region properties
	public DataTable DataTable;

	public Object[] Values;

	// #endregion
	public DataRow(DataTable dt) {
		DataTable = dt;
	}

	/**
	 * Keeps the values that still have a column and pads the rest with null: 2 values and 3
	 * columns give [a, b, null].
	 */
	public void refreshRow() {
		DataColumnCollection columns = DataTable.Columns;
		ArrayList<Object> newvalues = new ArrayList<Object>();

		int nCol = columns.size();

		for (int i = 0; i < nCol; i++) {
			if (i < Values.length) {
				newvalues.add(Values[i]);
			} else {
				newvalues.add(null);
			}
		}

		Values = newvalues.toArray();
	}

	public void setValues(Object... Cells) {
		DataColumnCollection columns = DataTable.Columns;
		if (Cells.length == columns.size()) {
			// The caller's array is stored as it is, so later writes to it change this row.
			Values = Cells;
		} else {

			ArrayList<Object> newvalues = new ArrayList<Object>();

			int nCol = columns.size();

			// Cells past the column count are dropped: 4 cells and 3 columns keep the first 3.
			for (int i = 0; i < nCol; i++) {
				if (i < Cells.length) {
					newvalues.add(Cells[i]);
				} else {
					newvalues.add(null);
				}
			}

			Values = newvalues.toArray();
		}
	}

	public Object getValue(int ColIdx) {
		return Values[ColIdx];
	}

	/**
	 * An unknown name gives index -1, and reading Values[-1] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Object getValue(String ColName) {
		DataColumnCollection columns = DataTable.Columns;
		int ColIdx = columns.indexOf(ColName);
		return getValue(ColIdx);
	}

	public void setValue(int ColIdx, Object value) {
		Values[ColIdx] = value;
	}

	public void setValue(String ColName, Object obj) {
		DataColumnCollection columns = DataTable.Columns;
		int ColIdx = columns.indexOf(ColName);
		if (ColIdx == -1) {
			Log.d("Demo", String.valueOf(ColIdx));
		}
		setValue(ColIdx, obj);
	}

	public DataRow Copy(DataTable tbDest) {
		DataRow row = new DataRow(tbDest);
		// A fresh array keeps the two rows from sharing Values, though the cell objects are
		// shared; setValues then fits it to tbDest's columns.
		Object[] cols = new Object[Values.length];
		System.arraycopy(Values, 0, cols, 0, Values.length);
		row.setValues(cols);
		return row;
	}

	/**
	 * Compares each of this row's cells with equals, so arDest must be at least as long as Values.
	 */
	public Boolean Compare(Object[] arDest) {
		for (int i = 0; i < Values.length; i++) {
			if (!(Values[i].equals(arDest[i])))
				return false;
		}
		return true;
	}
}
