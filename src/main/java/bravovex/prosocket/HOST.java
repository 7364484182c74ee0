/*
 * Pairs a host name or address with a port number.
 */
package bravovex.prosocket;

public class HOST {
	// #region properties
	public String Host;

	public Integer Port;

	// #endregion
	public HOST(String host, Integer port) {
		Host = host;
		Port = port;
	}
}
