/*
 * Creates the ray SQLite tables by running each SQL string of TABLES, in array order, through
 * create. Most hand-written tables are built from two shared fragments: BASE opens the column list
 * with the local key and server id, and STAMPS closes it with the soft-delete and timestamp
 * columns, so those tables share the same bookkeeping columns. The patient and patient file tables
 * take their column list from the contract's TABLE_CREATE_QUERY, appended straight after the table
 * name. Four more tables use their entity's CREATE_TABLE string as it is. No state is kept between
 * calls.
 */
package app.data.provider;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.priridex.droid.ray.entity.LabOrderDetail;
import com.priridex.droid.ray.entity.LabOrderTemplate;
import com.priridex.droid.ray.entity.LabOrderTemplateDetail;
import com.priridex.droid.ray.entity.PatientFiles;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.TreatmentPlanDetail;

/**
 * The ray tables that AppDataProvider reads and writes beside the Room database's own tables.
 * Where a contract class holds its table's SQL, that SQL is used; the other tables have the columns
 * their contract classes declare and the provider's joins and callers name. Every statement is
 * CREATE TABLE IF NOT EXISTS, so running it on a database that has the tables changes nothing.
 */
public final class RayTables {

    /**
     * Ends with a comma and a space, so every use must follow it with at least one more column.
     * _id is the local row key and priridex_id holds the server id. SQLite lets a UNIQUE column
     * hold many NULLs, so rows that have no server id yet can coexist, but a second row with the
     * same non-null id is a constraint conflict. For example, appointmentrequest expands to _id,
     * priridex_id, practice_id and then the STAMPS columns.
     */
    private static final String BASE = "_id INTEGER PRIMARY KEY AUTOINCREMENT, priridex_id INTEGER UNIQUE, ";
    /**
     * Has no trailing comma, and in every use it is the last text before the closing parenthesis.
     * soft_deleted defaults to 0, so an insert that leaves it out makes a live row. created_at and
     * modified_at have no default and stay NULL unless they are written.
     */
    private static final String STAMPS = "soft_deleted BOOLEAN DEFAULT 0, created_at TEXT, modified_at TEXT";

