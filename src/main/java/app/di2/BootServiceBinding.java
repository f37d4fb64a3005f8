package app.di2;

import com.priridex.droid.common.service.BootService;

/**
 * Builder must keep BootService as its type argument, matching the outer interface.
 */
public interface BootServiceBinding extends h.c.b<BootService> {

    public interface Builder extends h.c.b.a<BootService> {
    }
}
