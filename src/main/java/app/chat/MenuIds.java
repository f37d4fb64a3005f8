/*
 * Names six int constants. As compile-time constants, their values are copied into any class that
 * reads them when that class compiles.
 */
package app.chat;

/**
 * Menu resource ids.
 */
public final class MenuIds {
    public static final int menu_cancel_paid_consult = 2131623944;
    public static final int menu_flag_answer = 2131623946;
    public static final int menu_popup_flag = 2131623949;
    public static final int menu_prescription = 2131623950;
    public static final int menu_senbird_cancel_paid_consult = 2131623951;
    public static final int menu_write_answer = 2131623952;
}
