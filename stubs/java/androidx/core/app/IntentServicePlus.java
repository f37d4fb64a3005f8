// Stand-in for the vendor's IntentService base in androidx.core.app (no library serves it): the
// app's three work services extend it and are enqueued through JobIntentService.enqueueWork, so it is
// a JobIntentService; each subclass supplies onHandleWork.
package androidx.core.app;

public abstract class IntentServicePlus extends JobIntentService {
}
