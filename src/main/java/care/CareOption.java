/*
 * Declares an empty public class with no fields or methods.
 */
package care;

public class CareOption {
}
