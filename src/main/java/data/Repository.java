/*
 * Declares three suspend-style data calls that take CSV text, optionally events and a problem set,
 * plus a continuation.
 */
package data;

import kotlin.coroutines.Continuation;

public interface Repository {
    Object fetch(String csv, Continuation continuation);
    Object fetchWithParams(String csv, String events, String problemSet, Continuation continuation);
    Object submit(String csv, String events, String problemSet, Continuation continuation);
}
