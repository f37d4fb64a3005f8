/*
 * Holds named int constants, one per menu name, whose values rise in the same order as the
 * alphabetical names.
 */
package app.res3;

/**
 * The values are not contiguous: for example, 2131623943 is followed by 2131623948. A range
 * between two constants therefore does not list these entries.
 */
public final class MenuIds {
  public static final int editor = 2131623936;
  public static final int file_details = 2131623937;
  public static final int fragment_edit_tax = 2131623938;
  public static final int fragment_filter_doctor = 2131623939;
  public static final int fragment_lab_order_detail = 2131623940;
  public static final int fragment_patient_profile = 2131623941;
  public static final int fragment_prescription_detail = 2131623942;
  public static final int invoice_detail = 2131623943;
  public static final int menu_overflow = 2131623948;
  public static final int patient_detail_option = 2131623953;
  public static final int pop_up_image_menu = 2131623954;
  public static final int soap_note_options = 2131623955;
  public static final int treatment_details_options = 2131623956;
}
