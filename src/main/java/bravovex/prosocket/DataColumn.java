/*
 * Holds a column's name and DataType; Copy returns a new column with both values.
 */
package bravovex.prosocket;

public class DataColumn {

	// #region properties
	public String Name;

	public DataType Type;
	// #endregion

	public DataColumn(String name, DataType type) {
		Name = name;
		Type = type;
	}

	public DataColumn Copy() {
		return new DataColumn(Name, Type);
	}
}
