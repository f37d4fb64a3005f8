package app.ui.paging.holder;

/**
 * An initial's header in the patient list: the adapter position of the first patient under it
 * (the key is that position), and the initial shown.
 */
public class PatientSection {
    private int position;
    private final String title;

    public PatientSection(int position, String title) {
        this.position = position;
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getKey() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
