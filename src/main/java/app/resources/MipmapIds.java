/*
 * Four launcher-icon ints, 2131623936 to 2131623939, held as static fields in name order.
 */
package app.resources;

public abstract class MipmapIds {

	public static int ic_launcher = 2131623936;

	public static int ic_launcher_background = 2131623937;

	public static int ic_launcher_foreground = 2131623938;

	public static int ic_launcher_round = 2131623939;

}
