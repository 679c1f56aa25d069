/*
 * Adds or removes emoji processing on a TextView by managing its input filters and transformation
 * method. The constructor picks DisabledTextViewHelper when enabled is false and
 * EnabledTextViewHelper otherwise. The first wraps an EnabledTextViewHelper and forwards to it
 * only while EmojiCompat is configured. EnabledTextViewHelper keeps an emoji flag, initially true,
 * that decides whether filter and wrapTransformationMethod add or strip the emoji pieces.
 * setEmojiEnabled stores the flag and then rewrites the view's transformation method and filters,
 * so these calls change the live view rather than only returning values.
 */
package app.lantefen;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper {

    private final TextViewHelperBase delegate;

    public EmojiTextViewHelper(TextView textView, boolean enabled) {
        checks.Checks.checkNotNull(textView, "textView cannot be null");
        if (!enabled) {
            delegate = new DisabledTextViewHelper(textView);
        } else {
            delegate = new EnabledTextViewHelper(textView);
        }
    }

    public InputFilter[] filter(InputFilter[] filters) {
        return delegate.filter(filters);
    }

    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }
    public void setEmojiEnabled(boolean enabled) {
        delegate.setEmojiEnabled(enabled);
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return delegate.wrapTransformationMethod(transformationMethod);
    }

    abstract static class TextViewHelperBase {
        abstract InputFilter[] filter(InputFilter[] inputFilters);

        public abstract boolean isEnabled();
        abstract void setEnabled(boolean enabled);
        abstract void setEmojiEnabled(boolean enabled);
        abstract TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod);
    }

    private static class DisabledTextViewHelper extends TextViewHelperBase {
        /**
         * Holds the real logic; this class only decides, from the EmojiCompat configuration,
         * whether to reach it.
         */
        private final EnabledTextViewHelper helper;

        DisabledTextViewHelper(TextView textView) {
            helper = new EnabledTextViewHelper(textView);
        }

        private boolean isEmojiDisabled() {
            return !androidx.emoji2.text.EmojiCompat.isConfigured();
        }

        @Override
        InputFilter[] filter(InputFilter[] inputFilters) {
            // Without EmojiCompat configured, the filters pass through untouched.
            if (isEmojiDisabled()) return inputFilters;
            return helper.filter(inputFilters);
        }

        @Override
        public boolean isEnabled() {
            // Reports the inner flag whether or not EmojiCompat is configured.
            return helper.isEnabled();
        }

        @Override
        void setEnabled(boolean enabled) {
            if (isEmojiDisabled()) return;
            helper.setEnabled(enabled);
        }

        @Override
        void setEmojiEnabled(boolean enabled) {
            if (isEmojiDisabled()) {
                // When EmojiCompat is not configured, the flag is still recorded, without touching
                // the view, so it takes effect once later calls pass the configuration check.
                helper.setEnabledWithoutUpdate(enabled);
            } else {
                helper.setEmojiEnabled(enabled);
            }
        }

        @Override
        TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (isEmojiDisabled()) return transformationMethod;
            return helper.wrapTransformationMethod(transformationMethod);
        }
    }

    private static class EnabledTextViewHelper extends TextViewHelperBase {
        /**
         * One filter instance per helper; adding checks identity against it, so repeated filter
         * calls keep a single copy.
         */
        private final EmojiInputFilter emojiFilter;
        private final TextView textView;
        private boolean enabled;

        EnabledTextViewHelper(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.emojiFilter = new EmojiInputFilter(textView);
        }

        private InputFilter[] addEmojiFilter(InputFilter[] inputFilters) {
            int length = inputFilters.length;
            for (int i = 0; i < length; i++) {
                // Identity comparison: a different EmojiInputFilter instance already in the array
                // does not stop this one from being appended.
                if (inputFilters[i] == emojiFilter) {
                    return inputFilters;
                }
            }
            // Appends at the end: [A, B] becomes [A, B, emojiFilter].
            InputFilter[] expanded = new InputFilter[inputFilters.length + 1];
            System.arraycopy(inputFilters, 0, expanded, 0, length);
            expanded[length] = emojiFilter;
            return expanded;
        }

        /**
         * Maps each array index to the EmojiInputFilter found there, matching by type rather than
         * identity, so filters from other helpers are collected too.
         */
        private SparseArray collectEmojiFilters(InputFilter[] filters) {
            SparseArray emojiFilters = new SparseArray(1);

            for (int i = 0; i < filters.length; i++) {
                InputFilter filter = filters[i];
                if (filter instanceof EmojiInputFilter) {
                    emojiFilters.put(i, filter);
                }
            }
            return emojiFilters;
        }

        private InputFilter[] removeEmojiFilters(InputFilter[] inputFilters) {
            SparseArray emojiFilters = collectEmojiFilters(inputFilters);
            if (emojiFilters.size() == 0) return inputFilters;
            int originalLength = inputFilters.length;
            int index = 0;
            // Example: [A, E1, B, E2] collects indexes 1 and 3, so the result has length 2 and
            // holds [A, B] in their original order.
            InputFilter[] result = new InputFilter[inputFilters.length - emojiFilters.size()];

            for (int i = 0; i < originalLength; i++) {
                if (emojiFilters.indexOfKey(i) < 0) {
                    result[index] = inputFilters[i];
                    index++;
                }
            }
            return result;
        }

        private TransformationMethod unwrapTransformationMethod(TransformationMethod transformationMethod) {
            // Returns the inner method held by the wrapper; any other method is returned
            // unchanged.
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return ((EmojiTransformationMethod) transformationMethod).getTransformation();
            }
            return transformationMethod;
        }

        private void updateFilters() {
            InputFilter[] filters = textView.getFilters();
            InputFilter[] updatedFilters = filter(filters);
            textView.setFilters(updatedFilters);
        }

        private TransformationMethod wrapTransformation(TransformationMethod transform) {
            if (transform instanceof EmojiTransformationMethod) {
                return transform;
            }
            // Password transformations are left unwrapped.
            if (transform instanceof PasswordTransformationMethod) {
                return transform;
            }
            return new EmojiTransformationMethod(transform);
        }

        @Override
        InputFilter[] filter(InputFilter[] inputFilters) {
            // When disabled, every EmojiInputFilter is stripped; when enabled, this helper's
            // filter is made present.
            if (!this.enabled) {
                return removeEmojiFilters(inputFilters);
            }
            return addEmojiFilter(inputFilters);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        void setEnabled(boolean enabled) {
            // Only true triggers a refresh of the transformation method; the emoji flag is not
            // changed here, and false does nothing.
            if (enabled) {
                updateTransformationMethod();
            }
        }
        @Override
        void setEmojiEnabled(boolean enabled) {
            this.enabled = enabled;

            // The flag is set first because both updates read it through filter and
            // wrapTransformationMethod.
            updateTransformationMethod();
            updateFilters();
        }

        @Override
        TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (this.enabled) return wrapTransformation(transformationMethod);
            return unwrapTransformationMethod(transformationMethod);
        }

        /**
         * Stores the flag without updating the view's filters or transformation method.
         */
        void setEnabledWithoutUpdate(boolean enabled) {
            this.enabled = enabled;
        }

        void updateTransformationMethod() {
            // Reads the view's current method, wraps or unwraps it according to the flag, and sets
            // it back.
            TransformationMethod method = wrapTransformationMethod(textView.getTransformationMethod());
            textView.setTransformationMethod(method);
        }
    }
}
