package app.di2;

import com.priridex.droid.common.service.UpgradeService;

/**
 * Builder must keep UpgradeService as its type argument, matching the outer interface.
 */
public interface UpgradeServiceBinding extends h.c.b<UpgradeService> {

    public interface Builder extends h.c.b.a<UpgradeService> {
    }
}
