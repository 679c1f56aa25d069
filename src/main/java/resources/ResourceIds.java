/*
 * Holds one public static int that any code may read or reassign.
 */
package resources;

public abstract class ResourceIds {
	public static int androidx_startup = 2131756398;
}
