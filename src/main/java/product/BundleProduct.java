package product;

/**
 * A bundle product whose internet lines come as a set of five first items; the cable screen keeps
 * a restored bundle's lines only when it has all five.
 */
public interface BundleProduct {
}
