/*
 * Keeps an in-memory table: a DataColumnCollection of named, typed columns and a DataRowCollection
 * of rows whose Object arrays follow column order, both pointing back to this table. Name lookups
 * go through Columns.indexOf and ignore case. Copy, Clone, SelectToTable and the projecting Copy
 * each build a new table with collections tied to it, and none of them carries TableName over. The
 * FieldValue methods match a cell by its toString and skip null cells.
 */
package bravovex.prosocket;

import java.util.ArrayList;
import java.util.List;

public class DataTable {
	// #region properties
	public String TableName;

	public DataColumnCollection Columns;

	public DataRowCollection Rows;

	// #endregion

	public DataTable() {
		Init();
	}

	public DataTable(String tablename) {
		TableName = tablename;
		Init();
	}

	/**
	 * Every constructor must run this, because both collections keep this table as their owner and
	 * rows read Columns through it.
	 */
	private void Init() {
		Columns = new DataColumnCollection(this);
		Rows = new DataRowCollection(this);
	}

	// clone chi khoi tao cot, ko khoi tao row
	public DataTable Clone() {
		// The collections made by the constructor are replaced, so the copied columns and the
		// empty row list belong to tb.
		DataTable tb = new DataTable();
		tb.Columns = Columns.Copy(tb);
		tb.Rows = new DataRowCollection(tb);
		return tb;
	}

	public DataTable Copy() {
		DataTable tb = new DataTable();
		tb.Columns = Columns.Copy(tb);
		// Each row gets its own Values array, but the cell objects are shared with this table.
		tb.Rows = Rows.Copy(tb);
		return tb;
	}
	
	/**
	 * Names are split on commas without trimming and must match a column apart from case. For
	 * example, "Name,Age" over rows (x,1), (x,1), (y,2) with IsDistinct gives (x,1), (y,2).
	 */
	public DataTable Copy(String ColumnNames, boolean IsDistinct){
		DataTable tb = new DataTable();
		String[] tknCols = ColumnNames.split(",");
		for (int i =0; i < tknCols.length; i++ ){
			tb.Columns.add(this.Columns.get(this.Columns.indexOf(tknCols[i])).Copy());
		}
		Object[] obj; boolean bb;
		for (int i=0; i < this.Rows.size(); i++){
			obj = new Object[tknCols.length];
			for (int j=0; j < tknCols.length; j++){
				obj[j] = this.GetCell(i, tknCols[j]);
			}
			if (IsDistinct){
				// Distinct matching calls equals on the cells already stored, so the chosen
				// columns must hold no null cells once the result has a row.
				bb = tb.Rows.IndexOf(obj) >=0;
				if (!bb){
					// obj becomes the new row's own Values array, since its length equals the
					// column count.
					tb.Rows.add(obj);
				}
			}else{
				tb.Rows.add(obj);
			}			
		}
		
		return tb;
	}

	/**
	 * Unlike Select, rows are matched with equals on the raw cell, so an Integer 5 does not match
	 * "5".
	 */
	public DataTable SelectToTable(String ColumnName, Object FilterValue) {
		DataTable tb = new DataTable();
		tb.Columns = Columns.Copy(tb);
		tb.Rows = Rows.Copy(tb, ColumnName, FilterValue);
		return tb;
	}

	/**
	 * Compares the cell's toString with FilterValue's, treating a null cell or FilterValue as "".
	 * An empty ColumnName returns all rows.
	 */
	public DataRow[] Select(String ColumnName, Object FilterValue) {
		String s1, s2;
		s1 = "";
		if (FilterValue != null) {
			s1 = FilterValue.toString();
		}
		List<DataRow> list = new ArrayList<DataRow>();
		for (int i = 0; i < Rows.size(); i++) {
			s2 = "";
			
			if (ColumnName.equals("")){				
				list.add(Rows.get(i));
			}
			else{
				Object objTT = Rows.get(i).getValue(ColumnName);
				if ( objTT != null){
					s2 = objTT.toString();
				}
				if (s2.equals(s1)) {
					list.add(Rows.get(i));
				}
			}
		}
		return list.toArray(new DataRow[list.size()]);
	}

