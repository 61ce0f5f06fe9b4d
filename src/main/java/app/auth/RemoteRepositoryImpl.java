/*
 * Forwards both repository calls to the ApiRepository given at construction, fetchByName to
 * submitByKey and submitForm to submitParams, passing the caller's Continuation along and
 * returning the data source's result unchanged.
 */
package app.auth;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class RemoteRepositoryImpl implements RemoteRepository {

    private final ApiRepository remoteDataSource;

    public RemoteRepositoryImpl(ApiRepository remoteDataSource) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Object fetchByName(String name, Continuation continuation) {
        return remoteDataSource.submitByKey(name, continuation);
    }

    @Override
    public Object submitForm(Map map, Continuation continuation) {
        return remoteDataSource.submitParams(map, continuation);
    }
}
