package app.di2;

import com.priridex.droid.home.HomeActivity;

/**
 * Builder must keep HomeActivity as its type argument, matching the outer interface.
 */
public interface HomeActivityBinding extends h.c.b<HomeActivity> {

    public interface Builder extends h.c.b.a<HomeActivity> {
    }
}