    /**
     * None of the statements written here declares a foreign key, so their order only decides
     * which statement wins on a shared name. consult_answer_drafts appears twice: once the first
     * statement has made it with question_id UNIQUE, the second one, without UNIQUE, leaves it
     * unchanged. drug skips BASE. Its priridex_id is NOT NULL and is unique only together with
     * is_global_drug, so the same id can exist once for each is_global_drug value. lab_test
     * defaults favorite to 1, so an inserted test is a favourite unless its row says otherwise.
     */
    private static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS " + Patients.Patient.TABLE_NAME + Patients.Patient.TABLE_CREATE_QUERY,
            "CREATE TABLE IF NOT EXISTS " + PatientFiles.PatientFile.TABLE_NAME + PatientFiles.PatientFile.TABLE_CREATE_QUERY,
            TreatmentPlanDetail.CREATE_TABLE,
            LabOrderDetail.CREATE_TABLE,
            LabOrderTemplate.CREATE_TABLE,
            LabOrderTemplateDetail.CREATE_TABLE,
            "CREATE TABLE IF NOT EXISTS appointment (" + BASE + "practice_id INTEGER, doctor_id INTEGER,"
                    + " patient_id INTEGER, patient_priridex_id INTEGER, scheduled_at TEXT, scheduled_till TEXT,"
                    + " appointment_category_id INTEGER, status TEXT, notes TEXT, sms_doctor BOOLEAN,"
                    + " email_doctor BOOLEAN, sms_patient BOOLEAN, email_patient BOOLEAN, cancelled_reason TEXT,"
                    + " synced BOOLEAN, state TEXT, source TEXT, pre_payment_id INTEGER, is_cashless BOOLEAN,"
                    + " is_consult_online BOOLEAN, appointment_type TEXT, consultation_fees REAL,"
                    + " is_software_initiated BOOLEAN, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS appointmentcategory (" + BASE + "practice_id INTEGER, name TEXT,"
                    + " color_in_calendar TEXT, visible BOOLEAN, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS appointmentrequest (" + BASE + "practice_id INTEGER, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS imageannotation (" + BASE + "practice_id INTEGER, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS drug (_id INTEGER PRIMARY KEY AUTOINCREMENT, practice_id INTEGER,"
                    + " priridex_id INTEGER NOT NULL, soft_deleted TEXT NOT NULL, visible TEXT, name TEXT,"
                    + " prefix TEXT, default_dosage TEXT, default_dosage_unit TEXT, default_instruction TEXT,"
                    + " display_string TEXT, is_global_drug TEXT DEFAULT 0, created_at TEXT, modified_at TEXT,"
                    + " usage_frequency INTEGER, UNIQUE (priridex_id, is_global_drug))",
            "CREATE TABLE IF NOT EXISTS prescription (" + BASE + "practice_id INTEGER, patient_id INTEGER,"
                    + " doctor_id INTEGER, prescribed_on TEXT, patient_reminder BOOLEAN,"
                    + " lab_order_priridex_id INTEGER, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS prescriptiondetail (" + BASE + "prescription_id INTEGER, drug_id INTEGER,"
                    + " drug_priridex_id INTEGER, global_drug_id INTEGER, generics TEXT, dosage TEXT,"
                    + " dosage_unit TEXT, morning_units TEXT, afternoon_units TEXT, night_units TEXT,"
                    + " frequency TEXT, display_frequency TEXT, intake TEXT, intake_unit TEXT, duration TEXT,"
                    + " duration_unit TEXT, food_precedence TEXT, instruction TEXT, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS treatment (" + BASE + "practice_id INTEGER, patient_id INTEGER,"
                    + " doctor_id INTEGER, appointment_id INTEGER, treatment_category_id INTEGER,"
                    + " treatment_plan_detail_id INTEGER, name TEXT, description TEXT, unit_cost REAL,"
                    + " quantity INTEGER, cost REAL, discount REAL, discount_type TEXT, total_discount REAL,"
                    + " total_tax REAL, tooth_diagram TEXT, performed_on TEXT, billed BOOLEAN, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS treatmentplan (" + BASE + "practice_id INTEGER, patient_id INTEGER,"
                    + " patient_local_id INTEGER, doctor_id INTEGER, generated_on TEXT, total_cost REAL,"
                    + " discount_amount REAL, frequency INTEGER, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS patient_group (" + BASE + "practice_id INTEGER, name TEXT,"
                    + " patient_count INTEGER, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS junction_patient_group (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " patient_local_id INTEGER, patient_priridex_id INTEGER, group_id INTEGER)",
            "CREATE TABLE IF NOT EXISTS junction_appointment_plan_details (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " appointment_local_id INTEGER, appointment_priridex_id INTEGER, plan_detail_local_id INTEGER,"
                    + " plan_detail_priridex_id INTEGER)",
            "CREATE TABLE IF NOT EXISTS prepayment (" + BASE + "payment_id INTEGER, amount_paid REAL,"
                    + " cancelled_by_patient_fee REAL, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS lab_order (" + BASE + "practice_id INTEGER, patient_id INTEGER,"
                    + " doctor_id INTEGER, prescribed_on TEXT, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS lab_panel (" + BASE + "practice_id INTEGER, name TEXT, cost REAL,"
                    + " discount REAL, discount_unit TEXT, usage_frequency INTEGER, " + STAMPS + ")",
            // favorite: the lab tests tab lists favourites; the sync inserts the server's favourites and
            // clears the flag of the others.
            "CREATE TABLE IF NOT EXISTS lab_test (" + BASE + "practice_id INTEGER, name TEXT, category TEXT,"
                    + " sample_type TEXT, notes TEXT, cost REAL, discount REAL, discount_unit TEXT,"
                    + " usage_frequency INTEGER, favorite BOOLEAN DEFAULT 1, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS junction_panel_test (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " panel_id INTEGER, test_id INTEGER, UNIQUE (panel_id, test_id))",
            "CREATE TABLE IF NOT EXISTS prescription_template (" + BASE + "practice_id INTEGER, name TEXT,"
                    + " lab_order_template_id INTEGER, usage_frequency INTEGER, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS prescription_template_detail (" + BASE + "prescription_template_id INTEGER,"
                    + " drug_id INTEGER, global_drug_id INTEGER, dosage TEXT, dosage_unit TEXT, morning_units TEXT,"
                    + " afternoon_units TEXT, night_units TEXT, frequency TEXT, display_frequency TEXT, intake TEXT,"
                    + " intake_unit TEXT, duration TEXT, duration_unit TEXT, food_precedence TEXT, instruction TEXT, "
                    + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS modules (_id INTEGER PRIMARY KEY AUTOINCREMENT, priridex_id INTEGER UNIQUE,"
                    + " name TEXT)",
            "CREATE TABLE IF NOT EXISTS modules_practice_mapping (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " practice_id INTEGER, module_id INTEGER, UNIQUE (practice_id, module_id))",
            "CREATE TABLE IF NOT EXISTS event (" + BASE + "practice_profile_id INTEGER,"
                    + " practice_doctor_profile_id INTEGER, title TEXT, scheduled_at TEXT, scheduled_till TEXT,"
                    + " all_day BOOLEAN, duration INTEGER, available BOOLEAN, slot_type TEXT,"
                    + " created_by_user_id INTEGER, modified_by_user_id INTEGER, " + STAMPS + ")",
            "CREATE TABLE IF NOT EXISTS languages (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                    + " practice_id INTEGER)",
            "CREATE TABLE IF NOT EXISTS dirty_resources (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " resource_local_id INTEGER, resource_priridex_id INTEGER, resource_name TEXT, message TEXT,"
                    + " status_code INTEGER, method_type TEXT, created_at TEXT, modified_at TEXT)",
            "CREATE TABLE IF NOT EXISTS subscription (_id INTEGER PRIMARY KEY AUTOINCREMENT, status TEXT, plan TEXT,"
                    + " start_date TEXT, end_date TEXT, trial BOOLEAN)",
            "CREATE TABLE IF NOT EXISTS instant_appointments (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " appointment_id INTEGER, notification_id INTEGER, message_id INTEGER, doctor_name TEXT,"
                    + " patient_name TEXT, patient_phone_number TEXT, practice_name TEXT, scheduled_at TEXT,"
                    + " scheduled_reminder TEXT, expiry_time TEXT, appointment_status TEXT,"
                    + " notification_status TEXT, instant_status TEXT, notification_type TEXT,"
                    + " ray_appointment_id INTEGER, ray_practice_id INTEGER)",
            "CREATE TABLE IF NOT EXISTS accounts (id INTEGER PRIMARY KEY, name TEXT, email TEXT,"
                    + " unverified_email TEXT, mobile TEXT, city TEXT, country TEXT, mobile_verified INTEGER)",
            "CREATE TABLE IF NOT EXISTS consult_answer_drafts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " question_id INTEGER UNIQUE, answer TEXT, next_steps TEXT, caution TEXT, modified_at TEXT)",
            // The consult chat notifications shown, by chat thread (ConsultNotificationContract).
            "CREATE TABLE IF NOT EXISTS consult_notification (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " thread_id INTEGER, message TEXT, created_at TEXT, modified_at TEXT)",
            // The doctor's unsent answers, by question (ConsultAnswerDraftContract).
            "CREATE TABLE IF NOT EXISTS consult_answer_drafts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " question_id INTEGER, answer TEXT, next_steps TEXT, caution TEXT, modified_at TEXT)"
    };

    /**
     * create is static and reads only the constant array, so no instance is needed.
     */
    private RayTables() {
    }

    /**
     * db must be open and writable. No transaction is opened here. If one statement throws, the
     * loop stops and the tables made before it stay, unless the caller wraps the call in a
     * transaction.
     */
    public static void create(SupportSQLiteDatabase db) {
        // The hand-written statements use IF NOT EXISTS, so running create again leaves an
        // existing table exactly as it is. A column added to one of these strings therefore
        // appears only in databases that did not have that table yet.
        for (String table : TABLES) {
            // execSQL runs one statement per call, which is why each table is its own array entry
            // and not part of one joined script.
            db.execSQL(table);
        }
    }
}
