package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataTable;
import bravovex.prosocket.DataType;

/**
 * The stand-in server's tables, loaded from a plain text file: "[Name]" starts a table, the next
 * line names its columns ("Name" or "Name:Int32", separated by '|'), each further line is a row;
 * '#' starts a comment line.
 */
public class Store {
    private final Map<String, DataTable> tables = new LinkedHashMap<>();
    private final String file;

    public Store(String file) throws IOException {
        this.file = file;
        reload();
    }

    /** Loads the tables again from the file, dropping every change. */
    public synchronized void reload() throws IOException {
        tables.clear();
        DataTable current = null;
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                current = new DataTable(line.substring(1, line.indexOf(']')));
                tables.put(current.TableName, current);
            } else if (current.Columns.isEmpty()) {
                for (String column : line.split("\\|")) {
                    String[] nameType = column.split(":");
                    current.Columns.add(nameType[0], nameType.length > 1 ? DataType.valueOf(nameType[1]) : DataType.String);
                }
            } else {
                String[] cells = line.split("\\|", -1);
                Object[] values = new Object[current.Columns.size()];
                for (int i = 0; i < values.length; i++) {
                    String cell = i < cells.length ? cells[i] : "";
                    values[i] = current.Columns.get(i).Type == DataType.Int32 ? (Object) Integer.valueOf(cell) : cell;
                }
                current.Rows.add(values);
            }
        }
    }

    public synchronized DataTable table(String name) {
        return tables.get(name);
    }

    /** The rows of a table whose column holds the value (compared as text). */
    public synchronized DataRow[] rows(String table, String column, Object value) {
        return tables.get(table).Select(column, value == null ? null : value.toString());
    }

    /** The first such row, or null. */
    public DataRow row(String table, String column, Object value) {
        DataRow[] rows = rows(table, column, value);
        return rows.length > 0 ? rows[0] : null;
    }

    /** The first row whose two columns hold the two values (compared as text), or null. */
    public synchronized DataRow row(String table, String column, Object value, String column2, Object value2) {
        for (DataRow row : rows(table, column, value)) {
            if (String.valueOf(value2).equals(String.valueOf(row.getValue(column2)))) {
                return row;
            }
        }
        return null;
    }

    /** A new reply table with String columns. */
    public static DataTable newTable(String name, String... columns) {
        DataTable table = new DataTable(name);
        for (String column : columns) {
            table.Columns.add(column, DataType.String);
        }
        return table;
    }

    /** A copy of the rows, with the columns of the stored table, under the reply's table name. */
    public static DataTable copy(String name, DataTable source, DataRow[] rows) {
        DataTable table = source.Clone();
        table.TableName = name;
        for (DataRow row : rows) {
            table.Rows.add(row.Values.clone());
        }
        return table;
    }
}
