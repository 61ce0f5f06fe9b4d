package datasource;

import kotlin.coroutines.Continuation;

/**
 * Source that data.DelegatingRepository hands every call to; each call returns its result or
 * suspends and resumes through the continuation.
 */
public interface DataSource {
    Object fetch(String csv, Continuation continuation);
    Object fetchWithParams(String csv, String events, String problemSet, Continuation continuation);
    Object submit(String csv, String events, String problemSet, Continuation continuation);
}
