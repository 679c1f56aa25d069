package app.theme.model;

/**
 * The user's theme choice, kept as JSON in preferences by ThemePreferences. Absent, it reads as
 * the light theme.
 */
public class DarkModeSettings {

    private boolean darkMode;

    public boolean isDarkMode() {
        return darkMode;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }
}