	public Object GetCell(int RowIdx, int ColIdx) {
		return Rows.get(RowIdx).getValue(ColIdx);
	}

	public Object GetCell(int RowIdx, String ColName) {
		return Rows.get(RowIdx).getValue(ColName);
	}

	public void SetCell(int RowIdx, int ColIdx, Object value) {
		Rows.get(RowIdx).setValue(ColIdx, value);
	}

	public void SetCell(int RowIdx, String ColName, Object value) {
		Rows.get(RowIdx).setValue(ColName, value);
	}

	/**
	 * Returns the first row, in row order, whose cell text equals Value, or null.
	 */
	public DataRow GetRowByFieldValue(String ColumnName, String Value) {
		Object objTT;
		DataRow row;
	
		for (int i = 0; i < Rows.size(); i++)
		{
			row = Rows.get(i);
			objTT = row.getValue(ColumnName);
			if (objTT !=null && objTT.toString().equals(Value)) {
				return row;
			}
		}
		return null;
	}

	public Integer GetRowIDByFieldValue(String ColumnName, String Value){
		Object objTT;
		for (int i = 0; i < Rows.size(); i++) {
			objTT = Rows.get(i).getValue(ColumnName);
			if (objTT !=null && objTT.toString().equals(Value)) {
				return i;
			}
		}
		return -1;
	}
	
	public ArrayList<Integer> GetRowIDsByFieldValue(String ColumnName, String Value){
		ArrayList<Integer> arri = new ArrayList<Integer>();
		Object objTT;
		for (int i = 0; i < Rows.size(); i++) {
			objTT = Rows.get(i).getValue(ColumnName);
			if (objTT !=null && objTT.toString().equals(Value)) {
				arri.add(i);
			}
		}
		return arri;
	}
	
	
	/**
	 * Null cells are skipped, so the list can be shorter than Rows and its positions need not
	 * match row indices.
	 */
	public ArrayList<String> DataTableColToArray(String ColumnName) {

		ArrayList<String> items = new ArrayList<String>();
		Object val;
		String s;
		for (int i = 0; i < Rows.size(); i++) {
			val = Rows.get(i).getValue(ColumnName);
			if (val !=null){
				s = val == null ? "" : val.toString();
				items.add(s);
			}	
		}

		return items;
	}

	public List<String> GetColumnsName() {
		List<String> cols = new ArrayList<String>();
		for (int i = 0; i < Columns.size(); i++) {
			cols.add(Columns.get(i).Name);
		}
		return cols;
	}

	public List<DataType> GetColumnsType() {
		List<DataType> cols = new ArrayList<DataType>();
		for (int i = 0; i < Columns.size(); i++) {
			cols.add(Columns.get(i).Type);
		}
		return cols;
	}

	public void DeleteRowByFieldValue(String ColumnName, String Value) {

		Object objTT;

		// Scanning from the end means only the last matching row is removed.
		for (int i = Rows.size() - 1; i >= 0; i--) {
			objTT = Rows.get(i).getValue(ColumnName);
			if (objTT !=null && objTT.toString().equals(Value)) {
				Rows.remove(i);
				break;
			}
		}
	}

	public void DeleteRowsByFieldValue(String ColumnName, String Value) {
		Object objTT;
		// Going backward keeps the unvisited indices valid as rows are removed: deleting row 3
		// does not shift rows 0 to 2.
		for (int i = Rows.size() - 1; i >= 0; i--) {
			objTT = Rows.get(i).getValue(ColumnName);
			if (objTT != null && objTT.toString().equals(Value)) {
				Rows.remove(i);
			}
		}
	}

}
