package app.ui;

import com.torvetor.connect.R;

public abstract class StyleableAttrs {

    /**
     * Each index constant must equal its attribute's position in the matching array below, e.g.
     * SignInButton_buttonSize 0 is R.attr.buttonSize.
     */
    public static int LoadingImageView_circleCrop = 0;
    public static int LoadingImageView_imageAspectRatio = 1;
    public static int LoadingImageView_imageAspectRatioAdjust = 2;
    /**
     * <p>This symbol is the offset where the {@link R.attr#colorScheme}
     * attribute's value can be found in the {@link #SignInButton} array.
     */
    public static int SignInButton_colorScheme = 1;
    public static int SignInButton_scopeUris = 2;
    public static int SignInButton_buttonSize = 0;
    public static int[] LoadingImageView = {
            R.attr.circleCrop, R.attr.imageAspectRatio, R.attr.imageAspectRatioAdjust
    };
    public static int[] SignInButton = {
            R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris
    };
}
