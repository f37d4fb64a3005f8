package app.session2;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The practice roles and the access they grant.
 */
public interface RolesRepository2<T> {

    Completable getSyncTask();

    Single<List<T>> getRolesAccess(List<String> module, List<String> feature, List<String> restrictionList, String role_field);
}
