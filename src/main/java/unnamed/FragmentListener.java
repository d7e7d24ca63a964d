/*
 * Marker interface that adds no members to FragmentBase.
 */
package unnamed;

public interface FragmentListener extends FragmentBase {
}
