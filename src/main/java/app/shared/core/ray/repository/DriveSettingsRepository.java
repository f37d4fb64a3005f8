package app.shared.core.ray.repository;

import android.content.Context;

import com.priridex.droid.common.utils.AsyncQueryWeakRefHandler;
import com.priridex.mozart.entity.RayDriveSettings;

import app.data.provider.AppDataProvider;
import app.session2.HeaderProvider;

/**
 * The drive settings of one practice: as the practice row on the device holds them, and on the
 * server (DriveSettingsService), which the practice row then mirrors.
 */
public class DriveSettingsRepository {

    private final Context context;
    private final String practiceId;
    private final HeaderProvider headerProvider;

    public DriveSettingsRepository(Context context, String practiceId, HeaderProvider headerProvider) {
        this.context = context;
        this.practiceId = practiceId;
        this.headerProvider = headerProvider;
    }

    /**
     * Reads the practice's stored settings and the user's role there for the listener
     * (onQueryComplete).
     */
    public void setListener(SettingsRequest.Listener listener) {
        AsyncQueryWeakRefHandler.create(context.getContentResolver(), listener).startQuery(0, null,
                AppDataProvider.PRACTICES_URI,
                new String[]{"prescriptions_enabled", "vital_signs_enabled", "lab_orders_enabled",
                        "clinical_notes_enabled", "treatment_plans_enabled", "invoices_enabled",
                        "files_enabled", "role_name"},
                "practice_id =  ? ", new String[]{practiceId}, null);
    }

    /** Type 2 saves settings; any other type loads them. */
    public void execute(SettingsRequest.Listener listener, RayDriveSettings settings, int type) {
        new SettingsRequest(context, practiceId, headerProvider, listener, settings, type).execute();
    }
}
