package app.di3;

import com.priridex.droid.ray.prescription.ShareActivity;

import h.c.b;

/**
 * Ties b to ShareActivity; Factory is the matching b.a for it.
 */
public interface ShareActivityInjector extends b<ShareActivity>{
    interface Factory extends b.a<ShareActivity> {}
}
