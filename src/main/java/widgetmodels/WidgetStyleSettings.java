/*
 * A plain holder with two nested value types, background and fonts, each set and read only through
 * its own getter and setter. No method here checks a field or ties fields together. Until its
 * setter runs, background or fonts can be null, so readers must allow for that.
 */
package widgetmodels;

/**
 * The look a user chose for a widget: its background (colour, opacity as a 0-100 progress, or
 * transparent) and its font size.
 */
public class WidgetStyleSettings {

    private BackgroundStyle background;
    private FontStyle fonts;

    public BackgroundStyle getBackground() {
        return background;
    }

    public void setBackground(BackgroundStyle background) {
        this.background = background;
    }

    public FontStyle getFonts() {
        return fonts;
    }

    public void setFonts(FontStyle fonts) {
        this.fonts = fonts;
    }

    public static class BackgroundStyle {
        private int color;
        /**
         * Neither this field nor its setter checks the range, so whatever int a caller passes is
         * stored as is.
         */
        private int progress;
        private boolean transparent;

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public boolean isTransparent() {
            return transparent;
        }

        public void setTransparent(boolean transparent) {
            this.transparent = transparent;
        }
    }

    public static class FontStyle {
        private float size;

        public float getSize() {
            return size;
        }

        public void setSize(float size) {
            this.size = size;
        }
    }
}
