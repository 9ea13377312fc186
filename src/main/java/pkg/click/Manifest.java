/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package pkg.click;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="pkg.click.permission.C2D_MESSAGE";
  }
}
