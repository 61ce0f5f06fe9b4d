/*
 * Implements Repository by forwarding each of its three calls unchanged to the DataSource given at
 * construction, passing the same arguments and continuation and returning whatever the data source
 * returns.
 */
package data;

import datasource.DataSource;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingRepository implements Repository {
    private final DataSource dataSource;

    public DelegatingRepository(DataSource dataSource2) {
        // A null data source is rejected here, so the forwarding methods below never need their
        // own null check.
        Intrinsics.checkNotNullParameter(dataSource2, "dataSource");
        this.dataSource = dataSource2;
    }

    @Override
    public Object fetch(String csv, Continuation $completion) {
        return this.dataSource.fetch(csv, $completion);
    }

    @Override
    public Object fetchWithParams(String csv, String events, String problemSet, Continuation $completion) {
        return this.dataSource.fetchWithParams(csv, events, problemSet, $completion);
    }

    @Override
    public Object submit(String csv, String events, String problemSet, Continuation $completion) {
        return this.dataSource.submit(csv, events, problemSet, $completion);
    }
}
