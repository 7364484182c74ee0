/*
 * Carries a target class name, a method name, an ordered parameter list and a token. Both
 * constructors create an empty Parameters list, and the no-argument one leaves the names null.
 */
package bravovex.prosocket;

import java.util.ArrayList;

public class GenericMessage {
	// #region properties
	public String FullClassName;

	public String MethodName;

	public ArrayList<Object> Parameters;

	public String Token;

	public GenericMessage() {
		Parameters = new ArrayList<Object>();
	}

	public GenericMessage(String fullclassname, String methodname) {
		FullClassName = fullclassname;
		MethodName = methodname;
		Parameters = new ArrayList<Object>();
	}
	// #endregion
}
