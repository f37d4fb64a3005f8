package app.ray.signup;

/**
 * One benefit row of the trial and congratulations screens: an icon resource, a title and a
 * subtitle, as item_benefits binds them.
 */
public class BenefitItem {

    public int icon;
    public String title;
    public String subtitle;

    public BenefitItem(int icon, String title, String subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
