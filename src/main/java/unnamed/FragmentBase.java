package unnamed;

/**
 * Base of FragmentListener; declares no members.
 */
public interface FragmentBase {
}
