package app.session2;

import io.reactivex.Single;

/**
 * Role access of the consult and ray services.
 */
public interface ServiceGateway {

    void setRoleAccess(boolean has, int type);

    Single<Boolean> fetchRoleAccess(int type);
}
